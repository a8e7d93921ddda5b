package galreza.ezzetech.com.bdrechargeflexi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.dialog.DialogBuilder;

import java.util.ArrayList;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FormValidator;
import app.ui.UserSession;
import data.AvatarHelper;
import model.Account;
import model.Option;

public class RequestActivity extends ActionBarActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    EditText numberInput;
    EditText amountInput;
    Option selectedOption;
    AvatarHelper summaryDb;
    private ArrayList<Option> options = new ArrayList<Option>();
    private RequestEditorActionListener editorListener;
    private Account service;
    private String baseUrl;

    final boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(numberInput)) {
            valid = false;
        }
        if (!FormValidator.isRequired(amountInput)) {
            valid = false;
        } else if (!FormValidator.isAmountInRange(amountInput, 10, 1000)) {
            valid = false;
        }
        return valid;
    }

    final boolean isReady() {
        return selectedOption != null;
    }

    final boolean isFieldValid(EditText input) {
        return FormValidator.isRequired(input);
    }

    final void showInputDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle("Confirmation");
        View view = getLayoutInflater().inflate(R.layout.sms_pin_dialog, null);
        ((TextView) view.findViewById(R.id.txtType)).setText(selectedOption.getName());
        ((TextView) view.findViewById(R.id.txtNumber)).setText(numberInput.getText().toString().trim());
        ((TextView) view.findViewById(R.id.txtAmount)).setText(amountInput.getText().toString().trim());
        EditText pinInput = (EditText) view.findViewById(R.id.etPinNumber);
        builder.setView(view);
        builder.setPositiveButton("CONFIRM", new RequestAmountConfirmListener(this, pinInput));
        builder.setNegativeButton("CANCEL", new RequestCancelListener(this));
        builder.create().show();
    }

    final void showConfirmDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setCancelable(false);
        builder.setTitle(service.getPhone());
        builder.setMessage("Are you sure to want to send?");
        builder.setPositiveButton("YES", new RequestConfirmClickListener(this));
        builder.setNegativeButton("NO", new RequestDismissListener(this));
        builder.create().show();
    }

    final void submitRequest(String pin) {
        String[] credentials = UserSession.getUserCredentials(this);
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/request");
        request.setMethod("GET");
        request.addParam("user", credentials[0]);
        request.addParam("pass", credentials[1]);
        request.addParam("number", numberInput.getText().toString().trim());
        request.addParam("amount", amountInput.getText().toString().trim());
        request.addParam("type", selectedOption.getCode());
        if (selectedOption.getType() == 1) {
            request.addParam("pin", pin);
        }
        if (NetworkUtil.isConnected(this)) {
            new RequestSendTask(this, this, request).execute();
        } else {
            Toast.makeText(this, "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    final void showMessage(Context context, String title, String text, boolean reload) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(text);
        builder.setPositiveButton("OK", new RequestResultDialogListener(this, reload));
        builder.create().show();
    }

    final void reload() {
        numberInput.setText("");
        amountInput.setText("");
    }

    @Override
    public void onClick(View v) {
        editorListener.onEditorAction(amountInput, EditorInfo.IME_ACTION_DONE, null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedOption = options.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        selectedOption = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_layout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        service = (Account) getIntent().getSerializableExtra("SERV");
        getSupportActionBar().setTitle(service.getPhone());
        if (DomainPrefs.getDomainName(this) != null) {
            baseUrl = DomainPrefs.getDomainName(this);
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        summaryDb = new AvatarHelper(this);
        numberInput = (EditText) findViewById(R.id.etNumber);
        amountInput = (EditText) findViewById(R.id.etAmount);
        editorListener = new RequestEditorActionListener(this);
        amountInput.setOnEditorActionListener(editorListener);
        findViewById(R.id.btnSend).setOnClickListener(this);

        String[] types = getResources().getStringArray(R.array.request_types);
        for (int i = 0; i < types.length; i++) {
            Option option = new Option();
            option.setCode(types[i]);
            option.setName(types[i]);
            option.setType(service.getPoints());
            option.setCount(i);
            option.setStatus(types[i]);
            options.add(option);
        }
        Spinner typeSpinner = (Spinner) findViewById(R.id.spType);
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, types));
        typeSpinner.setOnItemSelectedListener(this);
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
