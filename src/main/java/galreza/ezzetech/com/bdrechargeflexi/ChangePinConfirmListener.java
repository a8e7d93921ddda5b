/*
 * Dialog button handler that runs the PIN change on the activity, then dismisses the dialog that
 * confirmed it.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePinConfirmListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePinActivity activity;

	ChangePinConfirmListener(ChangePinActivity changepinactivity)
    {
		super();
		activity = changepinactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.changePin();
		dialoginterface.dismiss();
	}
}
