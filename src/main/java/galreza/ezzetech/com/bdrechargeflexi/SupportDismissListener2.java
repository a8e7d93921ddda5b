package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class SupportDismissListener2 implements android.content.DialogInterface.OnClickListener
{

	final SupportMessageActivity activity;

	SupportDismissListener2(SupportMessageActivity supportmessageactivity)
	{
		super();
		activity = supportmessageactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
