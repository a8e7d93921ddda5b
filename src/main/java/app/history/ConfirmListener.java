/*
 * Dialog button handler that, when built with runOnConfirm set, calls clearForm on the owning
 * SmsFragment, then dismisses the dialog in every case.
 */
package app.history;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {
    final SmsFragment owner;
    final boolean runOnConfirm;

    ConfirmListener(SmsFragment owner, boolean runOnConfirm) {
        this.owner = owner;
        this.runOnConfirm = runOnConfirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (runOnConfirm) {
            owner.clearForm();
        }
        dialog.dismiss();
    }
}
