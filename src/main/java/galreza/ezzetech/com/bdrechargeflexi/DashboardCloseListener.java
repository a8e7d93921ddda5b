/*
 * Dialog button handler for the dashboard whose sole action is to dismiss the clicked dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class DashboardCloseListener implements android.content.DialogInterface.OnClickListener{

	final DashboardActivity activity;

	DashboardCloseListener(DashboardActivity dashboardactivity)
	{
		super();
		activity = dashboardactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		dialoginterface.dismiss();
	}
}
