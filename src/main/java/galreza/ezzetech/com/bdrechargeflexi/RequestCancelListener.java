/*
 * Cancel-button handler that only dismisses the request dialog, whatever button index is passed
 * in.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class RequestCancelListener

        implements

        DialogInterface.OnClickListener {

    final RequestActivity activity;

    RequestCancelListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {
        confirmDialog.dismiss();
    }

}
