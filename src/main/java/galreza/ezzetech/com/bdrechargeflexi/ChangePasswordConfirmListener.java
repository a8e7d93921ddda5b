/*
 * Dialog button handler that first starts the password change on the activity and then dismisses
 * the dialog that confirmed it.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePasswordConfirmListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePasswordActivity activity;

	ChangePasswordConfirmListener(ChangePasswordActivity changepasswordactivity)
    {
		super();
		activity = changepasswordactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.changePassword();
		dialoginterface.dismiss();
	}
}
