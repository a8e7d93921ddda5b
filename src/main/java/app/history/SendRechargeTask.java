package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;

class SendRechargeTask extends AsyncTask<Void, Void, String> {

    private ProgressDialog progressDialog;

    private Context context;
    private HttpRequest request;
    final BuyPrepaidFragment fragment;

    public SendRechargeTask(BuyPrepaidFragment fragment, Context context, HttpRequest request) {
        this.fragment = fragment;
        this.context = context;
        this.request = request;
    }

    protected String fetchResponse(Void... voids) {
        return HttpExecutor.execute(request);
    }

    protected void handleResult(String response) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }

        if(response != null){
            final String[] res = response.trim().split(":", 2);
            if(res[0].equalsIgnoreCase("ERROR")) {
                fragment.showResultDialog(context, "Error", res[res.length - 1].trim(), false);
            } else {
                fragment.parseCardDetails(response);
            }
        } else {
            fragment.showResultDialog(context, "Error", "Could not reach the server", false);
        }

    }

    @Override
    protected String doInBackground(Void... voids) {
        return fetchResponse();
    }

    @Override
    protected void onPostExecute(String s) {
        handleResult(s);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "", "Sending...");
    }
}
