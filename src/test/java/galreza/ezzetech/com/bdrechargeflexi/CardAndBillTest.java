package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Prepaid cards and bill pay, each from the dashboard's tile to its service screen. */
public class CardAndBillTest extends AppTest {

    private static SMSActivity service(String email, String code, int spinner) throws Exception {
        call("/addfund?user=" + email + "&pass=secret1&amount=120");
        SMSActivity screen = open(signIn(email), code, SMSActivity.class);
        Spinner choices = (Spinner) screen.findViewById(spinner);
        waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getCount() == 5 && settled());
        assertEquals("Select", choices.getSelectedItem().toString());
        return screen;
    }

    private static void pick(Spinner spinner, int position, Spinner next, int count) throws Exception {
        spinner.setSelection(position);
        waitFor(() -> next.getAdapter() != null && next.getAdapter().getCount() == count && settled());
    }

    /** No loading dialog shows: the choices that were asked for have all arrived. */
    private static boolean settled() {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The details dialog of the newest row on the HISTORY page. */
    private static View historyDetails(SMSActivity screen) throws Exception {
        ((ViewPager) screen.findViewById(R.id.smspager)).setCurrentItem(1);
        ListView list = (ListView) screen.findViewById(R.id.lvSMSLogsList);
        waitFor(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        list.performItemClick(null, 0, 0);
        return dialog().getWindow().getDecorView();
    }

    @Test
    public void cardPurchaseShowsTheCardAndItsHistory() throws Exception {
        String email = newUser();
        SMSActivity screen = service(email, "prepaidcard", R.id.spOperator);
        Spinner amounts = (Spinner) screen.findViewById(R.id.spAmount);
        pick((Spinner) screen.findViewById(R.id.spOperator), 1, amounts, 3);
        amounts.setSelection(1);
        screen.findViewById(R.id.btnSendNow).performClick();
        AlertDialog ask = dialog();
        assertEquals("Grameenphone", text(ask.getWindow().getDecorView(), R.id.txtOperator));
        assertEquals("50", text(ask.getWindow().getDecorView(), R.id.txtAmount));
        type((EditText) ask.findViewById(R.id.etPinNumber), "1234");
        press(ask, AlertDialog.BUTTON_POSITIVE);

        View card = dialog().getWindow().getDecorView();
        assertEquals("Grameenphone", text(card, R.id.txtOperator));
        assertEquals("Pre-Paid", text(card, R.id.txtType));
        assertEquals("50", text(card, R.id.txtAmount));
        assertTrue(text(card, R.id.txtSerial).startsWith("SN"));
        assertEquals(12, text(card, R.id.txtPIN).length());
        assertEquals("70.00", call("/getBalance?user=" + email + "&pass=secret1"));

        String serial = text(card, R.id.txtSerial), pin = text(card, R.id.txtPIN);
        View details = historyDetails(screen);
        assertEquals("Grameenphone", text(details, R.id.txtOpt));
        assertEquals("50.00", text(details, R.id.txtCost));
        assertEquals(serial, text(details, R.id.txtSerial));
        assertEquals(pin, text(details, R.id.txtPIN));
    }

    @Test
    public void cardNeedsAnOperatorAndLoadsThatOperatorsAmounts() throws Exception {
        SMSActivity screen = service(newUser(), "prepaidcard", R.id.spOperator);
        Spinner operators = (Spinner) screen.findViewById(R.id.spOperator);
        Spinner amounts = (Spinner) screen.findViewById(R.id.spAmount);
        assertFalse(amounts.isEnabled());
        screen.findViewById(R.id.btnSendNow).performClick();
        assertEquals("Please select an operator", ShadowToast.getTextOfLatestToast());

        pick(operators, 3, amounts, 2);
        assertEquals("30", amounts.getAdapter().getItem(0).toString());
        assertEquals("150", amounts.getAdapter().getItem(1).toString());
        assertTrue(amounts.isEnabled());
    }

    @Test
    public void cardWithNoOperatorsLoadedAsksForOne() throws Exception {
        DashboardActivity dashboard = signIn(newUser());
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SMSActivity screen = open(dashboard, "prepaidcard", SMSActivity.class);
        screen.findViewById(R.id.btnSendNow).performClick();
        assertEquals("Please select an operator", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPurchaseShowsTheServersError() throws Exception {
        String email = newUser();
        server.setPinAsked(email, false);
        SMSActivity screen = service(email, "prepaidcard", R.id.spOperator);
        Spinner amounts = (Spinner) screen.findViewById(R.id.spAmount);
        pick((Spinner) screen.findViewById(R.id.spOperator), 3, amounts, 2);
        amounts.setSelection(1);
        screen.findViewById(R.id.btnSendNow).performClick();
        AlertDialog ask = dialog();
        assertEquals("Are you sure to want to send?", message(ask));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Insufficient balance", message(dialog()));
        assertEquals("120.00", call("/getBalance?user=" + email + "&pass=secret1"));
    }

    @Test
    public void billPayKeepsTheSummaryClearsTheFormAndShowsInHistory() throws Exception {
        String email = newUser();
        SMSActivity screen = service(email, "billpay", R.id.spBiller);
        Spinner billers = (Spinner) screen.findViewById(R.id.spBiller);
        screen.findViewById(R.id.btnSendNow).performClick();
        assertEquals("Please select a biller", ShadowToast.getTextOfLatestToast());

        billers.setSelection(1);
        EditText account = (EditText) screen.findViewById(R.id.etAccountNumber);
        EditText amount = (EditText) screen.findViewById(R.id.etAmount);
        screen.findViewById(R.id.btnSendNow).performClick();
        assertEquals("required", account.getError().toString());

        type(account, "5500123");
        type(amount, "100");
        screen.findViewById(R.id.btnSendNow).performClick();
        AlertDialog ask = dialog();
        assertEquals("DESCO", text(ask.getWindow().getDecorView(), R.id.txtType));
        type((EditText) ask.findViewById(R.id.etPinNumber), "1234");
        press(ask, AlertDialog.BUTTON_POSITIVE);
        AlertDialog answer = dialog();
        assertTrue(message(answer), message(answer).startsWith("Sent to 5500123, TrxID: T"));
        press(answer, AlertDialog.BUTTON_POSITIVE);
        assertEquals("", account.getText().toString());
        assertEquals("Select", billers.getSelectedItem().toString());
        assertEquals("20.00", call("/getBalance?user=" + email + "&pass=secret1"));

        View details = historyDetails(screen);
        assertEquals(" DESCO", text(details, R.id.txtProvider));
        assertEquals("5500123", text(details, R.id.txtNumber));
        assertEquals("100", text(details, R.id.txtAmount));
        assertTrue(text(details, R.id.txtTrxId).startsWith("T"));

        AutoCompleteTextView number = (AutoCompleteTextView) open(signIn(email), "sms", SMSActivity.class).findViewById(R.id.etNumber);
        number.setText("55");
        waitFor(() -> number.getAdapter().getCount() == 1);
        assertEquals("5500123", ((Cursor) number.getAdapter().getItem(0)).getString(1));
    }
}
