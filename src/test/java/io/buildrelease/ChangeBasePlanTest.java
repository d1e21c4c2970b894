/*
 * Covers changing the base plan against the portal's JSON state. The first test picks a new
 * bouquet and a period, then reads the request the portal state records. The second test checks
 * three cases: re-picking the current plan is refused, an account with no base plan gets a warning
 * and an empty list, and a failed base plan request still closes its progress dialog.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.buildrelease.Activity.ChangeBasePlanActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.RechargePeriodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangeBasePlanTest extends PlanTestCase {

    @Test
    public void pickNewBasePlanAndPeriod() {
        // Adds a second base bouquet, id 10, so that the search for sports has exactly one match
        // and its mrp of 249 can be checked on the period screen.
        portal.state().getAsJsonArray("bouquets").add(new JsonParser().parse("{\"id\": 10, \"name\": \"Family Sports Pack\","
                + " \"type_lbl\": \"Base\", \"boxtype_lbl\": \"SD\", \"brand_id\": 1, \"mrp\": 249, \"channels\": [1, 5, 6]}"));
        MainActivity main = logIn();
        click(main, R.id.ll_change_base_plan);
        ChangeBasePlanActivity change = next(main, ChangeBasePlanActivity.class);
        RecyclerView list = list(change, 2);
        assertEquals("Family Value Pack", ((TextView) change.findViewById(R.id.tv_basename)).getText().toString());
        assertEquals("Family Value Pack HD", text(list, 0, R.id.tv_addon_name));
        search(change, "sports", 1);
        clickRow(list, 0, 0);

        RechargePeriodActivity period = next(change, RechargePeriodActivity.class);
        RecyclerView periods = list(period, 4);
        assertEquals("249.0", text(periods, 0, R.id.tv_price));
        // The fourth period row, index 3, is recorded below as period id 4.
        clickRow(periods, 3, 0);
        waitForToast("Your request to change the base plan to Family Sports Pack has been submitted.");
        assertTrue(period.isFinishing());
        JsonObject request = portal.state().getAsJsonArray("base_plan_requests").get(0).getAsJsonObject();
        assertEquals("7001", request.get("account_id").getAsString());
        assertEquals("10", request.get("bouque_id").getAsString());
        assertEquals("4", request.get("rperiod_id").getAsString());
    }

    @Test
    public void refusedChangeAndMissingBasePlanWarn() {
        MainActivity main = logIn();
        // The period screen is built directly for bouquet 1, which is already the account's base
        // plan, so picking a period must be refused.
        Intent intent = new Intent(main, RechargePeriodActivity.class).putExtra("data", "1").putExtra("type", "change_base");
        RechargePeriodActivity period = Robolectric.buildActivity(RechargePeriodActivity.class, intent).setup().get();
        clickRow(list(period, 4), 0, 0);
        waitForToast("Family Value Pack is already the base plan of this account.");
        assertFalse(period.isFinishing());
        assertEquals(0, portal.state().getAsJsonArray("base_plan_requests").size());

        // Dropping the first subscription leaves the account without a current base plan the next
        // time the change screen opens.
        portal.state().getAsJsonArray("subscriptions").remove(0);
        click(main, R.id.ll_change_base_plan);
        ChangeBasePlanActivity change = next(main, ChangeBasePlanActivity.class);
        waitForToast("No current base plan to renew");
        assertEquals(0, ((RecyclerView) change.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        failBasePlanRequests();
        click(main, R.id.ll_change_base_plan);
        next(main, ChangeBasePlanActivity.class);
        // Whatever failBasePlanRequests makes the portal return, the screen's progress dialog must
        // end up closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
