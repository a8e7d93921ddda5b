package galreza.ezzetech.com.bdrechargeflexi;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.ui.DebugLog;
import app.ui.UserSession;
import data.AvatarHelper;
import model.Order;

class DashboardTask extends AsyncTask<Void, Void, String> {

    private ProgressDialog progressDialog;
    final DashboardActivity activity;

    DashboardTask(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = ProgressDialog.show(activity, "", "Please wait...");
    }

    @Override
    protected String doInBackground(Void... params) {
        String[] credentials = UserSession.getUserCredentials(activity);

        HttpRequest request = new HttpRequest();
        request.setUrl(activity.baseUrl + "/dashboard");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        return HttpExecutor.execute(request);
    }

    @Override
    protected void onPostExecute(String result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (result == null) {
            activity.showRetry("Could not load the dashboard");
            return;
        }
        DebugLog.log(result);
        String[] parts = result.trim().split(":", 2);
        if (parts[0].equalsIgnoreCase("ERROR")) {
            activity.showMessage("Error", parts[parts.length - 1].trim());
            return;
        }
        AvatarHelper database = new AvatarHelper(activity);
        try {
            JSONObject json = new JSONObject(result);
            activity.balance = json.getDouble("balance");
            activity.pin = json.getInt("pin");
            activity.balanceText.setText(String.format("%.2f", activity.balance));

            Order profile = new Order();
            profile.setName(json.getString("username"));
            profile.setReference(json.getString("email"));
            database.open();
            database.save(profile, json.getString("name"), json.getString("mobile"));
            for (String service : activity.getResources().getStringArray(R.array.service_codes)) {
                if (!database.hasColorFor(service)) {
                    database.saveColor(service, com.b.a.a.a_2.b.a());
                }
            }
            database.close();
        } catch (JSONException e) {
            e.printStackTrace();
            database.close();
            activity.showRetry("Could not load the dashboard");
            return;
        }
        new DashboardBalanceTask(activity).execute(new Void[0]);
    }
}
