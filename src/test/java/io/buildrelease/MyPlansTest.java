/*
 * Tests the My Plans tab. It checks which subscriptions offer a removal tick box, and that the
 * remove button shows only while something is ticked. It checks that the remark dialog refuses an
 * empty remark. Finally it checks that submitting deletes the ticked subscriptions on the portal.
 * subscriptionIds reads the portal's state rather than the screen, so the final checks show what
 * the server removed, and the list's shrinking shows what the app reloaded.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.buildrelease.Activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyPlansTest extends PortalTestCase {

    /**
     * Each entry of the portal's subscriptions array must carry an id; this collects them as
     * strings.
     */
    private List<String> subscriptionIds() {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : portal.state().getAsJsonArray("subscriptions")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    /**
     * row lays out the list first, so the holder at the given position exists before its tick box
     * is read.
     */
    private static int tickBox(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.remove_checkbox).getVisibility();
    }

    @Test
    public void expiredAddOnsAreTickedAndRemovedWithARemark() {
        // The NCF subscription has expired too, but it stays not removable.
        for (JsonElement e : portal.state().getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            // Only subscription 9002 is given a past deactivation date; every other entry keeps
            // its seed dates.
            if (s.get("id").getAsString().equals("9002")) s.addProperty("deactivation_date", "2020-01-01");
        }
        MainActivity main = logIn();
        tab(main, R.id.navigation_plans);
        RecyclerView list = main.findViewById(R.id.rv_my_plans);
        // The adapter is set only after the portal answers, so the wait checks for null before
        // counting the five rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        View first = row(list, 0);
        assertEquals("Family Value Pack (SD)", ((TextView) first.findViewById(R.id.tv_basename)).getText().toString());
        assertEquals("BASE", ((TextView) first.findViewById(R.id.baseplan)).getText().toString());
        assertEquals("ACTIVE", ((TextView) first.findViewById(R.id.tv_baseplan_status)).getText().toString());
        assertEquals("EXPIRED", ((TextView) row(list, 1).findViewById(R.id.tv_baseplan_status)).getText().toString());
        // Rows 0, 1 and 4 show no tick box, leaving rows 2 and 3 as the only removable ones; row 1
        // is expired yet still has none.
        assertEquals(View.GONE, tickBox(list, 0));
        assertEquals(View.GONE, tickBox(list, 1));
        assertEquals(View.VISIBLE, tickBox(list, 2));
        assertEquals(View.VISIBLE, tickBox(list, 3));
        assertEquals(View.GONE, tickBox(list, 4));

        View remove = main.findViewById(R.id.btn_remove);
        assertEquals(View.GONE, remove.getVisibility());
        clickRow(list, 2, R.id.remove_checkbox);
        clickRow(list, 3, R.id.remove_checkbox);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.buttonSubmit).performClick();
        // An empty remark is rejected with a toast, and the dialog must stay open so the user can
        // type one.
        waitForToast("Please enter your remark");
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.edt_comment)).setText("Not watching these");
        dialog.findViewById(R.id.buttonSubmit).performClick();

        // The two ticked rows are gone, leaving 3. The button hides again because nothing is
        // ticked any more.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, remove.getVisibility());
        List<String> ids = subscriptionIds();
        assertTrue(ids.contains("9001") && ids.contains("9002") && ids.contains("9005"));
        assertTrue(!ids.contains("9003") && !ids.contains("9004"));
        assertEquals("News Plus (SD)", ((TextView) row(list, 2).findViewById(R.id.tv_basename)).getText().toString());
    }
}
