/*
 * Confirm-button handler for the amount-entry dialog that hides the keyboard, validates the typed
 * amount and submits it only when it is valid.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;
import android.widget.EditText;
import app.ui.FieldValidator;

class RequestAmountConfirmListener

        implements

        DialogInterface.OnClickListener {

    final EditText input;

    final RequestActivity activity;

    RequestAmountConfirmListener(RequestActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int i) {

        FieldValidator.hideKeyboard(input, activity);

        boolean valid = activity.isFieldValid(input);

        // The dialog is dismissed in both branches, so an invalid entry is dropped without being
        // submitted.
        if (valid) {
            activity.submitRequest(input.getText().toString());
            confirmDialog.dismiss();
        } else {
            confirmDialog.dismiss();
        }
    }

}
