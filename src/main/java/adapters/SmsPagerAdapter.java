package adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.history.HistoryFragment;
import app.history.SmsFragment;
import model.Account;

/** The two pages of a service's screen: NEW, the service's own form, and HISTORY, its sends. */
public class SmsPagerAdapter extends FragmentPagerAdapter {

    private final Account account;

    public SmsPagerAdapter(FragmentManager manager, Account account) {
        super(manager);
        this.account = account;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 1) {
            HistoryFragment history = new HistoryFragment();
            history.setFilter(account);
            return history;
        }
        switch (account.getAddress()) {
            case "sms":
                SmsFragment sms = new SmsFragment();
                sms.setCallback(account);
                return sms;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "NEW" : "HISTORY";
    }
}
