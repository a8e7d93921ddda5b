package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.AmountAdapter;
import app.http.HttpExecutor;
import app.http.HttpRequest;
import model.Option;

class LoadAmountsTask extends AsyncTask<Void, Void, String> {

    private ProgressDialog progressDialog;

    private Context context;
    private HttpRequest request;
    final BuyPrepaidFragment fragment;

    public LoadAmountsTask(BuyPrepaidFragment fragment, Context context, HttpRequest request) {
        this.fragment = fragment;
        this.context = context;
        this.request = request;
    }

    protected String fetchResponse(Void... voids) {
        return HttpExecutor.execute(request);
    }

    protected void handleAmounts(String response) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }

        if(response != null){
            ArrayList<Option> amounts = new ArrayList<Option>();
            try{

                JSONArray jsonArray = new JSONArray(response);

                Option amount;
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    amount = new Option();
                    amount.setCode(jsonObject.getString("id"));
                    amount.setName(jsonObject.getString("amount"));

                    amounts.add(amount);
                }

                fragment.amountSpinner.setEnabled(true);

                AmountAdapter adapter = new AmountAdapter(fragment.getActivity(), amounts);
                fragment.amountSpinner.setAdapter(adapter);

            }catch (JSONException e){
                e.printStackTrace();
            }

        } else {
            fragment.amountSpinner.setEnabled(false);
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return fetchResponse();
    }

    @Override
    protected void onPostExecute(String s) {
        handleAmounts(s);
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(context, "", "Amount Loading...");
    }

}
