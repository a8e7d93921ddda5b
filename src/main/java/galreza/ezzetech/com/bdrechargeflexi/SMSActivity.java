/*
 * Shows a tabbed pager of SMS pages for one Account passed in the launching Intent under the
 * "SERV" key. onCreate sets up the toolbar, reads the account, hands it to SmsPagerAdapter for the
 * ViewPager, then links the SlidingTabLayout to the pager and registers this activity for page
 * changes. The Back key and the toolbar's Up button both finish the activity with the same
 * slide-out animation. The account is also written to and read from saved state under a separate
 * "SER" key.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;

import adapters.SmsPagerAdapter;
import model.Account;

public class SMSActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {
    private SmsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private Toolbar toolbar;
    private Account account;

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Moves the pager to the chosen page with smooth scrolling and re-applies the accent
        // indicator color so the selected tab stays highlighted.
        viewPager.setCurrentItem(i,true);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_layout);

        toolbar = (Toolbar)findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        viewPager = (ViewPager)findViewById(R.id.smspager);
        // Precondition: the launching Intent must carry an Account under "SERV", because its phone
        // number is read for the title on the next line.
        account = (Account) getIntent().getSerializableExtra("SERV");
        getSupportActionBar().setTitle(account.getPhone());
        pagerAdapter = new SmsPagerAdapter(getSupportFragmentManager(), account);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (SlidingTabLayout)findViewById(R.id.smstabs);
        tabLayout.setCustomTabView(R.layout.custom_tab_view, R.id.tabText);
        tabLayout.setDistributeEvenly(true);

        // Page-change events are registered with the tab layout rather than directly on the
        // ViewPager.
        tabLayout.setOnPageChangeListener(this);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.primary));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.accent));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            // Called after finish so the closing transition uses the platform slide animations
            // instead of the default.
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
        // This runs after onCreate, so it replaces the account read from the Intent; the adapter
        // built in onCreate keeps the instance it was given.
        if(savedInstanceState != null){
            account = (Account)savedInstanceState.getSerializable("SER");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "SER", not the Intent's "SERV" key; onRestoreInstanceState reads it back
        // under "SER".
        outState.putSerializable("SER", account);
        super.onSaveInstanceState(outState);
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
