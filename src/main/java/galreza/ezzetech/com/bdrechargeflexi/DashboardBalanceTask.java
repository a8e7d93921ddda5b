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

	protected String fetchBalance(Void ... avoid)
	{
		String url = activity.baseUrl + "/getBalance";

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
		if (result != null)
		{
			DebugLog.log(result);

			String[] as = result.trim().split(":");

			if (as[0].equalsIgnoreCase("ERROR"))
            {
                activity.balanceText.setText(String.format("%.2f", activity.balance));
            } else
            {
                activity.balanceText.setText(String.format("%.2f", Double.parseDouble(result.trim())));
            }
		}
	}

	protected Object doInBackground(Object aobj[])
	{
		return fetchBalance((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		showBalance((String)obj);
	}

}
