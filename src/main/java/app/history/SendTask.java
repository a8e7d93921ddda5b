/*
 * Sends one HTTP request off the main thread for the owning SmsFragment, showing a progress dialog
 * from onPreExecute until the reply arrives. The status word before the first colon decides the
 * outcome: ERROR shows an error dialog, anything else stores a Summary for the entered number and
 * shows success, and no reply shows a connection error.
 */
package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import model.Summary;

class SendTask extends AsyncTask<Void, Void, String> {

    private ProgressDialog progressDialog;
    private Context context;
    private HttpRequest request;

    public SendTask(SmsFragment owner, Context context, HttpRequest request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    final SmsFragment owner;

    @Override
    protected String doInBackground(Void... params) {
        return fetchResponse(params);
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    protected String fetchResponse(Void... params) {
        return HttpExecutor.execute(request);
    }

    protected void handleResult(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (result != null) {
            DebugLog.log(result);
            // The server answers "STATUS: message"
            String[] resp = result.trim().split(":", 2);
            if (resp[0].equalsIgnoreCase("ERROR")) {
                owner.showResultDialog(context, "Error", resp[resp.length - 1].trim(), false);
            } else {
                Summary summary = new Summary();
                summary.setName(owner.numberInput.getText().toString().trim());
                summary.setAmount(0.0);
                // The database is opened only for this insert and closed right after; the amount
                // is recorded as 0.
                owner.database.open();
                owner.database.insert(summary);
                owner.database.close();
                owner.showResultDialog(context, "Success", resp[resp.length - 1].trim(), true);
            }
        } else {
            owner.showResultDialog(context, "Error", "Could not reach the server", false);
        }
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context,"","Sending...");
    }

}
