/*
 * Feeds the support activity's ticket list to a ListView, with an optional trailing status row.
 * Ticket rows index into activity.tickets and are built from the support_list_row layout through a
 * cached holder. Any position past the list is the status row, built from list_item_status and
 * showing a spinner or text according to the activity's loading and error flags. Only ticket rows
 * are enabled. Counts and types read the activity's live state on each call.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import app.ui.StatusColors;
import model.Bill;

class SupportListAdapter
        extends
        BaseAdapter {
    
    private Context context;
    final SupportActivity activity;

    public SupportListAdapter(SupportActivity activity, Context context) {        
        this.activity= activity;
        this.context = context;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        // One extra row appears while the first page loads, while more can load, or after an
        // error; for example, 10 tickets with canLoadMore gives a count of 11.
        int extra = 0;
        int itemCount = activity.tickets.size();
        if((activity.isLoading() && activity.tickets.size() == 0) || activity.canLoadMore() || activity.hasError()) {
            extra = 1;
        }
        return itemCount + extra;
    }

    @Override
    public Object getItem(int position) {
        if (getItemViewType(position) == 0) {
            return activity.tickets.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (getItemViewType(position) == 0) {
            // Ids come from each ticket's hashCode, and hasStableIds reports true, so equal
            // tickets keep the same id across refreshes.
            return activity.tickets.get(position).hashCode();
        } else {
            return -1;
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (position >= activity.tickets.size()) {
            return 1;
        }

        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
                
        if (getItemViewType(position) == 1) {

            View view = convertView;
            
            if (view == null) {
                LayoutInflater inflater= activity.getLayoutInflater();
                view = inflater.inflate(R.layout.list_item_status, parent, false);
            }

            // text1 is made visible first because a recycled status view may have hidden it in the
            // loading branch.
            view.findViewById(R.id.text1).setVisibility(View.VISIBLE);
            // While loading, both the spinner and the text are hidden; after an error the text is
            // blanked; otherwise the spinner and Loading... are shown.
            if (activity.loading) {
                view.findViewById(R.id.progress).setVisibility(View.GONE);
                TextView status = (TextView) view.findViewById(R.id.text1);
                status.setVisibility(View.GONE);
            } else {
                if (activity.hasError()) {
                    view.findViewById(R.id.progress).setVisibility(View.GONE);
                    TextView status = (TextView) view.findViewById(R.id.text1);
                    status.setText(" ");
                } else {
                    view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                    TextView status = (TextView) view.findViewById(R.id.text1);
                    status.setText("Loading...");
                }

            }

            return view;
        }

        SupportRowHolder holder;

        if (convertView == null) {
            LayoutInflater inflater= activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.support_list_row, parent, false);
            holder = new SupportRowHolder(this);
            holder.subjectView = (TextView) convertView.findViewById(R.id.txtSubject);            
            holder.dateTimeView = (TextView) convertView.findViewById(R.id.txtDateTime);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.txtDescription);            
            holder.statusView = (TextView) convertView.findViewById(R.id.txtStatus);            
            convertView.setTag(holder);
        } else {
            holder = (SupportRowHolder) convertView.getTag();
        }

        // The ticket is cast to Bill, and its fields fill the subject, date, description and
        // status views; the amount-due value sets both the status text and its color.
        Bill bill = (Bill) activity.tickets.get(position);
        holder.subjectView.setText(bill.getCustomer());
        holder.dateTimeView.setText(bill.getDueDate());
        holder.descriptionView.setText(bill.getPeriod());
        StatusColors.applyTicketStatusColor(holder.statusView, bill.getAmountDue());
        holder.statusView.setText(bill.getAmountDue());
        
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep recycled ticket rows and status rows apart, so the tag cast always
        // finds a SupportRowHolder.
        return 2;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
    
    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == 0;
    }

}
