/*
 * Dismisses whichever dashboard dialog it is attached to, ignoring which button was pressed.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class DashboardDismissListener implements android.content.DialogInterface.OnClickListener
{

	final DashboardActivity activity;

	DashboardDismissListener(DashboardActivity dashboardactivity)
    {
		super();
		activity = dashboardactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
