package app.history;

import android.content.DialogInterface;

class SmsSendConfirmListener implements DialogInterface.OnClickListener {
    final SmsFragment fragment;
    SmsSendConfirmListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.sendSms(null);
        dialogInterface.dismiss();
    }
}
