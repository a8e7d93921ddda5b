package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DashboardTest extends AppTest {

    @Test
    public void dashboardShowsTheBalanceAndTheServices() throws Exception {
        String email = newUser();
        call("/addfund?user=" + email + "&pass=secret1&amount=150");
        DashboardActivity dashboard = signIn(email);
        waitFor(() -> dashboard.balanceText.getText().toString().equals("150.00"));
        assertEquals(9, ((GridView) dashboard.findViewById(R.id.gvServices)).getAdapter().getCount());
    }

    @Test
    public void offlineAsksToRetryAndRetryLoads() throws Exception {
        String email = newUser();
        call("/addfund?user=" + email + "&pass=secret1&amount=75");
        DashboardActivity dashboard = signIn(email);
        ConnectivityManager manager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        dashboard.retry();
        AlertDialog retry = dialog();
        assertEquals("Internet connection is not available", message(retry));
        assertEquals("CLOSE", retry.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

        shadowOf(manager).setActiveNetworkInfo(online);
        dashboard.balanceText.setText("");
        press(retry, AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> dashboard.balanceText.getText().toString().equals("75.00"));
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AlertDialog error = dialog();
        assertEquals("Invalid user or password", message(error));
        press(error, AlertDialog.BUTTON_POSITIVE);
        assertFalse(error.isShowing());
        assertEquals("0.00", dashboard.balanceText.getText().toString());
    }

    @Test
    public void addFundLoadsThePanelsPageOnYes() throws Exception {
        String email = newUser();
        DashboardActivity dashboard = signIn(email);
        dashboard.findViewById(R.id.btnAddFund).performClick();
        AddFundActivity addFund = follow(dashboard, AddFundActivity.class);
        AlertDialog ask = dialog();
        assertEquals("Add fund?", message(ask));
        press(ask, AlertDialog.BUTTON_POSITIVE);
        String url = shadowOf(addFund.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://topup.example/api/addfund?"));
        assertTrue(call(url.substring(url.indexOf("/addfund"))).contains("name=\"amount\""));
    }

    @Test
    public void addFundNoLoadsNothing() throws Exception {
        AddFundActivity addFund = Robolectric.buildActivity(AddFundActivity.class).setup().get();
        AlertDialog ask = dialog();
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(addFund.webView).getLastLoadedUrl());
    }
}
