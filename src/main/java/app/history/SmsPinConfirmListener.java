package app.history;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.FieldValidator;

class SmsPinConfirmListener implements DialogInterface.OnClickListener {
    final SmsFragment fragment;
    final EditText pin;
    SmsPinConfirmListener(SmsFragment fragment, EditText pin) {
        this.fragment = fragment;
        this.pin = pin;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FieldValidator.hideKeyboard(pin, fragment.getActivity());
        if (fragment.validateText(pin)) {
            fragment.sendSms(pin.getText().toString());
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
