/*
 * Button handler that closes the dialog it is attached to and does nothing else with the request
 * activity.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class RequestDismissListener

        implements

        DialogInterface.OnClickListener {

    final RequestActivity activity;

    RequestDismissListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {        
        confirmDialog.dismiss();
    }

}
