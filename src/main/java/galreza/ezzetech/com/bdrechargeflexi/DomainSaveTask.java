/*
 * Sends a prepared domain request behind a "Please wait..." dialog. On a SUCCESS reply it stores a
 * URL built from the typed domain together with the reply's second field, then returns to the main
 * screen. Error replies show their second field through showError, and a null reply shows a fixed
 * license message.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import app.ui.DomainPrefs;

class DomainSaveTask extends AsyncTask
{

	final DomainActivity activity;
	private Context context;
	private ProgressDialog progressDialog;
	private HttpRequest request;

	public DomainSaveTask(DomainActivity domainactivity, Context context1, HttpRequest httprequest)
	{
		super();
		activity = domainactivity;
		context = context1;
		request = httprequest;
	}

	protected String runRequest(Void ... avoid)
	{
		String s = HttpExecutor.execute(request);
		if (s == null)
		{
			s = null;
		}
		return s;
	}

    protected void handleResponse(String s)
	{

		if (progressDialog != null) {
            progressDialog.dismiss();
        }

		if (s != null)
		{
			DebugLog.log(s);
			// The split is on every colon, so only the text up to a second colon reaches as[1]:
			// "SUCCESS:abc:x" yields "abc".
			String as[] = s.toString().trim().split(":");

			if (as[0].equalsIgnoreCase("SUCCESS"))
            {
                String s1 = "http://" + activity.domainInput.getText().toString().trim() + activity.getResources().getString(R.string.DOMAIN_REQ_URL);
                if (DomainPrefs.saveDomain(context, s1, as[1]))
                {
                    activity.returnToMain();
                }
            } else
            {
                activity.showError(context, as[1]);
            }
		} else
        {
            activity.showError(context, "License Invalid/Expired");
        }
	}

	protected Object doInBackground(Object aobj[])
	{
		return runRequest((Void[])aobj);
	}

	protected void onPostExecute(Object obj)
	{
		handleResponse((String)obj);
	}

	protected void onPreExecute()
	{
		progressDialog = ProgressDialog.show(context, "", "Please wait...");
	}
}
