/*
 * Shows a paged, swipe-refreshable list of history records for one account and opens a detail
 * dialog when a row is tapped. Rows come from a single HistoryLoader with id 0, which is created
 * once the fragment becomes visible; onLoadFinished passes its list to showItems, which takes
 * non-empty results, refreshes the adapter and restores any saved scroll position. Scrolling near
 * the bottom asks the same loader for more, and pull-to-refresh destroys and recreates it. The
 * account given to setFilter picks both the loader's query and the detail layout, so it must be
 * set before loading or tapping.
 */
package app.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import app.ui.DebugLog;
import app.ui.DomainPrefs;
import app.ui.StatusColors;
import com.app.dialog.DialogBuilder;
import galreza.ezzetech.com.bdrechargeflexi.R;
import model.Account;
import model.HistoryItem;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private HistoryAdapter adapter;
    private String url;
    /**
     * Account whose address selects the history kind (prepaidcard, billpay or sms) and whose phone
     * titles the detail dialog; it is assigned only through setFilter.
     */
    private Account filter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Scroll position restored once after the next load; INVALID_POSITION means there is nothing
     * to restore.
     */
    private int savedPosition;
    private int savedTop;
    boolean loading = false;
    /**
     * Rows behind the list and the tap lookup; each non-empty load result replaces this list as a
     * whole.
     */
    ArrayList items = new ArrayList();
    /**
     * Static, so every instance of this fragment shares it; setFilter resets it to 0.
     */
    static int pageIndex = 0;

    public HistoryFragment() {
        adapter = new HistoryAdapter(this, getActivity());
    }

    private void loadNextPage() {
        Loader loader = getLoaderManager().getLoader(0);
        if (loader != null)
            loader.forceLoad();
    }

    /**
     * Reports true while no loader exists, so onScroll never asks for another page before the
     * first load is set up.
     */
    final boolean isLoading() {
        Loader loader = getLoaderManager().getLoader(0);
        return (loader != null) ? ((HistoryLoader) loader).isLoading() : true;
    }

    /**
     * Without a loader there is nothing more to fetch, so this answers false.
     */
    final boolean hasMore() {
        Loader loader = getLoaderManager().getLoader(0);
        return (loader != null) ? ((HistoryLoader) loader).hasMore() : false;
    }

    /**
     * Picks one of three layouts by the filter's address, compared case-insensitively; for any
     * other address the dialog shows only the title and CLOSE. Fields are cut from fixed
     * label:value text, and a malformed string stops filling at the first missing piece, leaving
     * later fields blank while the dialog still opens.
     */
    private void showDetails(HistoryItem historyItem) {
        DialogBuilder dialog = new DialogBuilder(getActivity());
        dialog.setCancelable(false);
        dialog.setTitle(filter.getPhone() + " Details");
        LayoutInflater inflater = getActivity().getLayoutInflater();


        if (filter.getAddress().equalsIgnoreCase("prepaidcard")) {
            View view = inflater.inflate(R.layout.prepaid_card_history_row, null);

            TextView txtOpt = (TextView) view.findViewById(R.id.txtOpt);
            TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            TextView txtCost = (TextView) view.findViewById(R.id.txtCost);
            TextView txtSerial = (TextView) view.findViewById(R.id.txtSerial);
            TextView txtPIN = (TextView) view.findViewById(R.id.txtPIN);
            TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            TextView txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);

            dialog.setView(view);

            try {
                // A provider of "-1" means none, so the number is shown in its place.
                if (!historyItem.getProvider().equals("-1")) {
                    txtOpt.setText(historyItem.getProvider());
                } else {
                    txtOpt.setText(historyItem.getNumber());
                }

                // Line1 holds two label:value parts joined by '-', e.g. "Amount: 50 - Cost: 49.5"
                // gives 50 and 49.5.
                String[] line1 = historyItem.getLine1().trim().split("-");
                txtAmount.setText(line1[0].trim().split(":")[1].trim());
                txtCost.setText(line1[1].trim().split(":")[1].trim());

                // Line2 splits on the literal "PIN:", e.g. "Serial: 12345 PIN: 6789" yields serial
                // 12345 and PIN 6789.
                String[] line2 = historyItem.getLine2().trim().split("PIN:");
                txtSerial.setText(line2[0].trim().split(":")[1].trim());
                txtPIN.setText(line2[1].trim());

                StatusColors.applyStatusColor(txtStatus, historyItem.getStatus());
                txtStatus.setText(historyItem.getStatus());
                txtDateTime.setText(historyItem.getShowDate());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        if (filter.getAddress().equalsIgnoreCase("billpay")) {
            View view = inflater.inflate(R.layout.billpay_dialog_list, null);

            TextView txtProvider = (TextView) view.findViewById(R.id.txtProvider);
            TextView txtNumber = (TextView) view.findViewById(R.id.txtNumber);
            TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            TextView txtCost = (TextView) view.findViewById(R.id.txtCost);
            TextView txtTrxId = (TextView) view.findViewById(R.id.txtTrxId);
            TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            TextView txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);

            dialog.setView(view);

            try {
                if (!historyItem.getProvider().equals("-1")) {

                    // Keeps the text after the first colon of the provider label, untrimmed.
                    txtProvider.setText(historyItem.getProvider().trim().split(":")[1]);
                }
                // Only the first space-separated token of the number is shown.
                txtNumber.setText(historyItem.getNumber().split(" ")[0].trim());

                String line1[] = historyItem.getLine1().trim().split("-");
                txtAmount.setText(line1[0].trim().split(":")[1].trim());
                txtCost.setText(line1[1].trim().split(":")[1].trim());

                // The transaction id is the part of line2 after its first colon.
                txtTrxId.setText(historyItem.getLine2().trim().split(":")[1].trim());

                StatusColors.applyStatusColor(txtStatus, historyItem.getStatus());
                txtStatus.setText(historyItem.getStatus());

                txtDateTime.setText(historyItem.getShowDate());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        if (filter.getAddress().equalsIgnoreCase("sms")) {
            View view = inflater.inflate(R.layout.sms_dialog_list, null);

            TextView txtNumber = (TextView) view.findViewById(R.id.txtNumber);
            TextView txtSenderID = (TextView) view.findViewById(R.id.txtSenderID);
            TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
            TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            TextView txtCost = (TextView) view.findViewById(R.id.txtCost);
            TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            TextView txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);

            dialog.setView(view);

            try {
                txtNumber.setText(historyItem.getNumber());

                // Same two-part line1 layout as the other kinds, but here the first value is the
                // sender ID.
                String[] line1 = historyItem.getLine1().trim().split("-");
                txtSenderID.setText(line1[0].trim().split(":")[1].trim());
                txtCost.setText(line1[1].trim().split(":")[1].trim());

                txtMessage.setText(historyItem.getLine2());

                StatusColors.applyStatusColor(txtStatus, historyItem.getStatus());
                txtStatus.setText(historyItem.getStatus());

                txtDateTime.setText(historyItem.getShowDate());
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        dialog.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        dialog.create().show();

    }

    /**
     * Id 0 is the only loader used; the filter's address tells HistoryLoader which history to
     * fetch, so filter must be non-null here.
     */
    public Loader onCreateLoader(int i, Bundle bundle) {
        return new HistoryLoader(getActivity(), url, filter.getAddress());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle options) {
        View view = inflater.inflate(R.layout.sms_logs_fragment, container, false);

        listView = (ListView) view.findViewById(R.id.lvSMSLogsList);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setDrawSelectorOnTop(true);
        listView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.smsContainer);
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.purple);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    /**
     * Destroying first forces onCreateLoader to build a fresh HistoryLoader; initLoader alone
     * would hand back the existing one with its cached data.
     */
    public void onRefresh() {
        loading = true;

        getLoaderManager().destroyLoader(0);

        getLoaderManager().initLoader(0, null, this);
    }

    public void onCreate(Bundle state) {
        super.onCreate(state);
        setHasOptionsMenu(false);

        // Restores the scroll position saved by onSaveInstanceState; with no saved state there is
        // nothing to restore.
        if (state != null) {
            savedPosition = state.getInt("position", ListView.INVALID_POSITION);
            savedTop = state.getInt("top", 0);
        } else {
            savedPosition = ListView.INVALID_POSITION;
            savedTop = 0;
        }

        // A stored domain overrides the default base URL built from the string resource.
        if (DomainPrefs.getDomainName(getActivity()) != null) {
            url = DomainPrefs.getDomainName(getActivity());
        } else {
            url = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
    }

    public void onLoaderReset(Loader loader) {
    }

    public void onLoadFinished(Loader loader, Object data) {
        ArrayList result = (ArrayList) data;

        showItems(loader, result);
    }

    /**
     * A null or empty result keeps the previous rows, so an empty page does not blank the list.
     * The saved position is applied once and then cleared, so later loads do not jump the list
     * back.
     */
    public void showItems(Loader loader, ArrayList result) {
        if (result != null && result.size() > 0) {
            items = result;
        }

        adapter.notifyDataSetChanged();

        if (savedPosition != ListView.INVALID_POSITION) {
            listView.setSelectionFromTop(savedPosition, savedTop);
            savedPosition = ListView.INVALID_POSITION;
        }

        loading = false;
        // Stops the swipe spinner whether or not new rows arrived.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setFilter(Account account) {
        filter = account;
        pageIndex = 0;
    }

    /**
     * The search item is consumed with no action; onCreate turns the options menu off, so the menu
     * only appears if that is switched on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean hasResults() {
        Loader loader = getLoaderManager().getLoader(0);
        return (loader != null) ? ((HistoryLoader) loader).hasResults() : false;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves the first visible row and its pixel offset so onCreate can restore the exact
        // scroll; with no child rows the offset is 0.
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();

        outState.putInt("position", listView.getFirstVisiblePosition());
        outState.putInt("top", top);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
        // The loader starts only when the fragment becomes visible, so pages never shown make no
        // request; on later visits initLoader reuses the existing loader.
        if (isFragmentVisible) {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops loader id 0 so a recreated fragment starts a new load.
        getLoaderManager().destroyLoader(0);
    }

    public void onItemClick(final AdapterView parent, final View view, final int position, long id) {
        // The tapped position indexes straight into items.
        showDetails((HistoryItem) items.get(position));
    }

    /**
     * Loads when the last visible row reaches the second-to-last item, e.g. first 10 + visible 8 =
     * 18 >= 19 - 1 with 19 rows; a zero visible count, as when no rows are laid out, never
     * triggers a load.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Near the end of the list: fetch the next page
        if (!isLoading() && hasMore() && visibleItemCount != 0
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadNextPage();
        } else {
            // Logged on every scroll callback that does not load, not only when results run out.
            DebugLog.log("NO RES");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


}
