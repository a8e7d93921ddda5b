package app.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.be;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bl;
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
import galreza.ezzetech.com.bdrechargeflexi.R;
import model.Account;
import model.HistoryItem;

import java.util.ArrayList;

public class HistoryFragment extends Fragment implements be, bl, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ListView listView;
    private HistoryAdapter adapter;
    private String url;
    private Account filter;
    private SwipeRefreshLayout refreshLayout;
    private int savedPosition;
    private int savedTop;
    boolean loading = false;
    ArrayList items = new ArrayList();
    static int pageIndex = 0;

    public HistoryFragment() {
        adapter = new HistoryAdapter(this, h());
    }

    private void loadNextPage() {
        android.support.v4.a.m loader = o().b(0);
        if (loader != null)
            loader.j();
    }

    final boolean isLoading() {
        android.support.v4.a.m loader = o().b(0);
        return (loader != null) ? ((HistoryLoader) loader).isLoading() : true;
    }

    final boolean hasMore() {
        android.support.v4.a.m loader = o().b(0);
        return (loader != null) ? ((HistoryLoader) loader).hasMore() : false;
    }

    private void showDetails(HistoryItem historyItem) {
        com.a.a.o dialog = new com.a.a.o(h());
        dialog.a(false);
        dialog.b(filter.getPhone() + " Details");
        LayoutInflater inflater = h().getLayoutInflater();


        if (filter.getAddress().equalsIgnoreCase("prepaidcard")) {
            View view = inflater.inflate(R.layout.prepaid_card_history_row, null);

            TextView txtOpt = (TextView) view.findViewById(R.id.txtOpt);
            TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            TextView txtCost = (TextView) view.findViewById(R.id.txtCost);
            TextView txtSerial = (TextView) view.findViewById(R.id.txtSerial);
            TextView txtPIN = (TextView) view.findViewById(R.id.txtPIN);
            TextView txtStatus = (TextView) view.findViewById(R.id.txtStatus);
            TextView txtDateTime = (TextView) view.findViewById(R.id.txtDateTime);

            dialog.a(view);

            try {
                if (!historyItem.getProvider().equals("-1")) {
                    txtOpt.setText(historyItem.getProvider());
                } else {
                    txtOpt.setText(historyItem.getNumber());
                }

                String[] line1 = historyItem.getLine1().trim().split("-");
                txtAmount.setText(line1[0].trim().split(":")[1].trim());
                txtCost.setText(line1[1].trim().split(":")[1].trim());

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

            dialog.a(view);

            try {
                if (!historyItem.getProvider().equals("-1")) {

                    txtProvider.setText(historyItem.getProvider().trim().split(":")[1]);
                }
                txtNumber.setText(historyItem.getNumber().split(" ")[0].trim());

                String line1[] = historyItem.getLine1().trim().split("-");
                txtAmount.setText(line1[0].trim().split(":")[1].trim());
                txtCost.setText(line1[1].trim().split(":")[1].trim());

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

            dialog.a(view);

            try {
                txtNumber.setText(historyItem.getNumber());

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

        dialog.b("CLOSE", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        dialog.a().show();

    }

    public android.support.v4.a.m a(int i, Bundle bundle) {
        android.support.v4.a.m loader = new HistoryLoader(h(), url, filter.getAddress());
        return loader;
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle options) {
        View view = inflater.inflate(R.layout.sms_logs_fragment, container, false);

        listView = (ListView) view.findViewById(R.id.lvSMSLogsList);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setDrawSelectorOnTop(true);
        listView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.smsContainer);
        refreshLayout.setColorSchemeColors(R.color.blue, R.color.green, R.color.orange, R.color.purple);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    public void a() {
        loading = true;

        o().a(0);

        o().a(0, null, this);
    }

    public void a(Bundle state) {
        super.a(state);
        d(false);

        if (state != null) {
            savedPosition = state.getInt("position", -1);
            savedTop = state.getInt("top", 0);
        } else {
            savedPosition = -1;
            savedTop = 0;
        }

        if (DomainPrefs.getDomainName(h()) != null) {
            url = DomainPrefs.getDomainName(h());
        } else {
            url = "http://topup.example" + i().getString(R.string.DOMAIN_REQ_URL);
        }
    }

    public void a(android.support.v4.a.m loader) {
    }

    public void a(android.support.v4.a.m loader, Object data) {
        ArrayList result = (ArrayList) data;

        showItems(loader, result);
    }

    public void showItems(android.support.v4.a.m loader, ArrayList result) {
        if (result != null && result.size() > 0) {
            items = result;
        }

        adapter.notifyDataSetChanged();

        if (savedPosition != -1) {
            listView.setSelectionFromTop(savedPosition, savedTop);
            savedPosition = -1;
        }

        loading = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        super.a(menu, inflater);
    }

    public void setFilter(Account account) {
        filter = account;
        pageIndex = 0;
    }

    public boolean a(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            return true;
        }
        return super.a(item);
    }

    public boolean hasResults() {
        android.support.v4.a.m loader = o().b(0);
        return (loader != null) ? ((HistoryLoader) loader).hasResults() : false;
    }

    public void e(Bundle outState) {
        View v = listView.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();

        outState.putInt("position", listView.getFirstVisiblePosition());
        outState.putInt("top", top);

        super.e(outState);
    }

    @Override
    public void e(boolean isFragmentVisible) {
        super.e(isFragmentVisible);
        if (isFragmentVisible) {
            o().a(0, null, this);
        }
    }

    @Override
    public void r() {
        super.r();
        o().a(0);
    }

    public void onItemClick(final AdapterView parent, final View view, final int position, long id) {
        showDetails((HistoryItem) items.get(position));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Near the end of the list: fetch the next page
        if (!isLoading() && hasMore() && visibleItemCount != 0
                && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            loadNextPage();
        } else {
            DebugLog.log("NO RES");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


}
