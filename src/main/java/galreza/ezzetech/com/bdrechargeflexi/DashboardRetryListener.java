/*
 * Dialog button handler that asks the dashboard to retry and then dismisses the dialog the retry
 * came from.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.DialogInterface;

class DashboardRetryListener implements android.content.DialogInterface.OnClickListener
{

	final DashboardActivity activity;

	DashboardRetryListener(DashboardActivity dashboardactivity)
    {
		super();
		activity = dashboardactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i)
	{
		activity.retry();
		dialoginterface.dismiss();
	}
}
