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

public class ChangePinActivity extends ActionBarActivity implements View.OnClickListener {

    private EditText oldPinInput, newPinInput, confirmPinInput;
    private String baseUrl;

    private boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(oldPinInput)) {
            valid = false;
        }
        if (!FormValidator.isPinLongEnough(newPinInput, "New")) {
            valid = false;
        }
        if (!FormValidator.pinsMatch(newPinInput, confirmPinInput)) {
            valid = false;
        }
        return valid;
    }

    final void requestPinChange() {
        FieldValidator.hideKeyboard(confirmPinInput, this);
        if (isFormValid()) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setCancelable(false);
            builder.setTitle("Change PIN");
            builder.setMessage("Are you sure to want to change your PIN?");
            builder.setPositiveButton("YES", new ChangePinConfirmListener(this));
            builder.setNegativeButton("NO", new ChangePinDismissListener(this));
            builder.create().show();
        }
    }

    final void changePin() {
        String[] credentials = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/changepin");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("old", oldPinInput.getText().toString().trim());
        request.addParam("new", newPinInput.getText().toString().trim());
        if (NetworkUtil.isConnected(this)) {
            new ChangePinTask(this, this, request).execute(new Void[0]);
        } else {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    final void showAlert(Context context, String title, String text, boolean close) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new ChangePinCloseListener(this, close));
        builder.create().show();
    }

    final void closeScreen() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        requestPinChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pin_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        oldPinInput = (EditText) findViewById(R.id.etOldPin);
        newPinInput = (EditText) findViewById(R.id.etNewPin);
        confirmPinInput = (EditText) findViewById(R.id.etConfirmPin);
        confirmPinInput.setOnEditorActionListener(new ChangePinEditorListener(this));
        findViewById(R.id.btnChangePin).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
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
