package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import app.ui.UserSession;

class ChangePasswordTask extends AsyncTask
{

	final ChangePasswordActivity activity;
	private Context context;
	private ProgressDialog progressDialog;
	private HttpRequest request;

	public ChangePasswordTask(ChangePasswordActivity changepasswordactivity, Context context1, HttpRequest httprequest)
    {
		super();
		activity = changepasswordactivity;
		context = context1;
		request = httprequest;
	}

	protected String runRequest(Void ... avoid)
    {
		return HttpExecutor.execute(request);
	}

	protected void handleResponse(String s)
	{
		if (progressDialog != null) {
            progressDialog.dismiss();
        }
		if (s != null)
		{
			DebugLog.log(s);
			String as[] = s.trim().split(":", 2);

			if (as[0].equalsIgnoreCase("ERROR"))
            {
                activity.showAlert(context, "Error", as[as.length - 1].trim(), false);
            } else if (UserSession.saveUserSession(context, "", "", "", false))
            {
                activity.database.open();
                activity.database.clearData();
                activity.database.clearCache();
                activity.database.close();
                activity.openLogin();
            }
		} else
		{
			activity.showAlert(context, "Error", "Could not reach the server", false);
		}
	}

	protected Object doInBackground(Object aobj[])
	{
		return runRequest((Void[])aobj);
	}

	protected void onPostExecute(Object obj) {
		handleResponse((String) obj);
	}

	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", "Please wait...");
	}
}
