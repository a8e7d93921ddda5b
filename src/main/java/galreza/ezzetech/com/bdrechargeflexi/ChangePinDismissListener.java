/*
 * Dialog button handler for the PIN screen whose only action is to dismiss the clicked dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePinDismissListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePinActivity activity;

	ChangePinDismissListener(ChangePinActivity changepinactivity)
    {
		super();
		activity = changepinactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
