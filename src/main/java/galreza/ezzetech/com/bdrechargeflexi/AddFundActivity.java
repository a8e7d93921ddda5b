package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.app.dialog.DialogBuilder;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.UserSession;

public class AddFundActivity extends ActionBarActivity {

    ProgressBar progressBar;
    WebView webView;
    private String baseUrl;

    final void confirmAddFund() {
        if (!NetworkUtil.isConnected(this)) {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
            return;
        }
        String[] credentials = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/addfund");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        progressBar.setVisibility(ProgressBar.VISIBLE);
        webView.setWebViewClient(new AddFundWebViewClient(this));
        webView.loadUrl(request.getUrl() + "?" + request.buildQuery());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fund_layout);
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);

        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Add Fund");
        builder.setMessage("Add fund?");
        builder.setPositiveButton("YES", new AddFundClickListener(this));
        builder.setNegativeButton("NO", new AddFundDismissListener(this));
        builder.create().show();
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
