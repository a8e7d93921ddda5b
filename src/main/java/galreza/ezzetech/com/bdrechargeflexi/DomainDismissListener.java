/*
 * Dialog button handler for the domain screen that only dismisses the clicked dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class DomainDismissListener implements android.content.DialogInterface.OnClickListener
{

	final DomainActivity activity;

	DomainDismissListener(DomainActivity domainactivity)
    {
		super();
		activity = domainactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
