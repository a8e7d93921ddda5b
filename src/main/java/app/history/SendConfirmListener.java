package app.history;

import android.content.DialogInterface;

class SendConfirmListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    SendConfirmListener(BuyPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.sendRecharge(null);
        dialogInterface.dismiss();
    }
}
