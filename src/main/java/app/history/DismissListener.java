/*
 * Dialog button handler that dismisses the dialog it belongs to and does nothing else.
 */
package app.history;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final SmsFragment owner;

    DismissListener(SmsFragment owner) { this.owner = owner; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
