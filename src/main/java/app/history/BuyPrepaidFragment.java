package app.history;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import adapters.OperatorAdapter;
import app.http.HttpRequest;
import app.http.NetworkUtil;
import app.ui.DomainPrefs;
import app.ui.FormValidator;
import app.ui.UserSession;
import com.app.dialog.DialogBuilder;
import galreza.ezzetech.com.bdrechargeflexi.R;
import loaders.SimpleChoiceLoader;
import model.Account;
import model.IdTitle;
import model.Option;
import model.Record;

public class BuyPrepaidFragment extends Fragment implements LoaderManager.LoaderCallbacks, View.OnClickListener {

    private Account account;
    Spinner operatorSpinner, amountSpinner;
    private RadioButton prepaidRadio, postpaidRadio;
    private Button sendButton;
    private ProgressDialog progressDialog;
    String baseUrl;
    private android.widget.AdapterView.OnItemSelectedListener operatorListener;

    public BuyPrepaidFragment() {
        this.operatorListener = new OperatorSelectedListener(this);
    }

    private void showConfirmDialog() {
        final DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Confirmation");
        final View view = getActivity().getLayoutInflater().inflate(R.layout.prepaid_dailog_layout, null);

        final TextView txtType = (TextView) view.findViewById(R.id.txtType);
        final TextView txtOperator = (TextView) view.findViewById(R.id.txtOperator);
        final TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        final EditText etPinNumber = (EditText) view.findViewById(R.id.etPinNumber);

        builder.setView(view);

        if (prepaidRadio.isChecked()) {
            txtType.setText("Prepaid");
        } else {
            txtType.setText("PostPaid");
        }

        txtOperator.setText(((IdTitle) operatorSpinner.getSelectedItem()).getTitle());
        txtAmount.setText(((Option) amountSpinner.getSelectedItem()).getName());

        builder.setPositiveButton("CONFIRM", new PinConfirmListener(this, etPinNumber));

        builder.setNegativeButton("CANCEL", new PinCancelListener(this));

        builder.create().show();
    }


    final void resetOperator(){
        operatorSpinner.setSelection(0, true);
    }

    private void loadOperators() {
        if (NetworkUtil.isConnected(getActivity())) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Operator Loading...");
            getLoaderManager().initLoader(0, null, this).forceLoad();
        } else {
            Toast.makeText(getActivity(), "Internet connection is not available", Toast.LENGTH_SHORT).show();
        }
    }


    void showResultDialog(Context context, String title, String msg, final boolean reset) {

        DialogBuilder builder = new DialogBuilder(context);
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new ResultDialogListener(this, reset));

        builder.create().show();
    }



    private void showCardDetails(Record record) {

        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle("Card Details");
        View view = getActivity().getLayoutInflater().inflate(R.layout.card_details_dialog, null);

        final TextView txtOperator = (TextView) view.findViewById(R.id.txtOperator);
        final TextView txtType = (TextView) view.findViewById(R.id.txtType);
        final TextView txtAmount = (TextView) view.findViewById(R.id.txtAmount);
        final TextView txtSerial = (TextView) view.findViewById(R.id.txtSerial);
        final TextView txtPIN = (TextView) view.findViewById(R.id.txtPIN);

        builder.setView(view);

        txtOperator.setText(record.getReference());
        txtType.setText(record.getDescription());
        txtAmount.setText(record.getStatus());
        txtSerial.setText(record.getDate());
        txtPIN.setText(record.getTotal());

        builder.setPositiveButton("CLOSE", new CardCloseListener(this));
        builder.create().show();
    }



    void sendRecharge(String pin) {

        if (!((IdTitle) operatorSpinner.getSelectedItem()).getId().equals("-1")) {

            if (amountSpinner.getSelectedItem() != null) {
                String finalUrl = baseUrl + "/buycard";

                String[] creds = UserSession.getUserCredentials(getActivity());

                HttpRequest request = new HttpRequest();
                request.setUrl(finalUrl);
                request.setMethod("GET");
                request.addParam("user", creds[0]);
                request.addParam("pass", creds[1]);
                request.addParam("opt", ((IdTitle) operatorSpinner.getSelectedItem()).getId());
                request.addParam("amt", ((Option) amountSpinner.getSelectedItem()).getCode());
                if (prepaidRadio.isChecked()) {
                    request.addParam("type", "Pre-Paid");
                } else {
                    request.addParam("type", "Post-Paid");
                }
                if(account.getPoints() == 1) {
                    request.addParam("pin", pin);
                }


                if (NetworkUtil.isConnected(getActivity())) {
                    new SendRechargeTask(this, getActivity(), request).execute();
                } else {
                    Toast.makeText(getActivity(), "Internet connection is not available", Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(getActivity(), "Please select an amount", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getActivity(), "Please select an operator", Toast.LENGTH_LONG).show();
        }
    }



    boolean validateText(EditText rPin) {

        return FormValidator.isRequired(rPin);
    }


    private void showSendConfirmation() {

        DialogBuilder builder = new DialogBuilder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(account.getPhone());
        builder.setMessage("Are you sure to want to send?");
        builder.setPositiveButton("YES", new SendConfirmListener(this));
        builder.setNegativeButton("NO", new SendCancelListener(this));

        builder.create().show();
    }




    void parseCardDetails(String response) {
        if (response != null) {

            try {
                JSONObject json = new JSONObject(response);
                Record record = new Record();
                record.setReference(json.getString("operator"));
                record.setDescription(json.getString("type"));
                record.setStatus(json.getString("amount"));
                record.setDate(json.getString("serial"));
                record.setTotal(json.getString("pin"));
                showCardDetails(record);
            } catch (JSONException e) {
                e.printStackTrace();
                showResultDialog(getActivity(), "Error", response.trim(), false);
            }
        }
    }



    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        String finalUrl = baseUrl + "/getCardOpt";

        HttpRequest request = new HttpRequest();
        request.setUrl(finalUrl);
        request.setMethod("GET");

        return new SimpleChoiceLoader(getActivity(), request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buy_prepaid_layout, container, false);
        operatorSpinner = (Spinner) view.findViewById(R.id.spOperator);
        operatorSpinner.setOnItemSelectedListener(operatorListener);

        amountSpinner = (Spinner) view.findViewById(R.id.spAmount);
        prepaidRadio = (RadioButton) view.findViewById(R.id.rdPrepaid);
        postpaidRadio = (RadioButton) view.findViewById(R.id.rdPostpaid);
        sendButton = (Button) view.findViewById(R.id.btnSendNow);
        sendButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onLoaderReset(Loader mLoader) {

    }

    @Override
    public void onLoadFinished(Loader mLoader, Object result) {
        setOperatorList(mLoader, (ArrayList<IdTitle>) result);
    }

    public void setOperatorList(Loader loader, ArrayList<IdTitle> operatorList) {
        if (operatorList != null && operatorList.size() > 0) {
            OperatorAdapter adapter = new OperatorAdapter(getActivity(), operatorList);
            operatorSpinner.setAdapter(adapter);
        } else {
            operatorSpinner.setAdapter(null);
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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


        loadOperators();
    }


    @Override
    public void onClick(View view) {
        if (operatorSpinner.getSelectedItem() != null && !((IdTitle) operatorSpinner.getSelectedItem()).getId().equals("-1")) {
            if (amountSpinner.getSelectedItem() != null) {

                if (account.getPoints() == 1) {
                    showConfirmDialog();
                } else {
                    showSendConfirmation();
                }
            } else {
                Toast.makeText(getActivity(), "Please select an amount", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getActivity(), "Please select an operator", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(0);
        super.onDestroy();
    }
}
