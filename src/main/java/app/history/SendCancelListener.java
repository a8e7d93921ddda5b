package app.history;

import android.content.DialogInterface;

class SendCancelListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    SendCancelListener(BuyPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
