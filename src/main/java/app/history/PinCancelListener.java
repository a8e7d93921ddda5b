package app.history;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    PinCancelListener(BuyPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
