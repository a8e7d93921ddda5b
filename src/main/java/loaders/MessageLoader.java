package loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import model.Bill;

/** Loads a ticket's conversation, JSON [{user, message, showDate}], as Bills: customer, period, dueDate. */
public class MessageLoader extends AsyncTaskLoader<ArrayList<Bill>> {

    private final HttpRequest request;

    public MessageLoader(Context context, HttpRequest request) {
        super(context);
        this.request = request;
    }

    @Override
    public ArrayList<Bill> loadInBackground() {
        String result = HttpExecutor.execute(request);
        if (result == null) {
            return null;
        }
        ArrayList<Bill> replies = new ArrayList<Bill>();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                Bill reply = new Bill();
                reply.setCustomer(obj.getString("user"));
                reply.setPeriod(obj.getString("message"));
                reply.setDueDate(obj.getString("showDate"));
                replies.add(reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return replies;
    }
}
