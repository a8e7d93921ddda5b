/*
 * Lists support tickets for one Account in a pull-to-refresh ListView, fetched by a SupportLoader
 * under loader id 0. onResume rebuilds that loader each time, and onLoadFinished passes its
 * results to setItems, which updates the tickets list, notifies the adapter and restores any
 * scroll position saved across recreation. Scrolling near the bottom forces another load while the
 * loader reports more pages. A pull-down refresh clears the list and resets the loader. Tapping a
 * row opens SupportMessageActivity with that ticket as a Bill, and the add button opens
 * NewSupportActivity.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.getbase.floatingactionbutton.AddFloatingActionButton;

import app.ui.DomainPrefs;
import model.Account;
import model.Bill;

import java.util.ArrayList;

public class SupportActivity extends ActionBarActivity implements LoaderManager.LoaderCallbacks,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private Account service;
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private AddFloatingActionButton addButton;
    boolean loading = false;
    /**
     * Current ticket rows; onItemClick indexes this list by row position, so it must stay in step
     * with what the list shows.
     */
    ArrayList tickets = new ArrayList();
    private int savedPosition;
    private int savedTop;
    private SupportListAdapter adapter;
    private String serverUrl;

     {
        // Instance initializer: the adapter exists before onCreate, so setAdapter there never
        // receives null.
        adapter = new SupportListAdapter(this, this);
    }

    static int loadCounter = 0;

    /**
     * Only forces a load when loader 0 exists; before onResume has initialized it, this does
     * nothing.
     */
    private void reloadLoader() {
        Loader loader = getSupportLoaderManager().getLoader(0);
        if (loader != null) {
            loader.forceLoad();
        }
    }

    /**
     * A missing loader counts as loading, which stops onScroll from paging and stops reloadItems
     * unless holdPrevious is true.
     */
    final boolean isLoading() {
        Loader loader = getSupportLoaderManager().getLoader(0);
        return loader == null ? true : ((SupportLoader) loader).isLoading();
    }


    final boolean canLoadMore() {
        Loader loader = getSupportLoaderManager().getLoader(0);
        return loader == null ? false : ((SupportLoader) loader).hasMoreMessages();
    }

    public boolean hasError() {
        Loader loader = getSupportLoaderManager().getLoader(0);
        return loader == null ? false : ((SupportLoader) loader).hasError();
    }

    /**
     * Runs when idle, or at any time when holdPrevious is true (as onRefresh passes); it empties
     * the list, resets the loader with the given constraint, then forces a fresh load.
     */
    public void reloadItems(boolean holdPrevious, String constraint) {
        if (!isLoading() || holdPrevious) {
            tickets.clear();
            adapter.notifyDataSetInvalidated();

            ((SupportLoader) getSupportLoaderManager().getLoader(0)).resetState(constraint);
            reloadLoader();
        }
    }


    @SuppressWarnings("unchecked")
    public void setItems(Loader loader, ArrayList newItems) {
        // Only a non-empty result replaces the list; a null or empty page leaves tickets as it
        // was, for example still empty after a refresh cleared it.
        if ((newItems != null) && newItems.size() > 0) {
            tickets = newItems;
        }

        adapter.notifyDataSetChanged();
        // position -1 means there was no scrolling related to screen
        // rotation
        if (savedPosition != ListView.INVALID_POSITION) {
            // Restores the scroll spot saved in onSaveInstanceState once, then marks it used so
            // later loads do not jump back.
            listView.setSelectionFromTop(this.savedPosition,
                    this.savedTop);
            savedPosition = ListView.INVALID_POSITION;
        }
        // Clears the flag set in onRefresh and stops the swipe spinner, after both refresh and
        // paging loads.
        this.loading = false;
        refreshLayout.setRefreshing(false);

    }

    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Called through initLoader in onResume; the loader gets the server base URL and the
        // account's address.
        return new SupportLoader(this, serverUrl, service.getAddress());
    }

    @Override
    public void onLoadFinished(Loader mLoader, Object o) {
        setItems(mLoader, (ArrayList) o);
    }

    @Override
    public void onLoaderReset(Loader mLoader) {

    }


    @Override
    public void onClick(View v) {
        Intent ans = new Intent(this, NewSupportActivity.class);
        startActivity(ans);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        service = (Account) getIntent().getSerializableExtra("SERV");
        getSupportActionBar().setTitle(service.getPhone());


        // A domain saved in DomainPrefs takes priority; otherwise a fixed host joined with the
        // DOMAIN_REQ_URL string resource is used.
        if(DomainPrefs.getDomainName(this)!=null){
            serverUrl = DomainPrefs.getDomainName(this);
        }else {
            serverUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.supportContainer);
        listView = (ListView) findViewById(R.id.lvSupportList);

        addButton = (AddFloatingActionButton) findViewById(R.id.normal_plus);
        addButton.setOnClickListener(this);


        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue), getResources().getColor(R.color.green),
                getResources().getColor(R.color.orange), getResources().getColor(R.color.purple));
        refreshLayout.setOnRefreshListener(this);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        listView.setDrawSelectorOnTop(true);
        listView.setAdapter(adapter);

    }

    @Override
    public void onRefresh() {
        // Passing holdPrevious as true forces the reset even while a load is still running.
        this.loading = true;
        reloadItems(true, null);
    }

    @Override
    protected void onDestroy() {
        getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row position maps directly to an index in tickets; the Bill is passed under "SPP", the
        // key SupportMessageActivity reads.
        Bill ticket = (Bill) tickets.get(position);
        Intent intent = new Intent(this, SupportMessageActivity.class);
        intent.putExtra("SPP", ticket);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this between onStart and onResume, so the saved position is in place
        // before onResume creates the loader whose results setItems scrolls to.
        if (savedInstanceState != null) {
            service = (Account) savedInstanceState.getSerializable("SER");
        }
        if (savedInstanceState != null) {
            this.savedPosition = savedInstanceState.getInt("position",
                    ListView.INVALID_POSITION);
            this.savedTop = savedInstanceState.getInt("top", 0);
        } else {
            this.savedPosition = ListView.INVALID_POSITION;
            this.savedTop = 0;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Destroying first makes initLoader call onCreateLoader for a new loader, so each return
        // to this screen starts from a fresh loader instead of reusing the old one.
        getSupportLoaderManager().destroyLoader(0);
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("SER", service);
        int top = 0;
        // The first visible child's top is its pixel offset from the list's top edge, negative
        // when the child is partly scrolled off: -40 with position 5 restores row 5 shifted up 40
        // pixels.
        View cv = this.listView.getChildAt(0);
        if (cv != null) {
            top = cv.getTop();
        }
        outState.putInt("position",
                this.listView.getFirstVisiblePosition());
        outState.putInt("top", top);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!isLoading() && canLoadMore()) {
            if (visibleItemCount != 0) {
                // Loads when the last visible row reaches the next-to-last item: with first at 10,
                // 8 visible and 19 in total, 18 >= 18, so the next page is fetched.
                if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1)) {
                    reloadLoader();
                }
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
