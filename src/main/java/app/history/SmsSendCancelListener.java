package app.history;

import android.content.DialogInterface;

class SmsSendCancelListener implements DialogInterface.OnClickListener {
    final SmsFragment fragment;
    SmsSendCancelListener(SmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
