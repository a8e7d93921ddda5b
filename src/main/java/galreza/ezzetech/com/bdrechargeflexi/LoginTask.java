/*
 * Runs a login HTTP request off the main thread and acts on the plain-text reply on the UI thread.
 * A progress dialog opens before the request and is closed when the reply arrives. The reply is
 * then split at its first colon into a status word and a message. On a SUCCESS status, the
 * credentials typed into the activity's fields are saved as a session, and the activity's
 * auto-login runs only if saving succeeds. Otherwise an error message is shown.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.UserSession;

class LoginTask
        extends
        AsyncTask<Void, Void, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private HttpRequest request;
    final MainActivity activity;

    public LoginTask(MainActivity activity, Context context, HttpRequest request) {
        this.activity= activity;
        this.context = context;
        this.request = request;
    }

    @Override
    protected String doInBackground(Void... params) {        
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResponse(result);        
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "", "Please wait...");
    }

    protected String sendRequest(Void... params) {        
        return HttpExecutor.execute(request);
    }

    protected void handleResponse(String result) {
        
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        
        if(result != null){

            String responseString = result.trim();
            // Limit 2 splits only at the first colon, so a message containing colons stays whole;
            // with no colon the array has one element and index length-1 is the whole reply.
            String[] responseParts = responseString.split(":", 2);
            
            if (responseParts[0].equalsIgnoreCase("SUCCESS")) {
                
                String username = activity.registerEmail.getText().toString().trim();
                String password = activity.registerPassword.getText().toString().trim();
                String url = activity.baseUrl + "/login";
                
                //save session for auto login.
                boolean save = UserSession.saveUserSession(context, url, username, password, false);

                if(save){
                    activity.autoLogin();
                }
                
            } else {
                activity.showError(context, responseParts[responseParts.length - 1]);
            }
        } else {
            activity.showError(context, "Could not reach the server");
        }
    }

}
