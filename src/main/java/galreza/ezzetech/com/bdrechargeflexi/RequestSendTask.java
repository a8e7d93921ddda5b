/*
 * Sends a recharge request in the background and records it locally when the server accepts it. A
 * progress dialog reading Sending... covers the call, and the trimmed reply is logged and split at
 * its first colon into a status and a message. An ERROR status shows the message as an error. Any
 * other status builds a summary from the number and amount inputs and the selected option, inserts
 * it into the summary database, and shows a success message with the last flag set. A null reply
 * shows the unreachable-server error.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import model.Summary;

class RequestSendTask
        extends
        AsyncTask<Void, Void, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private HttpRequest request;
    final RequestActivity activity;

    public RequestSendTask(RequestActivity activity, Context context, HttpRequest request) {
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
        progressDialog = ProgressDialog.show(context, "", "Sending...");
    }

    protected String sendRequest(Void... params) {        
        return HttpExecutor.execute(request);
    }

    protected void handleResponse(String result) {
        
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        
        if(result != null){

            DebugLog.log(result);

            String responseString = result.trim();
            String[] responseParts = responseString.split(":", 2);
            
            if (responseParts[0].equalsIgnoreCase("ERROR")) {
                String message = responseParts[responseParts.length - 1].trim();
                activity.showMessage(context, "Error", message, false);
            } else {

                //database
                Summary summary = new Summary();

                summary.setName(activity.numberInput.getText().toString().trim());
                // Double.parseDouble throws NumberFormatException when the amount field is empty
                // or not numeric, so the field must hold a number by the time a reply arrives.
                summary.setAmount(Double.parseDouble(activity.amountInput.getText().toString().trim()));
                summary.setCount(activity.selectedOption.getCount());
                summary.setStatus(activity.selectedOption.getStatus());

                activity.summaryDb.open();
                activity.summaryDb.insert(summary);
                activity.summaryDb.close();

                // The last argument is true here, while both error paths pass false.
                activity.showMessage(context, "Success", responseParts[responseParts.length - 1].trim(), true);
            }
        } else {
            activity.showMessage(context, "Error", "Could not reach the server", false);
        }
    }

}
