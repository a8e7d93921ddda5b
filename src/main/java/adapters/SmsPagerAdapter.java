package adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import app.history.BuyPrepaidFragment;
import app.history.HistoryFragment;
import app.history.SmsFragment;
import app.history.TransactionFragment;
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
            return new HistoryFragment();
        }
        switch (account.getAddress()) {
            case "sms":
                return new SmsFragment();
            case "prepaidcard":
                return new BuyPrepaidFragment();
            case "billpay":
                return new TransactionFragment();
        }
        return null;
    }

    /** Gives the account to the page, a new one or one that the FragmentManager restored when the screen was made anew. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = (Fragment) super.instantiateItem(container, position);
        if (page instanceof HistoryFragment) {
            ((HistoryFragment) page).setFilter(account);
        } else if (page instanceof SmsFragment) {
            ((SmsFragment) page).setAccount(account);
        } else if (page instanceof BuyPrepaidFragment) {
            ((BuyPrepaidFragment) page).setAccount(account);
        } else if (page instanceof TransactionFragment) {
            ((TransactionFragment) page).setAccount(account);
        }
        return page;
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
