/*
 * Dialog button handler for the change-password screen. Its only action is to dismiss the dialog
 * that was clicked.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class ChangePasswordCancelListener implements android.content.DialogInterface.OnClickListener
{

	final ChangePasswordActivity activity;

	ChangePasswordCancelListener(ChangePasswordActivity changepasswordactivity)
    {
		super();
		activity = changepasswordactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
