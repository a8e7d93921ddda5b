package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.dialog.DialogBuilder;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FormValidator;
import app.ui.UserSession;

public class NewSupportActivity extends ActionBarActivity implements View.OnClickListener {

    private EditText subjectInput, messageInput;
    private String baseUrl;

    private boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(subjectInput)) {
            valid = false;
        }
        if (!FormValidator.isRequired(messageInput)) {
            valid = false;
        }
        return valid;
    }

    final void submitTicket() {
        String[] credentials = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/support_new");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("subject", subjectInput.getText().toString().trim());
        request.addParam("message", messageInput.getText().toString().trim());
        if (NetworkUtil.isConnected(this)) {
            new SupportSubmitTask(this, this, request).execute();
        } else {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    final void showMessage(Context context, String title, String text, boolean close) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new SupportDismissListener(this));
        builder.create().show();
    }

    final void onTicketSubmitted() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        FieldValidator.hideKeyboard(messageInput, this);
        if (isFormValid()) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setCancelable(false);
            builder.setTitle("New Ticket");
            builder.setMessage("Are you sure to want to submit?");
            builder.setPositiveButton("YES", new SupportConfirmClickListener(this));
            builder.setNegativeButton("NO", new SupportCancelListener(this));
            builder.create().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_support_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        subjectInput = (EditText) findViewById(R.id.etSubject);
        messageInput = (EditText) findViewById(R.id.etMessage);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
