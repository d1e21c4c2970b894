/*
 * Exercises the support screens reached from MainActivity's support tab after a portal login.
 * openFromSupport logs in, switches tab, taps one support row and returns the screen that row
 * started. rows waits for that screen's list to fill, then collects its texts as a grid. The
 * feedback test checks the form's two warnings in order, then reads the submitted entry back from
 * the portal's shared state. The list tests compare row texts, and two detail screens are only
 * checked to open and stay open.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.buildrelease.Activity.AboutUsActivity;
import io.buildrelease.Activity.ContactActivity;
import io.buildrelease.Activity.FAQActivity;
import io.buildrelease.Activity.FeedbackActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.PaymentHistoryDetailActivity;
import io.buildrelease.Activity.SubscriptionDetailActivity;
import io.buildrelease.Activity.TermsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SupportTest extends PortalTestCase {

    /**
     * Every call logs in afresh, so each test starts from a new MainActivity. rowId picks the
     * support entry, and type must be the activity that entry starts.
     */
    private <T extends Activity> T openFromSupport(int rowId, Class<T> type) {
        MainActivity main = logIn();
        tab(main, R.id.navigation_support);
        click(main, rowId);
        return next(main, type);
    }

    /** Waits for the screen's list to hold count rows and gives the texts of the given views in each row. */
    private static String[][] rows(Activity a, int count, int... ids) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Texts are read only once the adapter reports exactly count items, since the list fills
        // after the portal answers.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        String[][] out = new String[count][ids.length];
        // For rows(a, 2, R.id.tv_title, R.id.tv_desc), out[1][0] is the second row's title and
        // out[1][1] is its description.
        for (int i = 0; i < count; i++)
            for (int j = 0; j < ids.length; j++)
                out[i][j] = ((TextView) row(list, i).findViewById(ids[j])).getText().toString();
        return out;
    }

    @Test
    public void feedbackWarnsOnEmptyTextThenSendsRatingAndText() {
        FeedbackActivity screen = openFromSupport(R.id.rl_feedback, FeedbackActivity.class);
        assertEquals("CUST1001", ((TextView) screen.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("asha.verma@example.com", ((TextView) screen.findViewById(R.id.tv_email)).getText().toString());
        // The empty-text check comes before the rating check, so the first submit warns about the
        // text.
        click(screen, R.id.btn_submit);
        assertEquals("Please enter the feedback", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.tv_feeback, "Good picture quality");
        click(screen, R.id.btn_submit);
        // The expected message has two spaces, matching the app's text exactly.
        assertEquals("Please select  a rating", ShadowToast.getTextOfLatestToast());

        ((SeekBar) screen.findViewById(R.id.seekBar)).setProgress(7);
        // Progress 7 is what arrives at the portal as the rating.
        click(screen, R.id.btn_submit);
        // Sending is asynchronous, so the test waits for the success toast before checking that
        // the screen closed.
        waitForToast("Feedback sent");
        assertTrue(screen.isFinishing());
        JsonObject sent;
        // The state object is read while holding its own monitor, so the read does not interleave
        // with other code that synchronizes on it.
        synchronized (portal.state()) {
            JsonArray all = portal.state().getAsJsonArray("feedback");
            // Exactly one entry shows that the two refused submits never reached the portal.
            assertEquals(1, all.size());
            sent = all.get(0).getAsJsonObject();
        }
        assertEquals("Good picture quality", sent.get("reply").getAsString());
        assertEquals(7, sent.get("rating").getAsInt());
        assertEquals("android", sent.get("devicetype").getAsString());
    }

    @Test
    public void faqListsQuestionsWithAnswers() {
        String[][] rows = rows(openFromSupport(R.id.rl_faq, FAQActivity.class), 3, R.id.tv_title, R.id.tv_desc);
        assertEquals("How do I renew my plan?", rows[0][0]);
        // Only the first and third of the three rows are checked.
        assertEquals("Open Home, tap Renew, pick the plans and a recharge period, then pay online.", rows[0][1]);
        assertEquals("How do I raise a complaint?", rows[2][0]);
    }

    @Test
    public void termsListTypesWithTheirText() {
        String[][] rows = rows(openFromSupport(R.id.rl_tc, TermsActivity.class), 2, R.id.tv_title, R.id.tv_desc);
        assertEquals("TERMS OF SERVICE", rows[0][0]);
        // Long texts are checked by their opening words only.
        assertTrue(rows[0][1].startsWith("Services are provided on a prepaid basis."));
        assertEquals("REFUND POLICY", rows[1][0]);
        assertTrue(rows[1][1].startsWith("Amounts paid for a recharge period"));
    }

    @Test
    public void aboutUsListsTitledSections() {
        String[][] rows = rows(openFromSupport(R.id.rl_about, AboutUsActivity.class), 2, R.id.tv_title, R.id.tv_desc);
        assertEquals("Who we are", rows[0][0]);
        assertTrue(rows[0][1].startsWith("A local cable and digital TV network"));
        assertEquals("What we offer", rows[1][0]);
        assertTrue(rows[1][1].startsWith("Base packs, add-on bouquets"));
    }

    @Test
    public void contactUsListsOfficesWithFirstPhoneAndEmail() {
        String[][] rows = rows(openFromSupport(R.id.rl_Contact, ContactActivity.class), 2,
                R.id.tv_location, R.id.tv_address, R.id.tv_contact, R.id.tv_email);
        assertEquals("Central Office, Sector 4", rows[0][0]);
        assertEquals("12 Lake View Road, Sector 4, 400001", rows[0][1]);
        assertEquals("1800-000-1234", rows[0][2]);
        assertEquals("care@example.com", rows[0][3]);
        assertEquals("Old Town Branch, Old Town", rows[1][0]);
        // For the second office, only the location and the phone are checked.
        assertEquals("022-4000-5678", rows[1][2]);
    }

    @Test
    public void staticDetailScreensOpen() {
        for (Class<? extends Activity> type : new Class[]{SubscriptionDetailActivity.class, PaymentHistoryDetailActivity.class}) {
            // These screens are built directly, with no login or support tab, and go through the
            // full create-start-resume setup.
            Activity screen = Robolectric.buildActivity(type).setup().get();
            // The first child of the content frame is the inflated layout, and isShown requires
            // both it and its parents to be visible.
            View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            assertTrue(content.isShown());
            // Not finishing shows that the screen did not close itself on opening.
            assertFalse(screen.isFinishing());
        }
    }
}
