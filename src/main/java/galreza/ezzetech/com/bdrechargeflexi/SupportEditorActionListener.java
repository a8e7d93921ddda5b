/*
 * Makes the keyboard's Done action act like a click by passing the text view to the activity's
 * onClick.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SupportEditorActionListener implements TextView.OnEditorActionListener
{

	final SupportMessageActivity activity;

	SupportEditorActionListener(SupportMessageActivity supportmessageactivity)
	{
		super();
		activity = supportmessageactivity;
	}

	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
	{
		boolean flag;
		// Only Done is consumed; other actions return false, so the editor's default handling
		// still applies.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.onClick(textview);
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}
}
