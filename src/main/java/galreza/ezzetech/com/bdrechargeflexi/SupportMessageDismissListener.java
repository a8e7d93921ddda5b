/*
 * Dialog button handler for the support message screen whose only action is to dismiss the clicked
 * dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class SupportMessageDismissListener implements android.content.DialogInterface.OnClickListener
{

	final SupportMessageActivity activity;

	SupportMessageDismissListener(SupportMessageActivity supportmessageactivity)
	{
		super();
		activity = supportmessageactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
