/*
 * Tests the two pages of the History tab. Payment history is read in pages of 20 rows, and a
 * further page is requested only when a drag starts on the last row, until the total is shown. The
 * tests trim the portal's 45 payments to get full, exact, empty and recreated cases. Subscription
 * history is checked for its labels, dates and charges. Touch drags are built by hand from motion
 * events so that they end without a fling.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;

import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Fragments.PaymentHistoryFragment;
import io.buildrelease.Fragments.SubscriptionHistory;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HistoryTest extends PortalTestCase {

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        return pageFragment(main, type).getView();
    }

    /**
     * The screen in frame_container holds a pager, and its child fragment manager is searched for
     * the first fragment of the requested type.
     */
    private static Fragment pageFragment(MainActivity main, Class<? extends Fragment> type) {
        Fragment history = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        for (Fragment f : history.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        throw new AssertionError(type.getSimpleName() + " not in the pager");
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** One finger drag up the list by dy pixels, ending at rest. */
    private static void drag(RecyclerView list, int dy) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Moves go up in 20-pixel steps, 10 ms apart; for dy 60 that is three moves, at 20, 40 and
        // 60.
        for (int y = 20; y <= dy; y += 20) list.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, 200 - y, 0));
        // A last move at the same point a second later leaves no recent speed, so lifting the
        // finger starts no fling.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t += 1000, MotionEvent.ACTION_MOVE, 100, 200 - dy, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 200 - dy, 0));
        waitFor(() -> true);
    }

    /** Scrolls to the last row, then starts one more drag there. */
    private static void dragAtEnd(RecyclerView list) {
        // The first drag only brings the last row into view; the second is the one that can ask
        // for a page.
        drag(list, 20000);
        drag(list, 60);
    }

    private RecyclerView openPayments(int keepRows) {
        JsonArray payments = portal.state().getAsJsonArray("payments");
        // Removes entries from index 44 down to keepRows, back to front so no index shifts,
        // leaving the first keepRows of the 45 payments; 40 removes five, 45 removes none and 0
        // removes all.
        for (int i = 44; i >= keepRows; i--) payments.remove(i);
        MainActivity main = logIn();
        tab(main, R.id.navigation_history);
        return page(main, PaymentHistoryFragment.class).findViewById(R.id.recyclerView);
    }

    @Test
    public void paymentRowsLoadPageByPageOnDrag() {
        RecyclerView list = openPayments(45);
        waitFor(() -> count(list) == 20);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("8001000033334444", text(first, R.id.tv_vcnumber));
        assertEquals("Cash Payment", text(first, R.id.tv_note));
        assertEquals("ST501001", text(first, R.id.tv_trans));
        assertEquals("₹ 354.0", text(first, R.id.tv_amount));
        assertEquals("Monthly recharge", text(first, R.id.tv_remarks));
        assertEquals(View.VISIBLE, ((View) first.findViewById(R.id.tv_remarks).getParent()).getVisibility());

        drag(list, 20000);
        assertFalse("a drag that starts above the last row loads nothing", ShadowDialog.getLatestDialog().isShowing());
        drag(list, 60);
        // Pages grow the list to 20, then 40, then 45, the last page holding only the remaining
        // five.
        waitFor(() -> count(list) == 40);
        dragAtEnd(list);
        waitFor(() -> count(list) == 45);
        dragAtEnd(list);
        assertFalse("all 45 shown: no further page requested", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("ST501045", text(list.findViewHolderForAdapterPosition(44).itemView, R.id.tv_trans));
    }

    @Test
    public void pagingStopsWhenTheTotalIsReachedExactly() {
        // With 40 payments the second page ends exactly at the total, so the drag that follows
        // must not request a third.
        RecyclerView list = openPayments(40);
        waitFor(() -> count(list) == 20);
        dragAtEnd(list);
        waitFor(() -> count(list) == 40);
        dragAtEnd(list);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aRecreatedPaymentViewStartsAgainFromPageOne() {
        MainActivity main = logIn();
        tab(main, R.id.navigation_history);
        Fragment payments = pageFragment(main, PaymentHistoryFragment.class);
        RecyclerView list = payments.getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 20);
        dragAtEnd(list);
        waitFor(() -> count(list) == 40);
        // Detaching and attaching destroys and rebuilds the fragment's view, and the new list must
        // load page one again, showing 20 rows rather than 40.
        payments.requireFragmentManager().beginTransaction().detach(payments).commitNow();
        payments.requireFragmentManager().beginTransaction().attach(payments).commitNow();
        RecyclerView shown = payments.getView().findViewById(R.id.recyclerView);
        waitFor(() -> count(shown) == 20 && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noPaymentsShowsTheNoDataView() {
        // Keeping no payments checks the empty case: the list is hidden once the no-data view
        // appears.
        RecyclerView list = openPayments(0);
        View noData = ((View) list.getParent()).findViewById(R.id.no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void subscriptionPageListsPlansWithTypesDatesAndAmounts() {
        MainActivity main = logIn();
        tab(main, R.id.navigation_history);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView list = page(main, SubscriptionHistory.class).findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 5);
        View base = row(list, 0), addOn = row(list, 2);
        assertEquals("Family Value Pack", text(base, R.id.tv_base_plan));
        // The type label combines the box type with the plan type.
        assertEquals("SD(Base)", text(base, R.id.tv_type));
        assertEquals(LocalDate.now().minusDays(18).toString(), text(base, R.id.tv_act));
        assertEquals(day(12), text(base, R.id.tv_deact));
        assertEquals("₹ 234.82", text(base, R.id.tv_charges));
        assertEquals("Sports Extra", text(addOn, R.id.tv_base_plan));
        assertEquals("SD(Add-on)", text(addOn, R.id.tv_type));
        assertEquals(day(-18), text(addOn, R.id.tv_deact));
        assertEquals("₹ 57.82", text(addOn, R.id.tv_charges));
    }
}
