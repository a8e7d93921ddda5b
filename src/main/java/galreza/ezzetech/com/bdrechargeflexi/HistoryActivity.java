/*
 * Shows a paged transaction history for one Account passed in the launching intent. A
 * HistoryLoader with id 0, built from the resolved domain URL and the account address, fetches the
 * data; onLoadFinished hands results to deliverItems, which swaps the item list, notifies the
 * adapter, restores a saved scroll position once and stops the swipe spinner. Swipe-to-refresh
 * goes through refresh, which clears the list, resets the loader with a filter and forces a load,
 * while onScroll requests further pages near the end of the list. Tapping a row parses that item's
 * text fields into a details dialog.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.app.SearchManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.history.HistoryLoader;
import app.ui.DomainPrefs;
import com.app.dialog.DialogBuilder;
import app.ui.StatusColors;
import model.Account;
import model.HistoryItem;

public class HistoryActivity
        extends ActionBarActivity
        implements LoaderManager.LoaderCallbacks, SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    private SwipeRefreshLayout refreshLayout;
    private ListView historyList;
    private String domainUrl;
    /**
     * Scroll position and pixel offset kept across recreation; deliverItems applies them once,
     * then sets savedPosition to INVALID_POSITION. The field starts at 0 rather than
     * INVALID_POSITION, so without restored state the first delivery calls setSelectionFromTop(0,
     * 0).
     */
    private int savedPosition;
    private int savedTop;
    static int requestCount = 0;
    private Account service;
    /**
     * Set to true by onRefresh and back to false in deliverItems.
     */
    boolean loading = false;
    /**
     * Current rows; onItemClick indexes it by list position, and deliverItems replaces the
     * reference with the loader's list instead of copying into it.
     */
    ArrayList items = new ArrayList();


    private HistoryListAdapter adapter = new HistoryListAdapter(this,this);

    private void showDetails(HistoryItem historyItem) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        // The title uses the account phone, the same text as the action bar title.
        builder.setTitle(service.getPhone() + " Details");
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.sms_details_dialog, null);
        TextView number = (TextView) layout.findViewById(R.id.txtNumber);
        TextView type = (TextView) layout.findViewById(R.id.txtType);
        TextView amount = (TextView) layout.findViewById(R.id.txtAmount);
        TextView cost = (TextView) layout.findViewById(R.id.txtCost);
        TextView trxId = (TextView) layout.findViewById(R.id.txtTrxId);
        TextView status = (TextView) layout.findViewById(R.id.txtStatus);
        TextView date = (TextView) layout.findViewById(R.id.txtDateTime);
        builder.setView(layout);
        try {
            // Parsing expects getNumber as "<number> <type>", line1 as two "label:value" parts
            // joined by "-", and line2 as "label:value". Example: line1 "Amount: 50 - Cost: 49.5"
            // gives amount "50" and cost "49.5". A missing part throws
            // ArrayIndexOutOfBoundsException, which is caught: fields set before it keep their
            // text, later ones stay blank, and the dialog is still shown.
            String[] numbers = historyItem.getNumber().split(" ");
            number.setText(numbers[0].trim());
            type.setText(numbers[1].trim());
            String[] amounts = historyItem.getLine1().trim().split("-");
            amount.setText(amounts[0].trim().split(":")[1].trim());
            cost.setText(amounts[1].trim().split(":")[1].trim());
            date.setText(historyItem.getShowDate());
            StatusColors.applyStatusColor(status, historyItem.getStatus());
            status.setText(historyItem.getStatus());
            trxId.setText(historyItem.getLine2().trim().split(":")[1].trim());
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        builder.setPositiveButton("CLOSE", new HistoryDismissListener(this));
        builder.create().show();
    }

    /**
     * Sets the icon background from the asset "services/<service>.png" and returns true once the
     * stream is closed; an IOException at any step is printed and gives false.
     */
    boolean loadServiceIcon(ImageView icon, HistoryItem historyItem) {
        boolean status = false;
        AssetManager am = this.getAssets();
        try {
            InputStream stream = am.open("services/" + historyItem.getService() + ".png");
            Drawable drawable = Drawable.createFromStream(stream, historyItem.getService());
            icon.setBackground(drawable);
            stream.close();
            status = true;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return status;
    }

    private void loadNextPage() {
        // Forces a load on loader id 0; when no loader exists the call does nothing.
        Loader loader = getSupportLoaderManager().getLoader(0);

        // only if we have a loader
        if (loader != null) {
            loader.forceLoad();
        }
    }

    /**
     * Check if we are currently loading items.
     *
     * @return boolean to check if we are currently loading or not
     */
    final boolean isLoading() {
        // get the loader
        HistoryLoader loader = (HistoryLoader)
                getSupportLoaderManager().getLoader(0);

        // without a loader, report true
        return loader != null ? loader.isLoading() : true;
    }

    /**
     * Without a loader this reports no more pages; together with isLoading reporting true in that
     * case, it keeps onScroll from requesting pages.
     */
    final boolean hasMore() {
        // get the loader
        HistoryLoader loader = (HistoryLoader)
                getSupportLoaderManager().getLoader(0);
        return loader != null ? loader.hasMore() : false;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Called through initLoader in onCreate, which sets domainUrl and service before that
        // call, as this constructor needs both.
        return new HistoryLoader(this, domainUrl, service.getAddress());
    }

    // Called when we need to refresh the current items (swipe to refresh).
    @Override
    public void onRefresh() {
        loading = true;
        // Force is true, so the refresh happens even while a load is running; no filter is passed.
        refresh(true, null);
    }

    @Override
    public void onLoaderReset(Loader mLoader) {

    }

    @Override
    public void onLoadFinished(Loader mLoader, Object items) {
        // The untyped result is cast to ArrayList before delivery.
        deliverItems(mLoader, (ArrayList) items);
    }

    public void deliverItems(Loader mLoader, ArrayList data) {
        // A null or empty result leaves the previous list in place; the adapter is notified either
        // way.
        if (data != null && data.size() > 0) {
            items= data;
        }
        adapter.notifyDataSetChanged();
        if (savedPosition != ListView.INVALID_POSITION) {
            historyList.setSelectionFromTop(savedPosition, savedTop);
            savedPosition = ListView.INVALID_POSITION;
        }

        loading = false;
        // Stopping the spinner here covers both swipe refreshes and scroll-triggered loads.
        refreshLayout.setRefreshing(false);
    }

    /**
     * Refresh the items, optionally forcing a refresh.
     *
     * @param forceRefresh boolean to force a refresh of the items
     */
    public void refresh(boolean forceRefresh, String filter) {
        // if we are not currently loading items or a force refresh is requested
        if (!isLoading() || forceRefresh) {
            // The list is emptied and the adapter invalidated before the loader is reset, so rows
            // stay empty until deliverItems brings new data.
            items.clear();
            adapter.notifyDataSetInvalidated();
            HistoryLoader loader = (HistoryLoader)
                    getSupportLoaderManager().getLoader(0);

            // The loader is used without a null check, so refresh relies on initLoader having run
            // in onCreate.
            loader.reset(filter);

            loadNextPage();
        }
    }

    /**
     * Reports false when no loader exists; otherwise the answer comes from HistoryLoader.
     */
    public boolean hasPendingRequest() {
        // get the loader to get items
        HistoryLoader loader = (HistoryLoader)
                getSupportLoaderManager().getLoader(0);
        // return if this loader has pending requests
        return loader != null ? loader.hasPendingRequest() : false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.history_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The account comes in under the "SERV" extra and is read at once for the title; saved
        // state uses the separate key "SER".
        service = (Account) getIntent().getSerializableExtra("SERV");
        getSupportActionBar().setTitle(service.getPhone());
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.historyContainer);
        historyList = (ListView) findViewById(R.id.lvHistoryList);
        this.historyList.setOnScrollListener(this);
        historyList.setOnItemClickListener(this);
        historyList.setDrawSelectorOnTop(true);
        historyList.setAdapter(adapter);
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.green, R.color.orange, R.color.purple);
        refreshLayout.setOnRefreshListener(this);
        // Prefers the stored domain name; only null falls back to the default host plus
        // DOMAIN_REQ_URL, so an empty stored value is used as it is.
        if (DomainPrefs.getDomainName(this) != null) {
            domainUrl = DomainPrefs.getDomainName(this);
        } else {
            domainUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        // Id 0 is the loader that every getLoader(0) call in this class reads.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Inflate menu search
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchManager searchService = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) item.getActionView();
        // Adds the search action and turns off the extracted and fullscreen editor modes, on top
        // of the view's existing IME options.
        searchView.setImeOptions(searchView.getImeOptions()
                | EditorInfo.IME_ACTION_SEARCH
                | EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (null != searchView) {
            searchView.setSearchableInfo(searchService.getSearchableInfo(this.getComponentName()));
            // Query text changes go to HistorySearchListener, which is given this activity and the
            // search view.
            searchView.setOnQueryTextListener(new HistorySearchListener(this, searchView));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The loader is destroyed before super.onDestroy, so it is removed from the loader manager
        // while the activity is still valid.
        this.getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView a, View v, int position, long id) {
        // The clicked row's position is used directly as the index into items.
        showDetails((HistoryItem) items.get(position));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back is consumed here and returns true, so the slide-out animation takes the place
            // of the default back handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up button acts like back: it finishes with the same slide animation.
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The account is reloaded from the "SER" key written by onSaveInstanceState; missing
            // scroll values default to INVALID_POSITION and 0.
            service = (Account) savedInstanceState.getSerializable("SER");
        }
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("position", ListView.INVALID_POSITION);
            savedTop = savedInstanceState.getInt("top", 0);
        } else {
            savedPosition = ListView.INVALID_POSITION;
            savedTop = 0;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putSerializable("SER", service);

        // Saves the first visible index and the pixel top of the first child (0 when the list has
        // no children), so a row scrolled part-way out comes back at the same offset.
        View v = historyList.getChildAt(0);
        int top = (v == null) ? 0 : v.getTop();
        outState.putInt("position", historyList.getFirstVisiblePosition());
        outState.putInt("top", top);

        super.onSaveInstanceState(outState);
    }

    /**
     * Example: first 10, visible 8, total 19 gives 18 >= 18, so the next page is requested one row
     * before the end; with visibleItemCount 0, before layout, no load is triggered.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // if we are not currently loading
        if (!isLoading()&& hasMore()) {
            // calculate if we need to load more items
            if ( !(visibleItemCount == 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1) ) {
                loadNextPage();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    protected void onStart() {
        super.onStart();
        com.google.a.a.a.p.a((Context) this).a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.a.a.a.p.a((Context) this).b(this);
    }
}
