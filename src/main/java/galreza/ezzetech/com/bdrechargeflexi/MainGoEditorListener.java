/*
 * Keyboard action handler for the sign-in form: it reacts only to IME_ACTION_DONE, calling
 * MainActivity.submitSignIn and reporting the event as consumed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class MainGoEditorListener implements TextView.OnEditorActionListener
{
    final MainActivity activity;

    MainGoEditorListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            this.activity.submitSignIn();
            handled = true;
        }
        // Returning false for any other action leaves the TextView to apply its default handling.
        return handled;
    }
}
