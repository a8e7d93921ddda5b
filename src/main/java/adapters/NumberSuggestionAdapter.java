package adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import data.AvatarHelper;

/** Suggests the numbers sent to before that begin with what is typed, each queried afresh. */
public class NumberSuggestionAdapter extends CursorAdapter {

    private final AvatarHelper database;

    public NumberSuggestionAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        database = new AvatarHelper(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view).setText(cursor.getString(1));
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(1);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        database.open();
        return database.query(constraint == null ? "" : constraint.toString());
    }
}
