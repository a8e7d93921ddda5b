package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.content.Intent;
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
import data.AvatarHelper;

public class ChangePasswordActivity extends ActionBarActivity implements View.OnClickListener {

    private EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    private String baseUrl;
    AvatarHelper database;

    private boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(oldPasswordInput)) {
            valid = false;
        }
        if (!FormValidator.isPasswordLongEnough(newPasswordInput, "New")) {
            valid = false;
        }
        if (!FormValidator.passwordsMatch(newPasswordInput, confirmPasswordInput)) {
            valid = false;
        }
        return valid;
    }

    final void requestPasswordChange() {
        FieldValidator.hideKeyboard(confirmPasswordInput, this);
        if (isFormValid()) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setCancelable(false);
            builder.setTitle("Change Password");
            builder.setMessage("Are you sure to want to change your password?");
            builder.setPositiveButton("YES", new ChangePasswordConfirmListener(this));
            builder.setNegativeButton("NO", new ChangePasswordCancelListener(this));
            builder.create().show();
        }
    }

    final void changePassword() {
        String[] credentials = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/changepass");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("old", oldPasswordInput.getText().toString().trim());
        request.addParam("new", newPasswordInput.getText().toString().trim());
        if (NetworkUtil.isConnected(this)) {
            new ChangePasswordTask(this, this, request).execute(new Void[0]);
        } else {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    final void showAlert(Context context, String title, String text, boolean close) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new ChangePasswordDismissListener(this));
        builder.create().show();
    }

    final void openLogin() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        requestPasswordChange();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        database = new AvatarHelper(this);
        oldPasswordInput = (EditText) findViewById(R.id.etOldPassword);
        newPasswordInput = (EditText) findViewById(R.id.etNewPassword);
        confirmPasswordInput = (EditText) findViewById(R.id.etConfirmPassword);
        confirmPasswordInput.setOnEditorActionListener(new ChangePasswordEditorListener(this));
        findViewById(R.id.btnChangePassword).setOnClickListener(this);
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
