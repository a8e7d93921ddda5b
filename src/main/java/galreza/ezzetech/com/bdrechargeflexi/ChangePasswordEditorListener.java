/*
 * Lets the keyboard's Done action on a change-password field submit the request through
 * requestPasswordChange.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChangePasswordEditorListener implements TextView.OnEditorActionListener
{

	final ChangePasswordActivity activity;

	ChangePasswordEditorListener(ChangePasswordActivity changepasswordactivity)
    {

		super();
		activity = changepasswordactivity;
	}

	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
	{
		boolean flag;
		// Only Done is consumed by returning true; any other action returns false, so the field's
		// default handling still runs.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.requestPasswordChange();
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}
}
