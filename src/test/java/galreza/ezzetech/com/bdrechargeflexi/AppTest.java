package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.Callable;

import panel.PanelServer;

/** Runs the app under Robolectric against the panel's stand-in, reached through the JVM's HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final PanelServer server = new PanelServer();
    static final int port;
    static int userCount;
    /** The screen that the last {@link #follow} started. */
    static ActivityController<? extends Activity> started;

    static {
        try {
            port = server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void pointAtServer() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The support AlertDialog that is showing now, once one shows. */
    static AlertDialog dialog() throws Exception {
        waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest instanceof AlertDialog && latest.isShowing();
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(EditText input, String text) {
        input.setText(text);
    }

    /** A request to the panel as a browser or another device would send it. */
    static String call(String path) throws IOException {
        try (InputStream in = new URL("http://topup.example/api" + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next().trim();
        }
    }

    /** A user made on the panel, and the email that names it. */
    static String newUser() throws IOException {
        String email = "reseller" + (++userCount) + "@shop.example";
        call("/create?name=Rahim&mobile=01711000000&pass=secret1&email=" + URLEncoder.encode(email, "UTF-8"));
        return email;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        started = Robolectric.buildActivity(type, next).setup();
        return type.cast(started.get());
    }

    /** The last started screen made anew from its saved state, as Android does when the device turns. */
    static <T extends Activity> T turned(Class<T> type) {
        return type.cast(started.recreate().get());
    }

    /** Taps the dashboard's tile of a service and returns the screen that it opens. */
    static <T extends Activity> T open(DashboardActivity dashboard, String service, Class<T> type) throws Exception {
        GridView grid = (GridView) dashboard.findViewById(R.id.gvServices);
        grid.performItemClick(null, Arrays.asList(dashboard.getResources().getStringArray(R.array.service_codes)).indexOf(service), 0);
        return follow(dashboard, type);
    }

    /** The app from its launcher, as far as the sign-in screen. */
    static MainActivity launch() throws Exception {
        return follow(Robolectric.buildActivity(DomainActivity.class).setup().get(), MainActivity.class);
    }

    /** Signs the user in from the launcher, answers the welcome, and returns the dashboard once loaded. */
    static DashboardActivity signIn(String email) throws Exception {
        MainActivity main = launch();
        type(main.signInEmail, email);
        type(main.signInPassword, "secret1");
        main.findViewById(R.id.btnLogIn).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        DashboardActivity dashboard = follow(main, DashboardActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return dashboard;
    }
}
