package app.history;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import adapters.NumberSuggestionAdapter;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FormValidator;
import app.ui.UserSession;
import com.app.dialog.DialogBuilder;
import data.AvatarHelper;
import galreza.ezzetech.com.bdrechargeflexi.R;
import model.Account;

public class SmsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    AutoCompleteTextView numberInput;
    private EditText senderNameInput, messageInput;
    private Button sendButton;
    private TextView smsCountView, remainingView;

    Account account;
    private String baseUrl;
    AvatarHelper database;


    TextWatcher messageWatcher = new MessageTextWatcher(this);

    public SmsFragment() {
    }


    private boolean isFormValid() {
        boolean isValid = true;


        if (!FormValidator.isRequired(numberInput)) {
            isValid = false;
        }

        if (!FormValidator.isRequired(senderNameInput)) {
            isValid = false;
        }

        if (!FormValidator.isRequired(messageInput)) {
            isValid = false;
        }

        return isValid;
    }


    private void showSendConfirmation() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(account.getPhone());
        builder.setMessage("Are you sure to want to send?");
        builder.setPositiveButton("YES", new SmsSendConfirmListener(this));
        builder.setNegativeButton("NO", new SmsSendCancelListener(this));
        builder.create().show();
    }


    private void showPinDialog() {

        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Confirmation");
        View view = getActivity().getLayoutInflater().inflate(R.layout.sms_pin_dialog, null);

        final TextView txtType = (TextView) view.findViewById(R.id.txtType);
        final TextView txtNumber = (TextView) view.findViewById(R.id.txtNumber);
        final TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);

        final EditText etPinNumber = (EditText) view.findViewById(R.id.etPinNumber);

        builder.setView(view);

        txtType.setText("SMS");
        txtNumber.setText(numberInput.getText().toString().trim());
        txtAmount.setText(senderNameInput.getText().toString().trim());

        builder.setPositiveButton("CONFIRM", new SmsPinConfirmListener(this, etPinNumber));
        builder.setNegativeButton("CANCEL", new DismissListener(this));
        builder.create().show();
    }

    final void clearForm() {
        numberInput.setText("");
        senderNameInput.setText("");
        messageInput.setText("");
    }

    private void loadContacts() {
        database.open();

        Cursor cursor = database.query("");

        NumberSuggestionAdapter adapter = new NumberSuggestionAdapter(getActivity(), cursor, 0);
        numberInput.setAdapter(adapter);
        numberInput.setThreshold(1);

        cursor.close();
        database.close();
    }


    void showResultDialog(Context context, String title, String msg, final boolean reset) {

        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new ConfirmListener(this, reset));

        builder.create().show();
    }

    boolean validateText(EditText rPin) {

        return FormValidator.isRequired(rPin);
    }


    private boolean isAscii(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                return false;
            }
        }

        return true;
    }

    final void updateCounter() {
        String textContent = messageInput.getText().toString();

        // A part holds 160 characters of ASCII text or 70 otherwise; longer messages get smaller parts
        int mainThreshold = 160;

        if (isAscii(textContent) == false) {
            mainThreshold = 70;
        }

        if (textContent.length() > mainThreshold) {
            if (isAscii(textContent)) {
                mainThreshold -= 7;
            } else {
                mainThreshold -= 3;
            }
        }

        int charLeft = mainThreshold - (textContent.length() % mainThreshold);
        int smsCount = (((textContent.length() - (textContent.length() % mainThreshold)) / mainThreshold) + 1);

        if (textContent.length() % mainThreshold == 0) {
            charLeft = 0;
            smsCount -= 1;
        }

        smsCountView.setText("SMS [" + smsCount + "]");
        remainingView.setText("Left [" + charLeft + "]");
    }

    void sendSms(String pin) {

        FieldValidator.hideKeyboard(messageInput, getActivity());


        if (isFormValid()) {
            String finalUrl = baseUrl + "/sendsms";

            String[] creds = UserSession.getUserCredentials(getActivity());

            HttpRequest request = new HttpRequest();
            request.setUrl(finalUrl);
            request.setMethod("GET");
            request.addParam("user", creds[0]);
            request.addParam("pass", creds[1]);
            request.addParam("number", numberInput.getText().toString().trim());
            request.addParam("sender", senderNameInput.getText().toString().trim());
            request.addParam("text", messageInput.getText().toString().trim());

            if (account.getPoints() == 1) {
                request.addParam("pin", pin);
            }

            if (NetworkUtil.isConnected(getActivity())) {
                new SendTask(this, getActivity(), request).execute();
            } else {
                Toast.makeText(getActivity(), "Internet connection is not available", Toast.LENGTH_LONG).show();
            }
        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_sms_fragment_layout, container, false);

        numberInput = (AutoCompleteTextView) view.findViewById(R.id.etNumber);
        numberInput.setOnItemClickListener(this);

        senderNameInput = (EditText) view.findViewById(R.id.etYourName);
        messageInput = (EditText) view.findViewById(R.id.etMessage);

        messageInput.addTextChangedListener(messageWatcher);

        sendButton = (Button) view.findViewById(R.id.btnSendNow);
        sendButton.setOnClickListener(this);

        smsCountView = (TextView) view.findViewById(R.id.txtSMSCount);
        remainingView = (TextView) view.findViewById(R.id.txtSMsLeft);

        return view;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        if (DomainPrefs.getDomainName(getActivity()) != null) {
            baseUrl = DomainPrefs.getDomainName(getActivity());
        } else {
            baseUrl = "http://topup-portal.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }


        database = new AvatarHelper(getActivity());

        loadContacts();
    }


    @Override
    public void onClick(View view) {
        if (isFormValid()) {
            if (account.getPoints() == 1) {
                showPinDialog();
            } else {
                showSendConfirmation();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Cursor cursor = (Cursor) adapterView.getAdapter().getItem(i);

        numberInput.setText(cursor.getString(1));
        cursor.close();
    }
}
