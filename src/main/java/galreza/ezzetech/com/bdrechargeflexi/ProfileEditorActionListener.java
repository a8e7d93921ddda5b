/*
 * Keyboard action handler for profile inputs that starts the update confirmation when the Done
 * action is pressed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ProfileEditorActionListener
        implements
        TextView.OnEditorActionListener {

    final MyProfileActivity activity;

    ProfileEditorActionListener(MyProfileActivity activity) {
        this.activity= activity;        
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.confirmUpdate();
            return true;
        }
        
        // Returning false for any other action lets the system apply its default handling, such as
        // moving focus.
        return false;
    }

}
