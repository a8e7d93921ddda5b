package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.ui.DomainPrefs;
import app.ui.UserSession;

public class SignInTest extends AppTest {

    @Test
    public void domainCheckShowsTheRefusalAndSavesNothing() throws Exception {
        DomainActivity domain = Robolectric.buildActivity(DomainActivity.class).setup().get();
        type(domain.domainInput, "topup.example");
        domain.findViewById(R.id.btnContinue).performClick();
        assertEquals("License Invalid/Expired", message(dialog()));
        assertTrue(DomainPrefs.isDomainEmpty(domain));
    }

    @Test
    public void signInWelcomesAndOpensTheDashboard() throws Exception {
        String email = newUser();
        MainActivity main = launch();
        type(main.signInEmail, email);
        type(main.signInPassword, "secret1");
        main.signInPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AlertDialog welcome = dialog();
        assertEquals("SUCCESS:Welcome Rahim", message(welcome));
        assertTrue(UserSession.isLoggedIn(main));
        press(welcome, AlertDialog.BUTTON_POSITIVE);
        follow(main, DashboardActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheErrorAndClearsTheForm() throws Exception {
        String email = newUser();
        MainActivity main = launch();
        type(main.signInEmail, email);
        type(main.signInPassword, "wrong-one");
        main.findViewById(R.id.btnLogIn).performClick();
        assertEquals("Invalid user or password", message(dialog()));
        assertEquals("", main.signInEmail.getText().toString());
        assertFalse(UserSession.isLoggedIn(main));
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() throws Exception {
        MainActivity main = launch();
        type(main.signInEmail, "someone@shop.example");
        main.findViewById(R.id.btnLogIn).performClick();
        assertEquals("required", main.signInPassword.getError().toString());
        assertNull(main.signInEmail.getError());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void registerSignsInTheNewAccount() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.btnCreateAccount).performClick();
        type((android.widget.EditText) main.findViewById(R.id.etTextUserName), "Karim");
        type(main.registerEmail, "karim@shop.example");
        type((android.widget.EditText) main.findViewById(R.id.etTextMobile), "01811000000");
        type(main.registerPassword, "secret1");
        main.findViewById(R.id.btnRegister).performClick();
        AlertDialog welcome = dialog();
        assertEquals("SUCCESS:Welcome Karim", message(welcome));
        press(welcome, AlertDialog.BUTTON_POSITIVE);
        follow(main, DashboardActivity.class);
    }

    @Test
    public void registerWithATakenEmailShowsTheServersError() throws Exception {
        String email = newUser();
        MainActivity main = launch();
        type((android.widget.EditText) main.findViewById(R.id.etTextUserName), "Karim");
        type(main.registerEmail, email);
        type((android.widget.EditText) main.findViewById(R.id.etTextMobile), "01811000000");
        type(main.registerPassword, "secret1");
        main.registerPassword.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("The email " + email + " is taken", message(dialog()));
    }

    @Test
    public void savedSessionSignsInAgainOnResume() throws Exception {
        signIn(newUser());
        MainActivity again = launch();
        AlertDialog welcome = dialog();
        assertEquals("SUCCESS:Welcome Rahim", message(welcome));
        press(welcome, AlertDialog.BUTTON_POSITIVE);
        follow(again, DashboardActivity.class);
    }
}
