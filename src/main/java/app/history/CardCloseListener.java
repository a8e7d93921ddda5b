package app.history;

import android.content.DialogInterface;

class CardCloseListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    CardCloseListener(BuyPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
