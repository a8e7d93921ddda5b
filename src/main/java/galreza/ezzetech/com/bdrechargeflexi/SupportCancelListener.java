/*
 * Cancel-button handler for the new support ticket dialog that only dismisses the dialog,
 * whichever button index is passed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class SupportCancelListener
        implements
        DialogInterface.OnClickListener {

    final NewSupportActivity activity;

    SupportCancelListener(NewSupportActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {        
        confirmDialog.dismiss();
    }

}
