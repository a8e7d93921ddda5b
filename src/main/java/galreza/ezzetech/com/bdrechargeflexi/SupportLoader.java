/*
 * Loads support messages page by page in the background and keeps every page received, delivering
 * a copy of the growing list each time. Paging uses the static SupportActivity.loadCounter: each
 * successful page adds its size, and that total is sent as the "limit" parameter on the next
 * request. A failure or an empty page sets offset to -1, which hasMoreMessages reports as the end,
 * and resetState starts over from zero.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.text.TextUtils;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DebugLog;
import app.ui.UserSession;
import model.Bill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SupportLoader extends android.support.v4.content.AsyncTaskLoader {

    private List messages;
    private boolean loading;
    private boolean failed;
    /**
     * -1 means no further pages; 0 or more is the next value sent as limit.
     */
    private int offset = -1;
    private String query = null;
    private Context context;
    private String baseUrl, service;

    public SupportLoader(Context context, String baseUrl, String service) {
        super(context);
        this.context = context;
        this.baseUrl = baseUrl;
        this.service = service;
        resetState(null);
    }

    /**
     * Also zeroes the counter shared through SupportActivity, so the next request starts at 0.
     */
    void resetState(String query) {
        SupportActivity.loadCounter = 0;
        failed = false;
        offset = 0;
        loading = true;
        messages = null;
        this.query = query;

    }

    /**
     * The first non-null batch becomes the stored list itself and later batches are appended. A
     * null batch only redelivers what is already stored.
     */
    public void addMessages(ArrayList messages) {
        loading = false;

        if (messages != null) {
            if (this.messages == null) {
                this.messages = messages;
            } else {
                this.messages.addAll(messages);
            }
        }

        if (isStarted()) {
            // A copy is delivered so the listener never holds the list that later pages are
            // appended to.
            ArrayList att = this.messages == null ? null : new ArrayList(this.messages);
            super.deliverResult(att);
        }
    }

    /**
     * Background results pass through here, so each page is merged before super.deliverResult
     * hands on the combined list.
     */
    @Override
    public void deliverResult(Object results) {
        addMessages((ArrayList) results);
    }

    @Override
    public Object loadInBackground() {
        return loadMessages();
    }

    @Override
    protected void onStartLoading() {
        // Cached messages are redelivered without a request; only an empty cache triggers
        // forceLoad.
        if (messages != null) {
            addMessages(null);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        loading = false;
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        messages = null;
    }

    public ArrayList loadMessages() {
        loading = true;

        ArrayList list = new ArrayList();

        String url = this.baseUrl + "/support";

        String[] credentials = UserSession.getUserCredentials(context);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setUrl(url);
        httpRequest.setMethod("GET");
        httpRequest.addParam("user", credentials[0]);
        httpRequest.addParam("pass", credentials[1]);
        httpRequest.addParam("limit", String.valueOf(offset));

        DebugLog.log(offset + httpRequest.buildQuery());

        if (!NetworkUtil.isConnected(context)) {
            failed = true;
            offset = -1;
        } else {

            String result = HttpExecutor.execute(httpRequest);
            // A missing or empty reply ends paging with failed set, just as having no connection
            // does.
            if (result == null || TextUtils.isEmpty(result)) {
                failed = true;
                offset = -1;
            } else {
                DebugLog.log(result);
                failed = false;
                try {
                    JSONArray array = new JSONArray(result);


                    // An empty array is also treated as a failure and as the end of data.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {

                            JSONObject obj = array.getJSONObject(i);

                            Bill res = new Bill();

                            res.setBillNumber(obj.getString("id"));
                            res.setCustomer(obj.getString("title"));
                            res.setPeriod(obj.getString("message"));
                            res.setAmountDue(obj.getString("status"));
                            res.setDueDate(obj.getString("showDate"));

                            list.add(res);
                        }

                        // E.g. pages of 10 and then 5 make the counter 10 and then 15, so the
                        // requests send limit 0, 10 and then 15.
                        SupportActivity.loadCounter += array.length();
                        offset = SupportActivity.loadCounter;
                    } else {
                        failed = true;
                        offset = -1;
                    }


                } catch (JSONException e) {
                    // A malformed reply or a missing field ends paging; objects parsed before the
                    // failure stay in the returned list.
                    failed = true;
                    offset = -1;
                    e.printStackTrace();
                }
            }
        }

        return list;
    }

    public boolean isLoading() {
        return this.loading;
    }

    public boolean hasMoreMessages() {
        return offset != -1;
    }

    public boolean hasError() {
        return failed;
    }
}
