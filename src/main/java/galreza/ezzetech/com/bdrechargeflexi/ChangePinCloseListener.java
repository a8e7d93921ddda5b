/*
 * Dialog button handler that always dismisses its dialog. When it was built with a true flag, it
 * first asks the PIN screen to close, so the flag decides whether the screen stays open.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePinCloseListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePinActivity activity;
	final boolean dismissAfter;

	ChangePinCloseListener(ChangePinActivity changepinactivity, boolean flag)
	{
		super();
		activity = changepinactivity;
		dismissAfter = flag;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		if (dismissAfter)
		{
			activity.closeScreen();
		}
		dialoginterface.dismiss();
	}
}
