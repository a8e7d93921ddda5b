package loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.http.HttpExecutor;
import app.http.HttpRequest;
import model.IdTitle;

/** Loads a list of choices, JSON [{id, title}], behind a first "Select" choice of id -1. */
public class SimpleChoiceLoader extends AsyncTaskLoader<ArrayList<IdTitle>> {

    private final HttpRequest request;
    private ArrayList<IdTitle> choices;

    public SimpleChoiceLoader(Context context, HttpRequest request) {
        super(context);
        this.request = request;
    }

    @Override
    public ArrayList<IdTitle> loadInBackground() {
        ArrayList<IdTitle> list = new ArrayList<IdTitle>();
        IdTitle select = new IdTitle();
        select.setId("-1");
        select.setTitle("Select");
        list.add(select);
        String result = HttpExecutor.execute(request);
        if (result == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                IdTitle choice = new IdTitle();
                choice.setId(obj.getString("id"));
                choice.setTitle(obj.getString("title"));
                list.add(choice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    @Override
    public void deliverResult(ArrayList<IdTitle> data) {
        choices = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (choices != null) {
            deliverResult(choices);
        } else {
            forceLoad();
        }
    }
}
