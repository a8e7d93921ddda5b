/*
 * Submits the entered domain through submitDomain when the keyboard's Done action fires.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DomainEditorActionListener implements TextView.OnEditorActionListener
{

	final DomainActivity activity;

	DomainEditorActionListener(DomainActivity domainactivity)
	{
		super();
		activity = domainactivity;
	}

	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
	{
		boolean flag;
		// Only Done returns true and is consumed; every other action returns false, so the
		// editor's default handling continues.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			activity.submitDomain();
			flag = true;
		} else
		{
			flag = false;
		}
		return flag;
	}
}
