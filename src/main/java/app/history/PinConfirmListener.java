package app.history;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.FieldValidator;

class PinConfirmListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    final EditText pin;
    PinConfirmListener(BuyPrepaidFragment fragment, EditText pin) {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FieldValidator.hideKeyboard(pin, fragment.getActivity());
        if (fragment.validateText(pin)) {
            fragment.sendRecharge(pin.getText().toString());
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
