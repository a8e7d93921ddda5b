/*
 * Lets the user enter a server domain before login. The continue button (and the input's editor
 * action, through DomainEditorActionListener) leads to submitDomain, which validates the field,
 * builds a GET request for the domain plus the DOMAIN_REQ_URL resource path and hands it to
 * DomainSaveTask when the device is online. onCreate may forward straight to MainActivity through
 * returnToMain, and the "powered by" text opens a fixed website.
 */
package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.app.dialog.DialogBuilder;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FlipperAnimations;
import app.ui.FormValidator;

public class DomainActivity extends ActionBarActivity implements View.OnClickListener {

    private ViewFlipper viewFlipper;
    EditText domainInput;
    private Button continueButton;
    private TextView poweredByText;

    /**
     * Opens the login screen and finishes this one, so back does not come here again; the
     * transition override follows finish so it applies to this switch.
     */
    final void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only its OK button, handled by
     * DomainDismissListener, closes it.
     */
    final void showError(Context context, String error) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle("Error");
        builder.setMessage(error);
        builder.setPositiveButton("OK", new DomainDismissListener(this));
        builder.create().show();
    }

    /**
     * Both checks run without short-circuit, so the domain validator is still called when the
     * required check fails; the result is true only if both pass.
     */
    private boolean isDomainValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(domainInput)) {
            valid = false;
        }
        if (!FormValidator.isValidDomain(domainInput, true)) {
            valid = false;
        }
        return valid;
    }

    private void openWebsite() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://developer.example/"));
        startActivity(intent);
    }

    final void submitDomain() {
        FieldValidator.hideKeyboard(domainInput, this);
        if (isDomainValid()) {
            String url = "http://" + domainInput.getText().toString().trim() + getResources().getString(R.string.DOMAIN_REQ_URL);
            HttpRequest request = new HttpRequest();
            request.setUrl(url);
            request.setMethod("GET");
            // Connectivity is checked after the request is built; offline, nothing is sent and
            // only a long toast is shown.
            boolean isOnline = NetworkUtil.isConnected(this);
            if (isOnline) {
                new DomainSaveTask(this, this, request).execute(new Void[0]);
            } else {
                String message = "Internet connection is not available";
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.txtPoweredBy:
                openWebsite();
                break;
            case R.id.btnContinue:
                submitDomain();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.domain_layout);
        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
        domainInput = (EditText) findViewById(R.id.etDomainName);
        continueButton = (Button) findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(this);
        poweredByText = (TextView) findViewById(R.id.txtPoweredBy);
        poweredByText.setOnClickListener(this);
        if (!TextUtils.isEmpty("http://topup.example") || !DomainPrefs.isDomainEmpty(this)) {
            returnToMain();
        }
        // This runs after the possible redirect, since finish does not stop onCreate, so the
        // listener is attached either way.
        domainInput.setOnEditorActionListener(new DomainEditorActionListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The next child is animated in only while the flipper still shows child 0, so resuming on
        // a later child does not animate again.
        if (viewFlipper.getDisplayedChild() == 0) {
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
