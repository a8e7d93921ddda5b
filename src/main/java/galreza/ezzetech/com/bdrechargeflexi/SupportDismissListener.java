/*
 * Button handler that only closes its dialog, leaving the support activity unchanged whatever
 * button index arrives.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class SupportDismissListener
        implements
        DialogInterface.OnClickListener {

    final NewSupportActivity activity;

    SupportDismissListener(NewSupportActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {        
        confirmDialog.dismiss();
    }

}
