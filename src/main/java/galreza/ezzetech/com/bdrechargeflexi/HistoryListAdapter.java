/*
 * Feeds the history list from the activity's items. It adds one trailing status row while the
 * first load runs, while more pages remain, or while a request is pending. Positions below
 * items.size() are type 0 rows holding a HistoryItem; the extra position is type 1, disabled, with
 * no item and id -1. Data rows reuse inflated views through a RowHolder tag and take a service
 * icon from the activity, or else a letter avatar.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import app.ui.DebugLog;
import app.ui.StatusColors;
import data.AvatarHelper;
import model.HistoryItem;

class HistoryListAdapter extends BaseAdapter
{

	final HistoryActivity activity;

	private AvatarHelper avatarHelper;
	private com.b.a.a.a_2 colorGenerator;
	private Context context;

	public HistoryListAdapter(HistoryActivity historyactivity, Context context1)
	{
		super();
		activity = historyactivity;
		colorGenerator = com.b.a.a.a_2.b;
		context = context1;
		avatarHelper = new AvatarHelper(context1);
	}

	/**
	 * The trailing status row is disabled, so not every row is enabled.
	 */
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	public int getCount()
	{
		boolean flag;
		int i;
		// The status row is added when loading with no items yet, when more pages remain, or when
		// a request is pending; e.g. 20 items with more to load gives a count of 21.
		if ((!activity.isLoading() || activity.items.size() != 0) && !activity.hasMore() && !activity.hasPendingRequest())
		{
			flag = false;
		} else
		{
			flag = true;
		}
		i = activity.items.size();
		if (flag)
		{
			i++;
		}
		return i;
	}

	public Object getItem(int i)
	{
		Object obj;
		if (getItemViewType(i) == 0)
		{
			obj = activity.items.get(i);
		} else
		{
			obj = null;
		}
		return obj;
	}

	public long getItemId(int i)
	{
		long l;
		if (getItemViewType(i) == 0)
		{
			l = ((HistoryItem)activity.items.get(i)).hashCode();
		} else
		{
			l = -1L;
		}
		return l;
	}

	public int getItemViewType(int i)
	{
		int j;
		// Any position at or past the item count is the status row.
		if (i >= activity.items.size())
		{
			j = 1;
		} else
		{
			j = 0;
		}
		return j;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		if (getItemViewType(i) == 1)
		{
			if (view == null)
            {
                view = activity.getLayoutInflater().inflate(R.layout.list_item_status, viewgroup, false);
            }
			// Reset first, because a recycled status view may still have text1 hidden from an
			// earlier loading pass.
			view.findViewById(R.id.text1).setVisibility(View.VISIBLE);
			// While the activity's loading field is set, both the spinner and the text are hidden.
			// A pending request shows a blank line, and otherwise a spinner with "Loading..."
			// appears.
			if (activity.loading)
			{
				view.findViewById(R.id.progress).setVisibility(View.GONE);
				view.findViewById(R.id.text1).setVisibility(View.GONE);
			} else
			if (activity.hasPendingRequest())
			{
				view.findViewById(R.id.progress).setVisibility(View.GONE);
				((TextView)view.findViewById(R.id.text1)).setText(" ");
			} else
			{
				view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
				((TextView)view.findViewById(R.id.text1)).setText("Loading...");
			}
		} else
        {
            RowHolder holder;
            if (view == null)
            {
                view = activity.getLayoutInflater().inflate(R.layout.sms_logs_list_row, viewgroup, false);

                // A holder is built only for a freshly inflated row and stored as its tag; its
                // color is taken once here, so a recycled view keeps the same fallback color.
                holder = new RowHolder(this);
                holder.icon = (ImageView)view.findViewById(R.id.imgAvatar);
                holder.titleView = (TextView)view.findViewById(R.id.txtNumber);
                holder.valueView = (TextView)view.findViewById(R.id.txtShowTime);

                holder.row1 = (TableRow)view.findViewById(R.id.tblSender);
                holder.text1 = (TextView)view.findViewById(R.id.txtSender);
                holder.row2 = (TableRow)view.findViewById(R.id.tblLine1);
                holder.text2 = (TextView)view.findViewById(R.id.txtLine1);
                holder.row3 = (TableRow)view.findViewById(R.id.tblLine2);
                holder.text3 = (TextView)view.findViewById(R.id.txtLine2);

                holder.text4 = (TextView)view.findViewById(R.id.txtSuccess);
                holder.color = colorGenerator.a();
                view.setTag(holder);
            } else
            {
                holder = (RowHolder)view.getTag();
            }
            HistoryItem result = (HistoryItem)activity.items.get(i);

            // Fall back to a letter avatar when no image could be set
            if (!activity.loadServiceIcon(holder.icon, result))
            {
                // AvatarHelper is opened for each lookup and closed afterwards, whichever branch
                // runs.
                avatarHelper.open();

                // The letter is the first character of the service name, uppercased, so
                // getService() must be non-empty. A color AvatarHelper holds for the service takes
                // precedence over the holder's color.
                if (avatarHelper.hasColorFor(result.getService())) {
                    int color = avatarHelper.colorFor(result.getService());

                    DebugLog.log(color + "");

                    com.b.a.a_2 drawable = com.b.a.a_2.a().c()
                            .a(Color.WHITE)
                            .a(Typeface.DEFAULT)
                            .a()
                            .b()
                            .d()
                            .a(Character.toString(result.getService().charAt(0)).toUpperCase(), color);

                    holder.icon.setImageDrawable(drawable);


                } else {

                    com.b.a.a_2 drawable = com.b.a.a_2.a().a(Character.toString(result.getService().charAt(0)).toUpperCase(), holder.color);
                    holder.icon.setImageDrawable(drawable);
                }

                avatarHelper.close();
            }


            holder.titleView.setText(result.getNumber());
            holder.valueView.setText(result.getShowDate());
            holder.text2.setText(result.getLine1());
            holder.text3.setText(result.getLine2());


            // The color is chosen from the trimmed status, while the text shown keeps the status
            // as received.
            StatusColors.applyStatusColor(holder.text4, result.getStatus().trim());

            holder.text4.setText(result.getStatus());

            // A provider of "-1" hides the sender row. Both branches set visibility because a
            // recycled row may arrive in either state.
            if (!result.getProvider().equalsIgnoreCase("-1")) {
                holder.row1.setVisibility(View.VISIBLE);
                holder.text1.setText(result.getProvider());
            } else {
                holder.row1.setVisibility(View.GONE);
            }


        }

		return view;
	}

	/**
	 * Must match the two types from getItemViewType, so views are recycled only within their own
	 * type.
	 */
	public int getViewTypeCount()
	{
		return 2;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	public boolean isEnabled(int i)
	{
		boolean flag = true;
		if (getItemViewType(i) != 0)
		{
			flag = false;
		}

		return flag;
	}
}
