/*
 * Dialog button handler for the change-password screen that closes the clicked dialog and ignores
 * which button was pressed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePasswordDismissListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePasswordActivity activity;

	ChangePasswordDismissListener(ChangePasswordActivity changepasswordactivity)
	{
		super();
		activity = changepasswordactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
