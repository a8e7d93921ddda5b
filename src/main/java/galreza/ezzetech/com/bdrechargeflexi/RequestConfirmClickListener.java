/*
 * Confirm-button handler that submits the request with no typed amount, passing null, and then
 * dismisses the dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class RequestConfirmClickListener

        implements

        DialogInterface.OnClickListener {

    final RequestActivity activity;

    RequestConfirmClickListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {

        activity.submitRequest(null);
        confirmDialog.dismiss();
    }

}
