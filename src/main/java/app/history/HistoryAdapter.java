package app.history;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.StatusColors;
import data.AvatarHelper;
import galreza.ezzetech.com.bdrechargeflexi.R;
import model.HistoryItem;

/** The rows of a HistoryFragment, and a status row while more are loading or when there are none. */
class HistoryAdapter extends BaseAdapter {

    final HistoryFragment fragment;

    /** The fragment builds it before it has an activity: the activity is taken from the fragment when drawing. */
    HistoryAdapter(HistoryFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        boolean status = fragment.isLoading() || fragment.hasMore() || !fragment.hasResults();
        return fragment.items.size() + (status ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return getItemViewType(position) == 0 ? fragment.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return getItemViewType(position) == 0 ? fragment.items.get(position).hashCode() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= fragment.items.size() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            if (view == null) {
                view = fragment.getActivity().getLayoutInflater().inflate(R.layout.list_item_status, parent, false);
            }
            TextView status = (TextView) view.findViewById(R.id.text1);
            boolean done = !fragment.isLoading() && !fragment.hasResults();
            view.findViewById(R.id.progress).setVisibility(fragment.loading || done ? View.GONE : View.VISIBLE);
            status.setVisibility(fragment.loading ? View.GONE : View.VISIBLE);
            status.setText(done ? "No history" : "Loading...");
            return view;
        }
        if (view == null) {
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.sms_logs_list_row, parent, false);
        }
        HistoryItem item = (HistoryItem) fragment.items.get(position);

        AvatarHelper colors = new AvatarHelper(fragment.getActivity());
        colors.open();
        int color = colors.hasColorFor(item.getService()) ? colors.colorFor(item.getService()) : com.b.a.a.a_2.b.a();
        colors.close();
        ((ImageView) view.findViewById(R.id.imgAvatar)).setImageDrawable(com.b.a.a_2.a().c().a(Color.WHITE)
                .a(Typeface.DEFAULT).a().b().d().a(item.getService().substring(0, 1), color));

        ((TextView) view.findViewById(R.id.txtNumber)).setText(item.getNumber());
        ((TextView) view.findViewById(R.id.txtShowTime)).setText(item.getShowDate());
        ((TextView) view.findViewById(R.id.txtLine1)).setText(item.getLine1());
        ((TextView) view.findViewById(R.id.txtLine2)).setText(item.getLine2());
        TextView status = (TextView) view.findViewById(R.id.txtSuccess);
        StatusColors.applyStatusColor(status, item.getStatus().trim());
        status.setText(item.getStatus());
        boolean provider = !item.getProvider().equalsIgnoreCase("-1");
        view.findViewById(R.id.tblSender).setVisibility(provider ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.txtSender)).setText(provider ? item.getProvider() : "");
        return view;
    }
}
