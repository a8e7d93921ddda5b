package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.dialog.DialogBuilder;

import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import model.Account;

public class DashboardActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    String baseUrl;
    TextView balanceText;
    double balance;
    int pin;
    private String[] serviceNames, serviceCodes;

    final void retry() {
        if (NetworkUtil.isConnected(this)) {
            new DashboardTask(this).execute();
        } else {
            showRetry("Internet connection is not available");
        }
    }

    final void showRetry(String error) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Error");
        builder.setMessage(error);
        builder.setPositiveButton("RETRY", new DashboardRetryListener(this));
        builder.setNegativeButton("CLOSE", new DashboardCloseListener(this));
        builder.create().show();
    }

    final void showMessage(String title, String message) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DashboardDismissListener(this));
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Account account = new Account();
        account.setPhone(serviceNames[position]);
        account.setAddress(serviceCodes[position]);
        account.setPoints(pin);
        Class screen = null;
        switch (serviceCodes[position]) {
            case "flexiload":
                screen = RequestActivity.class;
                break;
            case "sms":
            case "prepaidcard":
            case "billpay":
                screen = SMSActivity.class;
                break;
            case "history":
                screen = HistoryActivity.class;
                break;
            case "support":
                screen = SupportActivity.class;
                break;
            case "profile":
                screen = MyProfileActivity.class;
                break;
            case "pin":
                screen = ChangePinActivity.class;
                break;
            case "password":
                screen = ChangePasswordActivity.class;
                break;
        }
        if (screen != null) {
            Intent intent = new Intent(this, screen);
            intent.putExtra("SERV", account);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_layout);
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        balanceText = (TextView) findViewById(R.id.txtBalance);
        findViewById(R.id.btnAddFund).setOnClickListener(new DashboardAddFundListener(this));
        serviceNames = getResources().getStringArray(R.array.service_names);
        serviceCodes = getResources().getStringArray(R.array.service_codes);
        GridView grid = (GridView) findViewById(R.id.gvServices);
        grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, serviceNames));
        grid.setOnItemClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.google.a.a.a.p.a((Context) this).a(this);
        retry();
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.a.a.a.p.a((Context) this).b(this);
    }
}
