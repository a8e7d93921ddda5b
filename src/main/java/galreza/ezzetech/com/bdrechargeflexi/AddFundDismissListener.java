/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked, whichever
 * button index it receives.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class AddFundDismissListener
        implements
        DialogInterface.OnClickListener {

    final AddFundActivity activity;

    AddFundDismissListener(AddFundActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {        
        confirmDialog.dismiss();
    }

}
