package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The SMS service screen, from the dashboard's tile: its tabs, the NEW page and the HISTORY page. */
public class SmsTest extends AppTest {

    private static SMSActivity sms(String email) throws Exception {
        call("/addfund?user=" + email + "&pass=secret1&amount=5");
        return open(signIn(email), "sms", SMSActivity.class);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String send(SMSActivity screen, String number, String pin) throws Exception {
        type((EditText) screen.findViewById(R.id.etNumber), number);
        type((EditText) screen.findViewById(R.id.etYourName), "Shop");
        type((EditText) screen.findViewById(R.id.etMessage), "Your recharge is done");
        screen.findViewById(R.id.btnSendNow).performClick();
        AlertDialog ask = dialog();
        type((EditText) ask.findViewById(R.id.etPinNumber), pin);
        press(ask, AlertDialog.BUTTON_POSITIVE);
        return message(dialog());
    }

    @Test
    public void tabsChangeThePageByClickAndBySwipe() throws Exception {
        SMSActivity screen = sms(newUser());
        SlidingTabLayout tabs = (SlidingTabLayout) screen.findViewById(R.id.smstabs);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.smspager);
        assertEquals("NEW", text(tabs.tabStrip.getChildAt(0), R.id.tabText));
        assertEquals("HISTORY", text(tabs.tabStrip.getChildAt(1), R.id.tabText));

        tabs.tabStrip.getChildAt(1).performClick();
        waitFor(() -> pager.getCurrentItem() == 1 && tabs.tabStrip.getChildAt(1).isSelected());
        pager.setCurrentItem(0);
        waitFor(() -> tabs.tabStrip.getChildAt(0).isSelected() && !tabs.tabStrip.getChildAt(1).isSelected());
    }

    @Test
    public void sendKeepsTheNumberClearsTheFormAndSuggestsItNextTime() throws Exception {
        sms(newUser());
        SMSActivity screen = turned(SMSActivity.class);
        String answer = send(screen, "01711223344", "1234");
        assertTrue(answer, answer.startsWith("Sent to 01711223344, TrxID: T"));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AutoCompleteTextView number = (AutoCompleteTextView) screen.findViewById(R.id.etNumber);
        assertEquals("", number.getText().toString());
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.etMessage));

        number.setText("0171");
        ListAdapter suggestions = number.getAdapter();
        waitFor(() -> suggestions.getCount() == 1);
        assertEquals("01711223344", ((Cursor) suggestions.getItem(0)).getString(1));
        number.setText("0191");
        waitFor(() -> suggestions.getCount() == 0);
    }

    @Test
    public void counterSplitsTheMessageIntoParts() throws Exception {
        SMSActivity screen = sms(newUser());
        EditText message = (EditText) screen.findViewById(R.id.etMessage);
        String[][] cases = {
                {new String(new char[160]).replace('\0', 'a'), "SMS [1]", "Left [0]"},
                {new String(new char[161]).replace('\0', 'a'), "SMS [2]", "Left [145]"},
                {new String(new char[71]).replace('\0', 'আ'), "SMS [2]", "Left [63]"},
                {"Hello", "SMS [1]", "Left [155]"}};
        for (String[] c : cases) {
            type(message, c[0]);
            assertEquals(c[1], text(screen.getWindow().getDecorView(), R.id.txtSMSCount));
            assertEquals(c[2], text(screen.getWindow().getDecorView(), R.id.txtSMsLeft));
        }
    }

    @Test
    public void sendErrors() throws Exception {
        SMSActivity screen = sms(newUser());
        screen.findViewById(R.id.btnSendNow).performClick();
        assertEquals("required", ((EditText) screen.findViewById(R.id.etNumber)).getError().toString());
        assertEquals("required", ((EditText) screen.findViewById(R.id.etMessage)).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertEquals("Invalid PIN", send(screen, "01711223344", "0000"));
    }

    @Test
    public void historyTabPagesTheServicesRowsAndOpensTheirDetails() throws Exception {
        String email = newUser();
        call("/addfund?user=" + email + "&pass=secret1&amount=100");
        call("/request?user=" + email + "&pass=secret1&type=Prepaid&amount=10&number=01811000000");
        for (int i = 1; i <= 12; i++) {
            call("/sendsms?user=" + email + "&pass=secret1&sender=Shop&text=Hello&number=" + String.format("017110000%02d", i));
        }
        SMSActivity screen = sms(email);
        ((ViewPager) screen.findViewById(R.id.smspager)).setCurrentItem(1);
        ListView list = (ListView) screen.findViewById(R.id.lvSMSLogsList);
        waitFor(() -> list.getAdapter().getCount() >= 11);
        assertEquals("01711000012", ((model.HistoryItem) list.getAdapter().getItem(0)).getNumber());

        list.performItemClick(null, 0, 0);
        AlertDialog details = dialog();
        assertEquals("Shop", text(details.getWindow().getDecorView(), R.id.txtSenderID));
        assertEquals("0.50", text(details.getWindow().getDecorView(), R.id.txtCost));
        assertEquals("Hello", text(details.getWindow().getDecorView(), R.id.txtMessage));
        press(details, AlertDialog.BUTTON_POSITIVE);

        waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return list.getAdapter().getCount() == 12;
        });
        assertEquals("Hello", ((model.HistoryItem) list.getAdapter().getItem(11)).getLine2());

        call("/sendsms?user=" + email + "&pass=secret1&sender=Shop&text=Hello&number=01911000000");
        for (Object page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof app.history.HistoryFragment) {
                ((app.history.HistoryFragment) page).onRefresh();
            }
        }
        waitFor(() -> "01911000000".equals(((model.HistoryItem) list.getAdapter().getItem(0)).getNumber()));
    }
}
