/*
 * Keyboard action handler for the registration form: when the soft keyboard's Done action fires,
 * it calls MainActivity.submitRegister and reports the event as consumed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MainDoneEditorListener implements TextView.OnEditorActionListener
{
    final MainActivity activity;

    MainDoneEditorListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            activity.submitRegister();
            handled = true;
        }
        // Returning false for any other action leaves the TextView to apply its default handling.
        return handled;
    }
}
