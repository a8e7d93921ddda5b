package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import galreza.ezzetech.com.bdrechargeflexi.R;
import model.Bill;

/** The rows of a ticket's conversation: who wrote, when, and what. */
public class MessageListAdapter extends ArrayAdapter<Bill> {

    public MessageListAdapter(Context context, ArrayList replies) {
        super(context, R.layout.message_list_row, replies);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.message_list_row, parent, false);
        }
        Bill reply = getItem(position);
        ((TextView) view.findViewById(R.id.txtUser)).setText(reply.getCustomer());
        ((TextView) view.findViewById(R.id.txtDateTime)).setText(reply.getDueDate());
        ((TextView) view.findViewById(R.id.txtMessage)).setText(reply.getPeriod());
        return view;
    }
}
