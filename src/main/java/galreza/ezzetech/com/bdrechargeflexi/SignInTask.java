/*
 * Sends the sign-in request for MainActivity in the background. onPreExecute shows a progress
 * dialog, doInBackground runs the prepared HttpRequest through HttpExecutor off the UI thread, and
 * onPostExecute interprets the reply. A reply starting with "ERROR" clears the form and shows the
 * text after the colon. Any other reply saves the session with the credentials now in
 * MainActivity's fields and shows the reply in a MessageDialog. A null reply is reported as an
 * unreachable server.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.UserSession;
import dialogs.MessageDialog;

class SignInTask extends AsyncTask<Void, Void, String>
{
    private ProgressDialog progressDialog;
    final MainActivity mainActivity;
    private Context context;
    private HttpRequest request;

    public SignInTask(MainActivity mainActivity, Context context, HttpRequest request)
    {
        this.mainActivity = mainActivity;
        this.context = context;
        this.request = request;
    }

    @Override
    protected void onPreExecute()
    {
        this.progressDialog = ProgressDialog.show(this.context, "", "Logging...");
    }

    @Override
    protected String doInBackground(Void... voids)
    {
        return sendRequest(voids);
    }

    protected String sendRequest(Void... voids)
    {
        return HttpExecutor.execute(this.request);
    }

    @Override
    protected void onPostExecute(String serverRes)
    {
        handleResult(serverRes);
    }

    protected void handleResult(String serverRes)
    {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (serverRes != null)
        {
            // Limit 2 splits only at the first colon: "ERROR: bad pass: retry" gives ["ERROR", "
            // bad pass: retry"]; with no colon the array has one element, so the whole reply is
            // shown.
            String[] tokens = serverRes.trim().split(":", 2);
            if (tokens[0].equalsIgnoreCase("ERROR"))
            {
                this.mainActivity.clearSignIn();
                this.mainActivity.showError(this.context, tokens[tokens.length - 1]);
            }
            else
            {
                // Credentials are read from the fields when the reply arrives, not when the
                // request was built.
                String username = this.mainActivity.signInEmail.getText().toString().trim();
                String password = this.mainActivity.signInPassword.getText().toString().trim();
                String domainName = this.mainActivity.baseUrl + "/login";
                boolean saved = UserSession.saveUserSession(context, domainName, username, password,true);
                // If saving the session fails, no dialog is shown.
                if (saved)
                {
                    MessageDialog alertDialog = MessageDialog.newInstance();
                    alertDialog.setMessage(serverRes.trim());
                    alertDialog.setCancelable(false);
                    alertDialog.show(mainActivity.getSupportFragmentManager(), "dg");
                }
            }
        }
        else
        {
            this.mainActivity.showError(this.context, "Could not reach the server");
        }
    }
}
