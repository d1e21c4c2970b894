/*
 * Covers raising complaints, and reading and answering the complaint history, all against the
 * portal's JSON state. Each screen is opened from the Support tab. The tests read what the lists
 * and the detail screen show, including status text, status colour and whether a reply button
 * appears, and check what the portal stored after a submit or a reply. Reads of stored complaints
 * take a lock on the state object, because replies and new tickets land there while the test is
 * polling.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.buildrelease.Activity.ComplainHistory;
import io.buildrelease.Activity.ComplainHistoryDetailActivity;
import io.buildrelease.Activity.CreateComplainActivity;
import io.buildrelease.Activity.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends PortalTestCase {

    /**
     * Logs in, switches to the Support tab, clicks the given row and returns the activity that
     * click started, typed as the caller expects.
     */
    private <T extends Activity> T openFromSupport(int rowId, Class<T> type) {
        MainActivity main = logIn();
        tab(main, R.id.navigation_support);
        click(main, rowId);
        return next(main, type);
    }

    /**
     * Resolves a colour resource so it can be compared with the colour read from a label.
     */
    private static int res(Activity a, int colourId) {
        return a.getResources().getColor(colourId);
    }

    /**
     * Scans the portal's complaints for a matching id and fails the test if none has it; callers
     * hold the state lock when the array may be changing.
     */
    private JsonObject complaint(int id) {
        for (JsonElement e : portal.state().getAsJsonArray("complaints"))
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new AssertionError("no complaint " + id);
    }

    /**
     * Counts the replies stored on one complaint while holding the state lock, so it can be polled
     * while a reply post is in flight.
     */
    private int replies(int id) {
        synchronized (portal.state()) {
            return complaint(id).getAsJsonArray("reply_lbl").size();
        }
    }

    /** Opens the reply dialog with the given click, submits an empty remark (warned), then the text. */
    private static void reply(Runnable open, String text) {
        open.run();
        // The dialog is taken as the newest one shown, so open must be the action that shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter your remark", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edt_comment)).setText(text);
        dialog.findViewById(R.id.buttonSubmit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void raiseComplaintWithCategoriesAndRemark() {
        CreateComplainActivity screen = openFromSupport(R.id.rl_complain, CreateComplainActivity.class);
        Spinner main = screen.findViewById(R.id.mainspinner), sub = screen.findViewById(R.id.subspinner);
        // Two subcategories mean that the categories and the default category's subcategories have
        // both loaded.
        waitFor(() -> sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
        assertEquals("STB50010001", text(screen.getWindow().getDecorView(), R.id.stb_no));
        assertEquals("8001000011112222", text(screen.getWindow().getDecorView(), R.id.tv_vc));
        assertEquals(3, main.getAdapter().getCount());
        assertEquals("No signal on all channels", sub.getAdapter().getItem(0));

        // Without the animate flag Robolectric would also fire the listener itself, sending a second request.
        main.setSelection(1, false);
        // Picking the second category reloads the subcategory spinner, and its new first entry
        // marks the reload as done.
        waitFor(() -> "Wrong amount charged".equals(sub.getAdapter().getItem(0)));
        sub.setSelection(1, false);
        waitFor(() -> true);
        click(screen, R.id.btn_submit);
        // While the remarks are empty, submitting only warns.
        assertEquals("Please mention your remarks", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.remarks, "Payment of last week not shown");
        click(screen, R.id.btn_submit);
        // The new complaint is stored as id 104, the number shown in the ticket.
        waitForToast("Complaint registered. Your ticket number is TKT000104.");
        assertTrue(screen.isFinishing());
        JsonObject c;
        synchronized (portal.state()) {
            c = complaint(104);
        }
        assertEquals("7001", c.get("account_id").getAsString());
        // Index 1 in each spinner is recorded as category 2 and subcategory 22, and the new ticket
        // gets status 1, which the history shows as Open.
        assertEquals(2, c.get("category_id").getAsInt());
        assertEquals(22, c.get("subcategory_id").getAsInt());
        assertEquals(1, c.get("status").getAsInt());
        assertEquals("Payment of last week not shown", c.get("opening_remark").getAsString());
    }

    @Test
    public void aCategoryWithoutSubcategoriesSendsNoSubcategory() {
        // A fourth category, id 4, with an empty sub_categories list; it is selected below at
        // index 3.
        portal.state().getAsJsonArray("complaint_categories").add(new JsonParser().parse("{\"id\": 4, \"name\": \"Other\", \"sub_categories\": []}"));
        CreateComplainActivity screen = openFromSupport(R.id.rl_complain, CreateComplainActivity.class);
        Spinner main = screen.findViewById(R.id.mainspinner), sub = screen.findViewById(R.id.subspinner);
        waitFor(() -> sub.getAdapter() != null && sub.getAdapter().getCount() == 2);
        main.setSelection(3, false);
        waitFor(() -> sub.getAdapter().getCount() == 0);
        type(screen, R.id.remarks, "Picture freezes at night");
        click(screen, R.id.btn_submit);
        waitForToast("Complaint registered. Your ticket number is TKT000104.");
        synchronized (portal.state()) {
            assertEquals(4, complaint(104).get("category_id").getAsInt());
            // With nothing in the sub spinner, the request carries a JSON null subcategory.
            assertTrue(complaint(104).get("subcategory_id").isJsonNull());
        }
    }

    @Test
    public void historyListsTicketsAndReplyPostsAndReloads() {
        ComplainHistory screen = openFromSupport(R.id.rl_complain_history, ComplainHistory.class);
        RecyclerView list = list(screen, 2);
        // The list puts ticket 102, dated two days back, before ticket 101, dated nine days back.
        View pending = row(list, 0), closed = row(list, 1);
        assertEquals("TKT000102", text(pending, R.id.tv_complainnumber));
        assertEquals(day(-2), text(pending, R.id.tv_complain_date));
        assertEquals("Asha Verma", text(pending, R.id.tv_username));
        assertEquals("Pending", text(pending, R.id.tv_status));
        assertEquals(res(screen, R.color.label_yellow_text), colour(pending, R.id.tv_status));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.btn_reply).getVisibility());
        assertEquals("TKT000101", text(closed, R.id.tv_complainnumber));
        assertEquals("Closed", text(closed, R.id.tv_status));
        assertEquals(res(screen, R.color.label_green_text), colour(closed, R.id.tv_status));
        // The closed ticket gets no reply button, while the pending one does.
        assertEquals(View.GONE, closed.findViewById(R.id.btn_reply).getVisibility());

        reply(() -> clickRow(list, 0, R.id.btn_reply), "Still not updated");
        // The post's progress dialog hands over to the reload's, which closes when the list is back.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reply goes to ticket 102 only: it rises from two stored replies to three, while 101
        // keeps its one.
        assertEquals(3, replies(102));
        assertEquals(1, replies(101));
        clickRow(list, 0, 0);
        ComplainHistoryDetailActivity detail = next(screen, ComplainHistoryDetailActivity.class);
        RecyclerView replies = list(detail, 3);
        // The new reply is the last of the three rows in the detail list.
        assertEquals("Message : Still not updated", text(row(replies, 2), R.id.tv_desc));
    }

    @Test
    public void detailShowsTicketAndRepliesAndPostsReply() {
        ComplainHistory history = openFromSupport(R.id.rl_complain_history, ComplainHistory.class);
        clickRow(list(history, 2), 1, 0);
        ComplainHistoryDetailActivity screen = next(history, ComplainHistoryDetailActivity.class);
        View v = screen.getWindow().getDecorView();
        assertEquals("TKT000101", text(v, R.id.tv_complainnumber));
        assertEquals(day(-9), text(v, R.id.tv_complain_date));
        assertEquals("Sports channels are missing since yesterday.", text(v, R.id.tv_opening_remarks));
        assertEquals("Closed", text(v, R.id.tv_status));
        assertEquals(res(screen, R.color.label_green_text), colour(v, R.id.tv_status));
        assertEquals("Asha Verma", text(v, R.id.tv_username));
        View first = row(list(screen, 1), 0);
        assertEquals("On " + LocalDate.now().minusDays(8) + " 16:40:00", text(first, R.id.tv_date));
        assertEquals("Message : Channels restored after re-authorisation.", text(first, R.id.tv_desc));
        assertEquals("By Support Desk", text(first, R.id.tv_name));

        reply(() -> click(screen, R.id.btn_reply), "Thanks, works now");
        // The post lands after the dialog closes, so the count is polled until ticket 101 has its
        // second reply, which is then the entry at index 1.
        waitFor(() -> replies(101) == 2);
        synchronized (portal.state()) {
            assertEquals("Thanks, works now", complaint(101).getAsJsonArray("reply_lbl").get(1).getAsJsonObject().get("description").getAsString());
        }
    }

    @Test
    public void openAndInvalidTicketsShowTheirLabelColourAndReplyButton() {
        synchronized (portal.state()) {
            // Status 1 shows as Open and status 4 as Invalid, each with its own colour; like
            // Closed, Invalid hides the reply button.
            complaint(102).addProperty("status", 1);
            complaint(101).addProperty("status", 4);
        }
        ComplainHistory screen = openFromSupport(R.id.rl_complain_history, ComplainHistory.class);
        RecyclerView list = list(screen, 2);
        View open = row(list, 0), invalid = row(list, 1);
        assertEquals("Open", text(open, R.id.tv_status));
        assertEquals(res(screen, R.color.label_red_text), colour(open, R.id.tv_status));
        assertEquals(View.VISIBLE, open.findViewById(R.id.btn_reply).getVisibility());
        assertEquals("Invalid", text(invalid, R.id.tv_status));
        assertEquals(res(screen, R.color.label_blue_text), colour(invalid, R.id.tv_status));
        assertEquals(View.GONE, invalid.findViewById(R.id.btn_reply).getVisibility());

        clickRow(list, 0, 0);
        ComplainHistoryDetailActivity detail = next(screen, ComplainHistoryDetailActivity.class);
        View v = detail.getWindow().getDecorView();
        assertEquals("Open", text(v, R.id.tv_status));
        // The detail screen uses the same Open label and red colour as the list row.
        assertEquals(res(detail, R.color.label_red_text), colour(v, R.id.tv_status));
    }
}
