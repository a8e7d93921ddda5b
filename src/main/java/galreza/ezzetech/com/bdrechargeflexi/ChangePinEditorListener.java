/*
 * Turns the keyboard's Done action on a PIN field into a call to requestPinChange.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePinEditorListener implements TextView.OnEditorActionListener
{

	final ChangePinActivity activity;

	ChangePinEditorListener(ChangePinActivity changepinactivity)
    {

		super();
		activity = changepinactivity;
	}

	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
	{
		boolean flag;
		// Returning true consumes only Done; other actions return false and fall through to the
		// field's default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.requestPinChange();
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}
}
