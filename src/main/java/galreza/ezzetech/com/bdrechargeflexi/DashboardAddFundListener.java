/*
 * Click handler that opens AddFundActivity from the dashboard. It replaces the default screen
 * transition with the slide animations, which must be set right after startActivity to take
 * effect.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Intent;
import android.view.View;

class DashboardAddFundListener implements View.OnClickListener
{

	final DashboardActivity activity;

	DashboardAddFundListener(DashboardActivity dashboardactivity)
	{
		super();
		activity = dashboardactivity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(activity, AddFundActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
