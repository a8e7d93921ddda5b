/*
 * Edits the signed-in user's profile. onCreate fills the form from the profile stored through
 * AvatarHelper and resolves the base URL. The update button validates the form and asks for
 * confirmation. submitUpdate sends a GET to baseUrl plus "/profile" with the session credentials,
 * full name and mobile through ProfileUpdateTask. The dialog buttons are handled by the Profile
 * listener classes, each given this activity.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.app.dialog.DialogBuilder;

import data.AvatarHelper;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DebugLog;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FormValidator;
import app.ui.UserSession;
import model.Order;

public class MyProfileActivity
        extends ActionBarActivity
        implements View.OnClickListener {
    /**
     * Opened and closed around the single read in loadProfile.
     */
    AvatarHelper profileDb;
    private EditText userNameInput, emailInput;
    EditText fullNameInput;
    EditText mobileInput;
    private Button updateButton;
    private String baseUrl;
    /**
     * After loadProfile it holds the user name as its name and the email as its reference; it
     * stays null when no profile row exists.
     */
    Order profile;

    /**
     * Reads only the first row by column index: 0 user name, 1 full name, 2 mobile, 3 email. With
     * no rows the fields keep their layout text and profile is not created. The cursor is closed
     * before the helper that opened it.
     */
    private void loadProfile() {
        profileDb.open();
        Cursor data = profileDb.getProfile();
        if (data.getCount() > 0) {
            data.moveToFirst();
            profile = new Order();
            userNameInput.setText(data.getString(0));
            profile.setName(data.getString(0));
            fullNameInput.setText(data.getString(1));
            mobileInput.setText(data.getString(2));
            emailInput.setText(data.getString(3));
            profile.setReference(data.getString(3));
        }
        data.close();
        profileDb.close();
    }

    /**
     * Non-cancelable dialog with the given title and message; its OK button goes to
     * ProfileDismissListener.
     */
    final void showMessage(Context context, String title, String message, boolean cancel) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new ProfileDismissListener(this));
        builder.create().show();
    }

    /**
     * Every check runs: the email must be present and well formed, while full name and mobile only
     * need to be present. The user name field is not checked.
     */
    private boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(fullNameInput)) {
            valid = false;
        }
        if (!FormValidator.isRequired(emailInput)) {
            valid = false;
        }
        if (!FormValidator.isRequired(mobileInput)) {
            valid = false;
        }
        if (!FormValidator.isValidEmail(emailInput, true)) {
            valid = false;
        }
        return valid;
    }

    /**
     * The YES and NO buttons go to ProfileConfirmClickListener and ProfileCancelListener.
     */
    final void confirmUpdate() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Profile Update");
        builder.setMessage("Are you sure to want to update?");
        builder.setPositiveButton("YES", new ProfileConfirmClickListener(this));
        builder.setNegativeButton("NO", new ProfileCancelListener(this));
        builder.create().show();
    }

    final void submitUpdate() {
        FieldValidator.hideKeyboard(mobileInput, this);
        String url = baseUrl + "/profile";
        // The credentials are read by position, [0] user and [1] password; the email and user name
        // fields are not sent. No validation happens here, so isFormValid has to run first, as
        // onClick does.
        String credentials[] = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("name", fullNameInput.getText().toString().trim());
        request.addParam("mobile", mobileInput.getText().toString().trim());
        DebugLog.log(request.getUrl());
        boolean isOnline = NetworkUtil.isConnected(this);
        // Offline, nothing is sent and only a long toast is shown.
        if (isOnline) {
            new ProfileUpdateTask(this, this, request).execute();
        } else {
            Toast.makeText(this, "No Internet connection available", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The confirmation dialog appears only for a valid form; an invalid one gets no dialog.
        if (isFormValid()) {
            confirmUpdate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_profile_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        profileDb = new AvatarHelper(this);
        userNameInput = (EditText) findViewById(R.id.etUserName);
        fullNameInput = (EditText) findViewById(R.id.etFullName);
        emailInput = (EditText) findViewById(R.id.etEmail);
        mobileInput = (EditText) findViewById(R.id.etMobile);
        updateButton = (Button) findViewById(R.id.btnUpdate);
        updateButton.setOnClickListener(this);
        // Only null falls back to the default; an empty stored name makes the update URL just
        // "/profile".
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        // Runs after every field is looked up, because it writes into them.
        loadProfile();
        mobileInput.setOnEditorActionListener(new ProfileEditorActionListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            // Back is consumed and returns true, so the slide animation takes the place of the
            // default back handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return  handled;
    }
}
