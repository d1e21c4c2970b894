/*
 * Walks the add-on purchase path from the home screen, through the add-on list, where two packs
 * are filtered and ticked, then the cart and the recharge period screens, to the payment screen.
 * At each step it checks what is shown, and at the end it checks the post body handed to payment.
 * Each screen is taken as the activity started by the one before it.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Activity.AddonListActivity;
import io.buildrelease.Activity.CartSummaryActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.PaymentActivity;
import io.buildrelease.Activity.RechargePeriodActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;

public class AddonTest extends PlanTestCase {

    @Test
    public void buyAddonsAndPay() {
        MainActivity main = logIn();
        click(main, R.id.ll_addon);
        AddonListActivity addons = next(main, AddonListActivity.class);
        RecyclerView list = list(addons, 3);
        assertEquals("Sports Extra", text(list, 0, R.id.tv_addon_name));
        assertEquals("Movies Premium", text(list, 2, R.id.tv_addon_name));
        assertEquals(View.GONE, addons.findViewById(R.id.btn_proceed).getVisibility());

        // A tick made while the list is filtered to one row must still hold after the filter is
        // cleared, since the cart below shows both packs.
        search(addons, "prem", 1);
        tick(list, 0);
        search(addons, "", 3);
        tick(list, 0);
        assertEquals(View.VISIBLE, addons.findViewById(R.id.btn_proceed).getVisibility());
        click(addons, R.id.btn_proceed);

        CartSummaryActivity cart = next(addons, CartSummaryActivity.class);
        RecyclerView cartList = list(cart, 2);
        assertEquals("Sports Extra", text(cartList, 0, R.id.tv_addon_name));
        assertEquals("Movies Premium", text(cartList, 1, R.id.tv_addon_name));
        click(cart, R.id.btn_proceed);

        RechargePeriodActivity period = next(cart, RechargePeriodActivity.class);
        RecyclerView periods = list(period, 4);
        // 79 + 49 = 128 a month, plus 18% tax
        assertEquals("151.04", text(periods, 0, R.id.tv_amount));
        // The tax is 128 × 0.18 = 23.04, and 128 + 23.04 gives the amount checked above.
        assertEquals("23.04", text(periods, 0, R.id.tv_tax));
        clickRow(periods, 0, 0);

        // Peeking leaves the payment intent queued, so it can be read here and still be taken by
        // next.
        Intent pay = shadowOf(period).peekNextStartedActivity();
        next(period, PaymentActivity.class);
        // The body ends with the auth value from preferences, so that part of the expected string
        // is read at run time.
        assertEquals("account_ids=7001&rperiod_id=1&remark=remark&type=addon&bouque_ids[]=5&bouque_ids[]=3&pa="
                + UtilPref.getAuth(period), pay.getStringExtra("postdata"));
    }
}
