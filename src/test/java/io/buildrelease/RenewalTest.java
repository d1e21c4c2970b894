/*
 * Walks a renewal from start to finish. The test starts on the home screen and moves through
 * RenewalActivity's chip filter, search and tick boxes. It then goes on to the cart summary and to
 * the pricing of each recharge period. It ends with the url and post body handed to
 * PaymentActivity. Each screen is reached through next(), which checks the started class and
 * builds that activity from the intent.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

import io.buildrelease.Activity.CartSummaryActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.PaymentActivity;
import io.buildrelease.Activity.RechargePeriodActivity;
import io.buildrelease.Activity.RenewalActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;

public class RenewalTest extends PlanTestCase {

    @Test
    public void renewSomePlansAndPay() {
        MainActivity main = logIn();
        // The home renew link only has its started class checked; the screen actually driven is
        // opened from the account tab.
        click(main, R.id.ll_renew);
        assertEquals(RenewalActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab(main, R.id.navigation_account);
        click(main, R.id.rl_renewplan);
        RenewalActivity renew = next(main, RenewalActivity.class);
        // list waits until the portal's five renewable rows have loaded.
        RecyclerView list = list(renew, 5);
        assertEquals("8001000011112222", ((TextView) renew.findViewById(R.id.tv_vcnumber)).getText().toString());
        assertEquals("Family Value Pack", text(list, 0, R.id.tv_addon_name));
        // Rows start ticked, as row 4 shows here, so the loop below unticks them.
        assertTrue(((CheckBox) row(list, 4).findViewById(R.id.chkbox)).isChecked());

        ChipGroup chips = renew.findViewById(R.id.filter_chipgroup);
        // There are four chips, and the last one, Add-on, narrows the list to 3 rows.
        assertEquals(4, chips.getChildCount());
        assertEquals("Add-on", ((TextView) chips.getChildAt(3)).getText().toString());
        chips.getChildAt(3).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        // The search applies within the chip filter, and clearing it returns the 3 add-on rows
        // rather than all 5.
        search(renew, "KIDS", 1);
        assertEquals("Kids Fun", text(list, 0, R.id.tv_addon_name));
        search(renew, "", 3);
        // The first chip removes the type filter and shows all five rows again.
        chips.getChildAt(0).performClick();
        assertEquals(5, list.getAdapter().getItemCount());

        // Unticking every row hides "proceed"; then two are picked.
        for (int i = 0; i < 5; i++) tick(list, i);
        assertEquals(View.GONE, renew.findViewById(R.id.btn_proceed).getVisibility());
        // Ticking any one row brings the proceed button back; two are ticked so the cart holds two
        // lines.
        tick(list, 2);
        tick(list, 0);
        assertEquals(View.VISIBLE, renew.findViewById(R.id.btn_proceed).getVisibility());
        click(renew, R.id.btn_proceed);

        CartSummaryActivity cart = next(renew, CartSummaryActivity.class);
        RecyclerView cartList = list(cart, 2);
        assertEquals("Family Value Pack", text(cartList, 0, R.id.tv_addon_name));
        assertEquals("Add-on", text(cartList, 1, R.id.type));
        click(cart, R.id.btn_proceed);

        RechargePeriodActivity period = next(cart, RechargePeriodActivity.class);
        RecyclerView periods = list(period, 4);
        assertEquals("3 Months", text(periods, 1, R.id.tv_name));
        // (199 + 49) * 3 = 744, plus 18% tax
        assertEquals("744.0", text(periods, 1, R.id.tv_price));
        // Tax is 744 × 0.18 = 133.92, and 744 + 133.92 = 877.92.
        assertEquals("877.92", text(periods, 1, R.id.tv_amount));
        // An id of 0 makes clickRow click the row view itself.
        clickRow(periods, 1, 0);

        // peek leaves the intent queued, so next() can still check it and start PaymentActivity.
        Intent pay = shadowOf(period).peekNextStartedActivity();
        next(period, PaymentActivity.class);
        // The token travels in the posted body, not in the URL.
        assertEquals(portal.paymentUrl() + "?r=portal/online-pay/checkout", pay.getStringExtra("url"));
        // The second period's id is 2, the ticked rows' bouquets follow as repeated keys, and the
        // auth token is added last as pa.
        assertEquals("account_ids=7001&rperiod_id=2&remark=remark&type=renewal&bouque_ids[]=3&bouque_ids[]=1&pa="
                + UtilPref.getAuth(main), pay.getStringExtra("postdata"));
    }
}
