package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import model.Bill;

/** Support tickets, from the dashboard's tile: the list, a ticket's conversation and a new ticket. */
public class SupportTest extends AppTest {

    private static String email;

    private static ActivityController<SupportActivity> support(int tickets) throws Exception {
        email = newUser();
        for (int i = 1; i <= tickets; i++) {
            call("/support_new?user=" + email + "&pass=secret1&message=Please+help&subject=Ticket+" + i);
        }
        DashboardActivity dashboard = signIn(email);
        ((android.widget.GridView) dashboard.findViewById(R.id.gvServices)).performItemClick(null, 5, 0);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class, intent).setup();
        waitFor(() -> !controller.get().isLoading());
        return controller;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketsPageToTheirEndAndReloadOnPull() throws Exception {
        ActivityController<SupportActivity> controller = support(12);
        SupportActivity screen = controller.get();
        ListView list = (ListView) screen.findViewById(R.id.lvSupportList);
        assertEquals(10, screen.tickets.size());
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("Ticket 12", text(row, R.id.txtSubject));
        assertEquals("Please help", text(row, R.id.txtDescription));
        assertEquals("Open", text(row, R.id.txtStatus));
        assertEquals(Color.parseColor("#af0f0f"), ((TextView) row.findViewById(R.id.txtStatus)).getCurrentTextColor());

        for (int pull = 0; pull < 2; pull++) {
            list.setSelection(screen.tickets.size() - 1);
            waitFor(() -> screen.tickets.size() == 12 && !screen.isLoading());
            list.setSelection(screen.tickets.size() - 1);
            waitFor(() -> !screen.canLoadMore());
            assertEquals("Ticket 1", ((Bill) screen.tickets.get(11)).getCustomer());
            screen.onRefresh();
            waitFor(() -> screen.tickets.size() == 10 && !screen.loading);
        }

        SupportActivity turned = controller.recreate().get();
        waitFor(() -> turned.tickets.size() == 10 && !turned.isLoading());
    }

    @Test
    public void conversationLoadsAndAReplyReloadsIt() throws Exception {
        SupportActivity list = support(1).get();
        ((ListView) list.findViewById(R.id.lvSupportList)).performItemClick(null, 0, 0);
        SupportMessageActivity screen = follow(list, SupportMessageActivity.class);
        ListView messages = (ListView) screen.findViewById(R.id.lvMessages);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_wheel).getVisibility());
        assertEquals("Please help", ((Bill) messages.getAdapter().getItem(0)).getPeriod());

        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("required", screen.messageInput.getError().toString());

        type(screen.messageInput, "Any news?");
        screen.findViewById(R.id.btnSend).performClick();
        waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals("", screen.messageInput.getText().toString());
        waitFor(() -> messages.getChildCount() == 2);
        assertEquals("Rahim", text(messages.getChildAt(1), R.id.txtUser));
        assertEquals("Any news?", text(messages.getChildAt(1), R.id.txtMessage));

        type(screen.messageInput, "Thanks");
        screen.messageInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> messages.getAdapter().getCount() == 3);
    }

    @Test
    public void newTicketReturnsToTheListWhichShowsIt() throws Exception {
        ActivityController<SupportActivity> controller = support(0);
        SupportActivity list = controller.get();
        assertEquals(0, list.tickets.size());
        list.findViewById(R.id.normal_plus).performClick();
        NewSupportActivity ticket = follow(list, NewSupportActivity.class);
        ticket.findViewById(R.id.btnSubmit).performClick();
        assertEquals("required", ((EditText) ticket.findViewById(R.id.etSubject)).getError().toString());

        type((EditText) ticket.findViewById(R.id.etSubject), "Balance not added");
        type((EditText) ticket.findViewById(R.id.etMessage), "I paid 500 today");
        ticket.findViewById(R.id.btnSubmit).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        waitFor(ticket::isFinishing);

        controller.pause().resume();
        waitFor(() -> list.tickets.size() == 1);
        assertEquals("Balance not added", ((Bill) list.tickets.get(0)).getCustomer());
        assertTrue(call("/support?limit=0&user=" + email + "&pass=secret1").contains("I paid 500 today"));
    }
}
