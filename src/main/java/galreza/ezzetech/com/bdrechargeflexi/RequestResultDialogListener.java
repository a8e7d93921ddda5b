/*
 * Result-dialog button handler that first reloads the request activity when it was built with
 * reload true, then dismisses the dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class RequestResultDialogListener

        implements

        DialogInterface.OnClickListener {

    final RequestActivity activity;
    final boolean reload;

    RequestResultDialogListener(RequestActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void onClick(DialogInterface resultDialog, int i) {
        
        if(reload){
            activity.reload();
        }

        resultDialog.dismiss();
    }

}
