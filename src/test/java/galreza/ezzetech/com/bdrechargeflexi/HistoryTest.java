package galreza.ezzetech.com.bdrechargeflexi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import data.AvatarHelper;
import model.HistoryItem;

/** The history screen of every service, from the dashboard's tile. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest extends AppTest {

    /** A user with this many flexiloads sent, numbered from 01711000001, signed in and on the history screen. */
    private static HistoryActivity history(int sends) throws Exception {
        String email = newUser();
        call("/addfund?user=" + email + "&pass=secret1&amount=1000");
        for (int i = 1; i <= sends; i++) {
            call("/request?user=" + email + "&pass=secret1&type=Prepaid&amount=10&number=" + String.format("017110000%02d", i));
        }
        HistoryActivity screen = open(signIn(email), "history", HistoryActivity.class);
        waitFor(() -> !screen.isLoading());
        return screen;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rowOpensItsDetails() throws Exception {
        HistoryActivity screen = history(1);
        ListView list = (ListView) screen.findViewById(R.id.lvHistoryList);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        assertEquals("01711000001 Prepaid", text(row, R.id.txtNumber));
        assertEquals("Amount: 10 - Cost: 10.00", text(row, R.id.txtLine1));
        assertEquals(View.GONE, row.findViewById(R.id.tblSender).getVisibility());

        list.performItemClick(row, 0, 0);
        AlertDialog details = dialog();
        assertEquals("01711000001", text(details.getWindow().getDecorView(), R.id.txtNumber));
        assertEquals("Prepaid", text(details.getWindow().getDecorView(), R.id.txtType));
        assertEquals("10", text(details.getWindow().getDecorView(), R.id.txtAmount));
        assertEquals("10.00", text(details.getWindow().getDecorView(), R.id.txtCost));
        assertTrue(text(details.getWindow().getDecorView(), R.id.txtTrxId).startsWith("T"));
        assertEquals("SUCCESS", text(details.getWindow().getDecorView(), R.id.txtStatus));
        assertEquals(((HistoryItem) screen.items.get(0)).getShowDate(), text(details.getWindow().getDecorView(), R.id.txtDateTime));

        press(details, AlertDialog.BUTTON_POSITIVE);
        ListView turned = (ListView) turned(HistoryActivity.class).findViewById(R.id.lvHistoryList);
        waitFor(() -> turned.getChildCount() > 0);
        turned.performItemClick(turned.getChildAt(0), 0, 0);
        assertEquals("01711000001", text(dialog().getWindow().getDecorView(), R.id.txtNumber));
    }

    @Test
    public void rowWithoutAnIconShowsTheLetterOnTheServicesColor() throws Exception {
        HistoryActivity screen = history(1);
        ListView list = (ListView) screen.findViewById(R.id.lvHistoryList);
        waitFor(() -> list.getChildCount() > 0);
        Drawable letter = ((ImageView) list.getChildAt(0).findViewById(R.id.imgAvatar)).getDrawable();
        assertTrue(letter instanceof com.b.a.a_2);

        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        letter.setBounds(0, 0, 40, 40);
        letter.draw(new Canvas(bitmap));
        AvatarHelper colors = new AvatarHelper(screen);
        colors.open();
        assertTrue(colors.hasColorFor("flexiload"));
        assertEquals(colors.colorFor("flexiload"), bitmap.getPixel(4, 20));
        colors.close();
    }

    @Test
    public void listLoadsTheNextPageAtItsEndUntilNoneIsLeft() throws Exception {
        HistoryActivity screen = history(12);
        assertEquals(10, screen.items.size());
        assertTrue(screen.hasMore());
        ListView list = (ListView) screen.findViewById(R.id.lvHistoryList);
        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> screen.items.size() == 12 && !screen.isLoading());
        assertEquals("01711000001 Prepaid", ((HistoryItem) screen.items.get(11)).getNumber());

        list.setSelection(list.getAdapter().getCount() - 1);
        waitFor(() -> !screen.hasMore());
        assertEquals(12, screen.items.size());
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void searchAndPullToRefreshReload() throws Exception {
        HistoryActivity screen = history(3);
        assertEquals(3, screen.items.size());
        SearchView search = find(screen.getWindow().getDecorView(), SearchView.class);
        search.setQuery("01711000002", true);
        waitFor(() -> screen.items.size() == 1 && !screen.isLoading());
        assertEquals("01711000002 Prepaid", ((HistoryItem) screen.items.get(0)).getNumber());

        screen.onRefresh();
        waitFor(() -> screen.items.size() == 3 && !screen.loading);
        assertFalse(screen.hasPendingRequest());
    }
}
