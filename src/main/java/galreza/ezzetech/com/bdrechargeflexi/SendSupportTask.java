package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;

class SendSupportTask extends AsyncTask
{

	final SupportMessageActivity activity;
	private Context context;
	private ProgressDialog progressDialog;
	private HttpRequest request;

	public SendSupportTask(SupportMessageActivity supportmessageactivity, Context context1, HttpRequest httprequest)
    {
		super();
		activity = supportmessageactivity;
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
            } else
            {

                activity.messageInput.setText("");
                activity.getSupportLoaderManager().destroyLoader(0);
                activity.loadMessages(false);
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

	protected void onPostExecute(Object obj)
	{
		handleResponse((String)obj);
	}

	protected void onPreExecute()
	{
		progressDialog = ProgressDialog.show(context, "", "Sending...");
	}
}
