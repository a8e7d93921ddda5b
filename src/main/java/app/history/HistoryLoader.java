package app.history;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.UserSession;
import model.HistoryItem;

/** Loads a service's history a page at a time, each page from the offset that the pages before it reached. */
public class HistoryLoader extends AsyncTaskLoader {

    private ArrayList items;
    private boolean loading;
    private boolean failed;
    private int offset;
    private String search;
    private Context context;
    private String baseUrl, service;

    public HistoryLoader(Context context, String baseUrl, String service) {
        super(context);
        this.context = context;
        this.baseUrl = baseUrl;
        this.service = service;
        reset(null);
    }

    public void reset(String search) {
        failed = false;
        offset = 0;
        loading = true;
        items = null;
        this.search = search;
    }

    private void addItems(ArrayList page) {
        loading = false;
        if (page != null) {
            if (items == null) {
                items = page;
            } else {
                items.addAll(page);
            }
        }
        if (isStarted()) {
            super.deliverResult(items == null ? null : new ArrayList(items));
        }
    }

    /** A page moves the offset on, or to -1 when empty; null means the load failed. Only a delivered page counts. */
    @Override
    public void deliverResult(Object page) {
        failed = page == null;
        if (page != null) {
            offset = ((ArrayList) page).isEmpty() ? -1 : offset + ((ArrayList) page).size();
        }
        addItems((ArrayList) page);
    }

    @Override
    public Object loadInBackground() {
        loading = true;
        ArrayList page = new ArrayList();
        String[] credentials = UserSession.getUserCredentials(context);

        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/history");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("service", service);
        request.addParam("limit", String.valueOf(offset));
        if (!TextUtils.isEmpty(search)) {
            request.addParam("search", search);
        }

        String result = NetworkUtil.isConnected(context) ? HttpExecutor.execute(request) : null;
        if (result == null || TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                HistoryItem item = new HistoryItem();
                item.setNumber(obj.getString("number"));
                item.setLine1(obj.getString("line1"));
                item.setLine2(obj.getString("line2"));
                item.setShowDate(obj.getString("showDate"));
                item.setStatus(obj.getString("status"));
                item.setService(obj.getString("service"));
                item.setProvider(obj.getString("provider"));
                page.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return page;
    }

    @Override
    protected void onStartLoading() {
        if (items != null) {
            addItems(null);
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
        items = null;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasMore() {
        return offset != -1;
    }

    public boolean hasPendingRequest() {
        return failed;
    }

    public boolean hasResults() {
        return items != null && !items.isEmpty();
    }
}
