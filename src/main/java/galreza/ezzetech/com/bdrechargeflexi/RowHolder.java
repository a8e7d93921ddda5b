package galreza.ezzetech.com.bdrechargeflexi;

import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

class RowHolder {

    final HistoryListAdapter adapter;

    RowHolder(HistoryListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView titleView;
    TextView valueView;
    TableRow row1, row2, row3;
    TextView text1, text2, text3, text4;
    int color;
}
