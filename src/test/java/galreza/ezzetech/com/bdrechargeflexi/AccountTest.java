package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.UserSession;

/** My profile, change PIN and change password, each opened from the dashboard's tile. */
public class AccountTest extends AppTest {

    private static EditText field(android.app.Activity screen, int id) {
        return (EditText) screen.findViewById(id);
    }

    @Test
    public void profileShowsTheSavedProfileAndUpdatesIt() throws Exception {
        String email = newUser();
        DashboardActivity dashboard = signIn(email);
        MyProfileActivity profile = open(dashboard, "profile", MyProfileActivity.class);
        assertEquals(email, field(profile, R.id.etUserName).getText().toString());
        assertEquals("Rahim", profile.fullNameInput.getText().toString());
        assertEquals("01711000000", profile.mobileInput.getText().toString());
        assertEquals(email, field(profile, R.id.etEmail).getText().toString());
        assertFalse(field(profile, R.id.etEmail).isEnabled());

        type(profile.fullNameInput, "Rahim Uddin");
        type(profile.mobileInput, "01911000000");
        profile.mobileInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog answer = dialog();
        assertEquals("Profile updated", message(answer));
        press(answer, AlertDialog.BUTTON_POSITIVE);
        assertEquals("SUCCESS:Welcome Rahim Uddin", call("/login?user=" + email + "&pass=secret1"));

        MyProfileActivity again = open(dashboard, "profile", MyProfileActivity.class);
        assertEquals("Rahim Uddin", again.fullNameInput.getText().toString());
        assertEquals("01911000000", again.mobileInput.getText().toString());
    }

    @Test
    public void profileFieldErrorsAndServerError() throws Exception {
        String email = newUser();
        MyProfileActivity profile = open(signIn(email), "profile", MyProfileActivity.class);
        type(profile.mobileInput, "");
        type(field(profile, R.id.etEmail), "not-an-email");
        profile.findViewById(R.id.btnUpdate).performClick();
        assertEquals("required", profile.mobileInput.getError().toString());
        assertEquals("invalid email", field(profile, R.id.etEmail).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(profile.mobileInput, "01911000000");
        type(field(profile, R.id.etEmail), email);
        call("/changepass?user=" + email + "&pass=secret1&old=secret1&new=elsewhere");
        profile.findViewById(R.id.btnUpdate).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog answer = dialog();
        assertEquals("Invalid user or password", message(answer));
    }

    @Test
    public void changePinClosesAfterTheAnswer() throws Exception {
        String email = newUser();
        ChangePinActivity screen = open(signIn(email), "pin", ChangePinActivity.class);
        type(field(screen, R.id.etOldPin), "1234");
        type(field(screen, R.id.etNewPin), "5678");
        type(field(screen, R.id.etConfirmPin), "5678");
        screen.findViewById(R.id.btnChangePin).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog answer = dialog();
        assertEquals("PIN changed", message(answer));
        press(answer, AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        assertEquals("SUCCESS:PIN changed", call("/changepin?user=" + email + "&pass=secret1&old=5678&new=1234"));
    }

    @Test
    public void changePinChecksTheFieldsAndShowsAWrongOldPin() throws Exception {
        ChangePinActivity screen = open(signIn(newUser()), "pin", ChangePinActivity.class);
        type(field(screen, R.id.etOldPin), "9999");
        type(field(screen, R.id.etNewPin), "56");
        type(field(screen, R.id.etConfirmPin), "57");
        screen.findViewById(R.id.btnChangePin).performClick();
        assertEquals("The New PIN field must be at least 4 characters in length",
                field(screen, R.id.etNewPin).getError().toString());
        assertEquals("The New PIN field does not match the Confirm PIN field",
                field(screen, R.id.etConfirmPin).getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        type(field(screen, R.id.etNewPin), "5678");
        type(field(screen, R.id.etConfirmPin), "5678");
        field(screen, R.id.etConfirmPin).onEditorAction(EditorInfo.IME_ACTION_DONE);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Old PIN does not match", message(dialog()));
    }

    @Test
    public void changePasswordSignsOutAndTheNewPasswordSignsIn() throws Exception {
        String email = newUser();
        ChangePasswordActivity screen = open(signIn(email), "password", ChangePasswordActivity.class);
        type(field(screen, R.id.etOldPassword), "secret1");
        type(field(screen, R.id.etNewPassword), "secret2");
        type(field(screen, R.id.etConfirmPassword), "secret2");
        screen.findViewById(R.id.btnChangePassword).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        MainActivity login = follow(screen, MainActivity.class);
        waitFor(screen::isFinishing);
        assertFalse(UserSession.isLoggedIn(screen));

        type(login.signInEmail, email);
        type(login.signInPassword, "secret2");
        login.findViewById(R.id.btnLogIn).performClick();
        assertEquals("SUCCESS:Welcome Rahim", message(dialog()));
    }

    @Test
    public void changePasswordChecksTheFieldsAndShowsAWrongOldPassword() throws Exception {
        ChangePasswordActivity screen = open(signIn(newUser()), "password", ChangePasswordActivity.class);
        type(field(screen, R.id.etOldPassword), "not-mine");
        type(field(screen, R.id.etNewPassword), "short");
        type(field(screen, R.id.etConfirmPassword), "SHORT");
        screen.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("The New Password field must be at least 6 characters in length",
                field(screen, R.id.etNewPassword).getError().toString());
        assertEquals("The New Password field does not match the Confirm Password field",
                field(screen, R.id.etConfirmPassword).getError().toString());

        type(field(screen, R.id.etNewPassword), "secret2");
        type(field(screen, R.id.etConfirmPassword), "secret2");
        screen.findViewById(R.id.btnChangePassword).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Old password does not match", message(dialog()));
        assertTrue(UserSession.isLoggedIn(screen));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
