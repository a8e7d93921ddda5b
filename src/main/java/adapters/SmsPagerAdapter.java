package adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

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
            HistoryFragment history = new HistoryFragment();
            history.setFilter(account);
            return history;
        }
        switch (account.getAddress()) {
            case "sms":
                SmsFragment sms = new SmsFragment();
                sms.setCallback(account);
                return sms;
            case "prepaidcard":
                BuyPrepaidFragment card = new BuyPrepaidFragment();
                card.setCallback(account);
                return card;
            case "billpay":
                TransactionFragment bill = new TransactionFragment();
                bill.setCallback(account);
                return bill;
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
