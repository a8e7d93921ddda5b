package app.history;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import adapters.OperatorAdapter;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FieldValidator;
import app.ui.FormValidator;
import app.ui.UserSession;
import com.app.dialog.DialogBuilder;
import data.AvatarHelper;
import galreza.ezzetech.com.bdrechargeflexi.R;
import loaders.SimpleChoiceLoader;
import model.Account;
import model.IdTitle;
import model.Record;

/** Bill pay: a biller, the account number and the amount, paid from the balance. */
public class TransactionFragment extends Fragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    Account account;
    Record record;
    AvatarHelper database;
    EditText amountInput;
    private EditText numberInput;
    private Spinner billerSpinner;
    private String baseUrl;

    public void setAccount(Account account) {
        this.account = account;
    }

    private boolean isFormValid() {
        boolean valid = true;
        if (!FormValidator.isRequired(numberInput)) {
            valid = false;
        }
        if (!FormValidator.isRequired(amountInput)) {
            valid = false;
        }
        return valid;
    }

    private void showPinDialog() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Confirmation");
        View view = getActivity().getLayoutInflater().inflate(R.layout.sms_pin_dialog, null);
        ((TextView) view.findViewById(R.id.txtType)).setText(record.getReference());
        ((TextView) view.findViewById(R.id.txtNumber)).setText(record.getDescription());
        ((TextView) view.findViewById(R.id.txtAmount)).setText(record.getTotal());
        final EditText pinInput = (EditText) view.findViewById(R.id.etPinNumber);
        builder.setView(view);
        builder.setPositiveButton("CONFIRM", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                FieldValidator.hideKeyboard(pinInput, getActivity());
                if (FormValidator.isRequired(pinInput)) {
                    payBill(pinInput.getText().toString());
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("CANCEL", null);
        builder.create().show();
    }

    private void showSendConfirmation() {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(account.getPhone());
        builder.setMessage("Are you sure to want to send?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                payBill(null);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("NO", null);
        builder.create().show();
    }

    void payBill(String pin) {
        String[] creds = UserSession.getUserCredentials(getActivity());
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/billpay");
        request.setMethod("GET");
        request.addParam("user", creds[0]);
        request.addParam("pass", creds[1]);
        request.addParam("biller", ((IdTitle) billerSpinner.getSelectedItem()).getId());
        request.addParam("number", record.getDescription());
        request.addParam("amount", record.getTotal());
        if (account.getPoints() == 1) {
            request.addParam("pin", pin);
        }
        if (NetworkUtil.isConnected(getActivity())) {
            new SendSmsTask(this, getActivity(), request).execute();
        } else {
            Toast.makeText(getActivity(), "Internet connection is not available", Toast.LENGTH_LONG).show();
        }
    }

    void showResultDialog(Context context, String title, String msg, final boolean reset) {
        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (reset) {
                    billerSpinner.setSelection(0);
                    numberInput.setText("");
                    amountInput.setText("");
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        IdTitle biller = (IdTitle) billerSpinner.getSelectedItem();
        if (biller == null || biller.getId().equals("-1")) {
            Toast.makeText(getActivity(), "Please select a biller", Toast.LENGTH_LONG).show();
        } else if (isFormValid()) {
            record = new Record();
            record.setReference(biller.getTitle());
            record.setDescription(numberInput.getText().toString().trim());
            record.setTotal(amountInput.getText().toString().trim());
            if (account.getPoints() == 1) {
                showPinDialog();
            } else {
                showSendConfirmation();
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        HttpRequest request = new HttpRequest();
        request.setUrl(baseUrl + "/getBillers");
        request.setMethod("GET");
        return new SimpleChoiceLoader(getActivity(), request);
    }

    @Override
    public void onLoadFinished(Loader loader, Object result) {
        ArrayList<IdTitle> billers = (ArrayList<IdTitle>) result;
        billerSpinner.setAdapter(billers != null ? new OperatorAdapter(getActivity(), billers) : null);
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_layout, container, false);
        billerSpinner = (Spinner) view.findViewById(R.id.spBiller);
        numberInput = (EditText) view.findViewById(R.id.etAccountNumber);
        amountInput = (EditText) view.findViewById(R.id.etAmount);
        view.findViewById(R.id.btnSendNow).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (DomainPrefs.getDomainName(getActivity()) != null) {
            baseUrl = DomainPrefs.getDomainName(getActivity());
        } else {
            baseUrl = "http://topup.example" + getResources().getString(R.string.DOMAIN_REQ_URL);
        }
        database = new AvatarHelper(getActivity());
        if (NetworkUtil.isConnected(getActivity())) {
            getLoaderManager().initLoader(0, null, this);
        } else {
            Toast.makeText(getActivity(), "Internet connection is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(0);
        super.onDestroy();
    }
}
