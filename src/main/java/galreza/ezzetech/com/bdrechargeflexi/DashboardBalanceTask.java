/*
 * Fetches the account balance on a background thread using the stored user credentials and writes
 * it, to two decimals, into the dashboard's balance text.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import app.ui.UserSession;

class DashboardBalanceTask extends AsyncTask
{

	final DashboardActivity activity;

	DashboardBalanceTask(DashboardActivity dashboardactivity)
    {
		super();
		activity = dashboardactivity;
	}

	protected String fetchBalance(Void ... params)
	{
		String url = activity.baseUrl + "/getBalance";

		// The credentials array is read as user at index 0 and password at index 1.
		String[] credentials = UserSession.getUserCredentials(activity);

		HttpRequest httpRequest = new HttpRequest();
		httpRequest.setUrl(url);
		httpRequest.setMethod("GET");
		httpRequest.addParam("user", credentials[0]);
		httpRequest.addParam("pass", credentials[1]);
		return HttpExecutor.execute(httpRequest);
	}

	protected void showBalance(String result)
	{
		// A null result leaves the balance text unchanged.
		if (result != null)
		{
			DebugLog.log(result);

			String[] parts = result.trim().split(":");

			// An ERROR reply redisplays the activity's balance field. Any other reply is parsed
			// whole as a number, so " 125.5 " displays as 125.50.
			if (parts[0].equalsIgnoreCase("ERROR"))
            {
                activity.balanceText.setText(String.format("%.2f", activity.balance));
            } else
            {
                activity.balanceText.setText(String.format("%.2f", Double.parseDouble(result.trim())));
            }
		}
	}

	protected Object doInBackground(Object params[])
	{
		return fetchBalance((Void[])params);
	}

	protected void onPostExecute(Object result)
	{
		showBalance((String)result);
	}

}
