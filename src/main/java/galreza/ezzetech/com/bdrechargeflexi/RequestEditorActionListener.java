/*
 * On the keyboard Done action, checks the form and the activity's readiness, then opens either the
 * amount-input dialog or the confirm dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RequestEditorActionListener

        implements

        TextView.OnEditorActionListener {

    final RequestActivity activity;

    RequestEditorActionListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        if (actionId == EditorInfo.IME_ACTION_DONE) {

            if (activity.isFormValid()) {

                if (activity.isReady()) {

                    // Options of type 1 need an amount typed into a dialog; every other type goes
                    // straight to confirmation.
                    if (activity.selectedOption.getType() == 1) {
                        activity.showInputDialog();
                    } else {
                        activity.showConfirmDialog();
                    }
                }
            }
            // Done is consumed even when validation fails, so the keyboard's default action does
            // not run.
            return true;
        }

        return false;
    }
}
