/*
 * Sign-in and registration screen built on a ViewFlipper. onCreate resolves the server base URL
 * (the stored domain name, or the default host plus DOMAIN_REQ_URL) and stores it on the
 * application. Sign-in, registration and auto-login build GET requests for baseUrl plus "/login"
 * or "/create" and start SignInTask or LoginTask, passing this activity. onResume signs in again
 * with stored credentials when UserSession says the user is logged in; otherwise it animates the
 * flipper forward from child 0. onLoginSuccess opens DashboardActivity and finishes this screen.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import app.auth.LoginSuccessListener;
import com.app.dialog.DialogBuilder;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DebugLog;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FlipperAnimations;
import app.ui.FormValidator;
import app.ui.UserSession;

public class MainActivity extends ActionBarActivity implements View.OnClickListener, LoginSuccessListener {

    private ViewFlipper viewFlipper;
    private TextView createAccountLink;
    private Button loginButton, registerButton;
    EditText signInEmail;
    EditText signInPassword;
    private EditText registerName, registerMobile;
    EditText registerEmail, registerPassword;
    private TextView brandName, brandNameTwo;
    /**
     * Set once in onCreate; every request path is appended to it.
     */
    String baseUrl;
    private GalreZaApplication app;
    private TextView poweredByText;

    /**
     * Non-cancelable error dialog; only its OK button, handled by DismissDialogListener, closes
     * it.
     */
    final void showError(Context context, String error) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle("Error");
        builder.setMessage(error);
        builder.setPositiveButton("OK", new DismissDialogListener(this));
        builder.create().show();
    }

    final void autoLogin() {
        // The credentials array is read by position, [0] user name and [1] password, and copied
        // into the sign-in fields so the form shows what is sent; no form validation is done here,
        // unlike submitSignIn.
        String credentials[] = UserSession.getUserCredentials(this);
        String userName = credentials[0];
        String password = credentials[1];

        signInEmail.setText(credentials[0]);
        signInPassword.setText(credentials[1]);
        String url = baseUrl + "/login";
        DebugLog.log(url);
        // Offline, no request is sent and only a long toast appears.
        boolean isConnected = NetworkUtil.isConnected(this);
        if (isConnected) {
            HttpRequest request = new HttpRequest();
            request.setUrl(url);
            request.setMethod("GET");
            request.addParam("user", userName);
            request.addParam("pass", password);
            new SignInTask(this, this, request).execute();
        } else {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * All checks run without short-circuit, so each validator is called even after an earlier one
     * fails; the email must be present and well formed, while name, mobile and password only need
     * to be present.
     */
    private boolean isRegisterValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(registerName)) {
            valid = false;
        }
        if (!FormValidator.isRequired(registerEmail)) {
            valid = false;
        }
        if (!FormValidator.isValidEmail(registerEmail, true)) {
            valid = false;
        }
        if (!FormValidator.isRequired(registerMobile)) {
            valid = false;
        }
        if (!FormValidator.isRequired(registerPassword)) {
            valid = false;
        }
        return valid;
    }

    private boolean isSignInValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(signInEmail)) {
            valid = false;
        }
        if (!FormValidator.isRequired(signInPassword)) {
            valid = false;
        }
        return valid;
    }

    private void openWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://developer.example/"));
        startActivity(intent);
    }

    final void submitRegister() {
        // The keyboard is hidden before validation, so it closes even when the form is rejected.
        FieldValidator.hideKeyboard(registerPassword, this);
        if (isRegisterValid()) {
            String name = registerName.getText().toString().trim();
            String password = registerPassword.getText().toString().trim();
            String mobile = registerMobile.getText().toString().trim();
            String userName = registerEmail.getText().toString().trim();
            // The email is sent under "email" here, while sign-in sends the user name under
            // "user".
            String url = baseUrl + "/create";
            DebugLog.log(url);
            boolean isConnected = NetworkUtil.isConnected(this);
            if (isConnected) {
                HttpRequest request = new HttpRequest();
                request.setUrl(url);
                request.setMethod("GET");
                request.addParam("name", name);
                request.addParam("email", userName);
                request.addParam("pass", password);
                request.addParam("mobile", mobile);
                // Registration starts LoginTask, not SignInTask; what follows the server reply is
                // handled by that task.
                new LoginTask(this, this, request).execute();
            } else {
                Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    final void submitSignIn() {
        FieldValidator.hideKeyboard(signInPassword, this);
        // Same request as autoLogin, but with the trimmed, validated values typed by the user.
        if (isSignInValid()) {
            String userName = signInEmail.getText().toString().trim();
            String password = signInPassword.getText().toString().trim();
            String url = baseUrl + "/login";
            boolean isConnected = NetworkUtil.isConnected(this);
            if (isConnected) {
                HttpRequest request = new HttpRequest();
                request.setUrl(url);
                request.setMethod("GET");
                request.addParam("user", userName);
                request.addParam("pass", password);
                DebugLog.log(url);
                new SignInTask(this, this, request).execute();
            } else {
                Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    final void clearSignIn() {
        signInEmail.setText("");
        signInPassword.setText("");
    }

    @Override
    public void onLoginSuccess() {
        // Finishing after starting the dashboard takes this screen off the back stack, so back
        // from the dashboard does not return to login.
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // On child 0 back finishes the activity and on child 1 it animates back to child 0; on any
        // other child nothing happens, and super.onBackPressed is never called.
        if (viewFlipper.getDisplayedChild() == 0) {
            finish();
        }
        if (viewFlipper.getDisplayedChild() == 1) {
            FlipperAnimations.showPreviousChild(0, viewFlipper);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtPoweredBy:
                openWebsite();
                break;
            case R.id.btnRegister:
                submitRegister();
                break;
            case R.id.btnLogIn:
                submitSignIn();
                break;
            case R.id.btnCreateAccount:
                // Moves the flipper forward from the sign-in view; the index argument is passed to
                // FlipperAnimations as given.
                FlipperAnimations.showNextChild(1, viewFlipper);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_main);
        // The cast requires the application object to be a GalreZaApplication.
        app = (GalreZaApplication) getApplicationContext();
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        createAccountLink = (TextView) findViewById(R.id.btnCreateAccount);
        loginButton = (Button) findViewById(R.id.btnLogIn);
        registerButton = (Button) findViewById(R.id.btnRegister);
        createAccountLink.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        signInEmail = (EditText) findViewById(R.id.etEmailSignIn);
        signInPassword = (EditText) findViewById(R.id.etPasswordSignIn);
        registerName = (EditText) findViewById(R.id.etTextUserName);
        registerEmail = (EditText) findViewById(R.id.etTextEmail);
        registerMobile = (EditText) findViewById(R.id.etTextMobile);
        registerPassword = (EditText) findViewById(R.id.etTextPassword);
        brandName = (TextView) findViewById(R.id.txtBrandName);
        brandNameTwo = (TextView) findViewById(R.id.txtBrandNameTwo);
        poweredByText = (TextView) findViewById(R.id.txtPoweredBy);
        poweredByText.setOnClickListener(this);
        // The brand falls back to app_name when the stored name is null or empty, and the second
        // label always copies whichever text was chosen.
        if (!TextUtils.isEmpty(DomainPrefs.getBrandName(this))) {
            brandName.setText(DomainPrefs.getBrandName(this));
        } else {
            brandName.setText(getResources().getString(R.string.app_name));
        }
        brandNameTwo.setText(brandName.getText().toString());
        // Unlike HistoryActivity and MyProfileActivity, an empty stored domain also falls back to
        // the default here, so baseUrl is never empty.
        if (DomainPrefs.getDomainName(this) != null && !TextUtils.isEmpty(DomainPrefs.getDomainName(this))) {
            baseUrl = DomainPrefs.getDomainName(this);
            app.setServerUrl(baseUrl);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
            app.setServerUrl(baseUrl);
            DebugLog.log(baseUrl);
        }
        // The editor action on the last field of each form goes to a listener that is given this
        // activity.
        registerPassword.setOnEditorActionListener(new MainDoneEditorListener(this));
        signInPassword.setOnEditorActionListener(new MainGoEditorListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag that onResume adds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This runs on every resume, so a logged-in user is signed in again each time the activity
        // returns to the foreground.
        if (UserSession.isLoggedIn(this)) {
            autoLogin();
        } else if (viewFlipper.getDisplayedChild() == 0) {
            FlipperAnimations.showNextChild(0, viewFlipper);
        }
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
