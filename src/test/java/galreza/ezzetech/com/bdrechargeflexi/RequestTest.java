package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Flexiload, from the dashboard's tile. */
public class RequestTest extends AppTest {

    private static RequestActivity flexiload(String email, double fund) throws Exception {
        call("/addfund?user=" + email + "&pass=secret1&amount=" + fund);
        RequestActivity screen = open(signIn(email), "flexiload", RequestActivity.class);
        waitFor(screen::isReady);
        return screen;
    }

    private static String send(RequestActivity screen, String number, String amount, String pin) throws Exception {
        type(screen.numberInput, number);
        type(screen.amountInput, amount);
        screen.findViewById(R.id.btnSend).performClick();
        AlertDialog ask = dialog();
        if (pin != null) {
            assertEquals(number, ((TextView) ask.findViewById(R.id.txtNumber)).getText().toString());
            assertEquals("Prepaid", ((TextView) ask.findViewById(R.id.txtType)).getText().toString());
            type((EditText) ask.findViewById(R.id.etPinNumber), pin);
        } else {
            assertEquals("Are you sure to want to send?", message(ask));
        }
        press(ask, AlertDialog.BUTTON_POSITIVE);
        return message(dialog());
    }

    @Test
    public void flexiloadWithThePinKeepsTheNumberAndClearsTheForm() throws Exception {
        String email = newUser();
        RequestActivity screen = flexiload(email, 500);
        String answer = send(screen, "01711223344", "100", "1234");
        assertTrue(answer, answer.startsWith("Sent to 01711223344, TrxID: T"));
        assertEquals("400.00", call("/getBalance?user=" + email + "&pass=secret1"));

        screen.summaryDb.open();
        Cursor numbers = screen.summaryDb.getReadableDatabase().rawQuery("SELECT number, amount FROM numbers", null);
        assertTrue(numbers.moveToFirst());
        assertEquals("01711223344", numbers.getString(0));
        assertEquals(100.0, numbers.getDouble(1), 0);
        numbers.close();
        screen.summaryDb.close();

        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("", screen.numberInput.getText().toString());
        assertEquals("", screen.amountInput.getText().toString());
    }

    @Test
    public void withoutAPinTheServiceAsksYesOrNo() throws Exception {
        String email = newUser();
        server.setPinAsked(email, false);
        String answer = send(flexiload(email, 50), "01811223344", "20", null);
        assertTrue(answer, answer.startsWith("Sent to 01811223344"));
    }

    @Test
    public void formChecksRequiredFieldsAndTheAmountRange() throws Exception {
        RequestActivity screen = flexiload(newUser(), 0);
        screen.amountInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("required", screen.numberInput.getError().toString());
        assertEquals("required", screen.amountInput.getError().toString());

        type(screen.numberInput, "01711223344");
        type(screen.amountInput, "5");
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("Amount should be 10.0 to 1000.0", screen.amountInput.getError().toString());
        type(screen.amountInput, ".");
        assertFalse(screen.isFormValid());
        type(screen.amountInput, "1001");
        assertFalse(screen.isFormValid());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void sendErrorsShowTheServersAnswer() throws Exception {
        RequestActivity screen = flexiload(newUser(), 50);
        assertEquals("Invalid PIN", send(screen, "01711223344", "20", "4321"));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("01711223344", screen.numberInput.getText().toString());

        type(screen.amountInput, "20");
        screen.findViewById(R.id.btnSend).performClick();
        AlertDialog ask = dialog();
        press(ask, AlertDialog.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        assertEquals(ask, ShadowDialog.getLatestDialog());
    }
}
