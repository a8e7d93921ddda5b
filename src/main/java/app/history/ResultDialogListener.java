package app.history;

import android.content.DialogInterface;

class ResultDialogListener implements DialogInterface.OnClickListener {
    final BuyPrepaidFragment fragment;
    final boolean state;
    ResultDialogListener(BuyPrepaidFragment fragment, boolean state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (state) {
            fragment.resetOperator();
        }
        dialogInterface.dismiss();
    }
}
