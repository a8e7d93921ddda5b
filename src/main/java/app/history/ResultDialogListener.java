package app.history;

import android.content.DialogInterface;

class ResultDialogListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    final boolean reset;
    ResultDialogListener(BuyPrepaidFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (reset) {
            fragment.resetOperator();
        }
        dialogInterface.dismiss();
    }
}
