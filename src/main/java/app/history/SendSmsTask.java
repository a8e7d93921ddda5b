package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import model.Summary;

class SendSmsTask extends AsyncTask<Void, Void, String> {

    private ProgressDialog progressDialog;

    private Context context;
    private HttpRequest request;
    final TransactionFragment owner;

    public SendSmsTask(TransactionFragment owner, Context context, HttpRequest request) {
        this.owner = owner;
        this.context = context;
        this.request = request;
    }

    protected String fetchResponse(Void... voids) {
        return HttpExecutor.execute(request);
    }

    protected void handleResult(String response) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if(response != null){
            DebugLog.log(response);
            final String[] res = response.trim().split(":", 2);
            if (res[0].equalsIgnoreCase("ERROR")) {
                owner.showResultDialog(context, "Error", res[res.length - 1].trim(), false);
            } else {

                Summary summary = new Summary();
                summary.setAmount(Double.parseDouble(owner.amountInput.getText().toString().trim()));
                summary.setName(owner.record.getDescription());
                summary.setStatus(owner.record.getTotal());

                owner.database.open();
                owner.database.insert(summary);
                owner.database.close();

                owner.showResultDialog(context, "Success", res[res.length - 1].trim(), true);
            }
        } else {
            owner.showResultDialog(context, "Error", "Could not reach the server", false);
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
