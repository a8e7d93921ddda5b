package app.history;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.http.HttpRequest;
import app.http.NetworkUtil;
import model.IdTitle;

class OperatorSelectedListener implements AdapterView.OnItemSelectedListener {
    final BuyPrepaidFragment fragment;
    OperatorSelectedListener(BuyPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        IdTitle operator = (IdTitle) fragment.operatorSpinner.getSelectedItem();

        if (!operator.getId().equals("-1")) {
            final String finalUrl = fragment.baseUrl + "/getcardAmount/" + operator.getId();

            HttpRequest request = new HttpRequest();
            request.setUrl(finalUrl);
            request.setMethod("GET");

            if (NetworkUtil.isConnected(fragment.getActivity())) {
                new LoadAmountsTask(fragment, fragment.getActivity(), request).execute();
            } else {
                Toast.makeText(fragment.getActivity(), "Internet connection is not available", Toast.LENGTH_SHORT).show();
                fragment.amountSpinner.setEnabled(false);
            }

        } else {
            fragment.amountSpinner.setEnabled(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
