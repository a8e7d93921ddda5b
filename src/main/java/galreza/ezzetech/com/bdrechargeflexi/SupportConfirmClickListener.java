/*
 * Confirm-button handler that asks the support activity to submit the ticket and then dismisses
 * the dialog once that call returns.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class SupportConfirmClickListener
        implements
        DialogInterface.OnClickListener {

    final NewSupportActivity activity;

    SupportConfirmClickListener(NewSupportActivity activity) {
        this.activity= activity;        
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {                
        activity.submitTicket();
        confirmDialog.dismiss();
    }

}
