/*
 * Sends a prepared password-change request off the main thread behind a "Please wait..." dialog,
 * then reads the server's plain-text reply. A reply starting with ERROR shows its message in an
 * alert. Any other reply blanks the stored session, wipes the local database and opens login, and
 * a null reply reports that the server could not be reached.
 */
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

	public ChangePasswordTask(ChangePasswordActivity changepasswordactivity, Context context, HttpRequest request)
    {
		super();
		activity = changepasswordactivity;
		this.context = context;
		this.request = request;
	}

	protected String runRequest(Void ... params)
    {
		return HttpExecutor.execute(request);
	}

	protected void handleResponse(String response)
	{
		if (progressDialog != null) {
            progressDialog.dismiss();
        }
		if (response != null)
		{
			DebugLog.log(response);
			// A limit of 2 keeps colons inside the message: "ERROR: bad: old" gives "ERROR" and "
			// bad: old". With no colon, the last part is the whole reply.
			String parts[] = response.trim().split(":", 2);

			if (parts[0].equalsIgnoreCase("ERROR"))
            {
                activity.showAlert(context, "Error", parts[parts.length - 1].trim(), false);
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

	protected Object doInBackground(Object params[])
	{
		return runRequest((Void[])params);
	}

	protected void onPostExecute(Object result) {
		handleResponse((String) result);
	}

	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(context, "", "Please wait...");
	}
}
