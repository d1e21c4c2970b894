/*
 * Tests the home screen and main navigation after logging in. The first test reads the subscriber,
 * balance and base plan for the first card. It then picks the second card and checks that its
 * account details are stored in preferences and used by the home labels and by the renewal and
 * complaint screens. The other tests check tab switching with action bar titles, Back returning to
 * Home before the exit prompt, the chosen tab surviving recreation, and a failed base plan request
 * not leaving its progress dialog up.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import io.buildrelease.Activity.CreateComplainActivity;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.RenewalActivity;
import io.buildrelease.Fragments.HistoryFragment;
import io.buildrelease.Fragments.HomeFragment;
import io.buildrelease.Fragments.MyAccountFragment;
import io.buildrelease.Fragments.MyPlans;
import io.buildrelease.Fragments.SupportFragment;
import io.buildrelease.Utility.UtilPref;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends PortalTestCase {

    @Test
    public void homeShowsTheSubscriberAndStoresThePickedCard() {
        MainActivity main = logIn();
        // Waiting for the base plan name to fill in first lets all the labels below be read
        // directly.
        waitFor(() -> text(main, R.id.tv_basename).length() > 0);
        assertEquals("Asha Verma", text(main, R.id.tv_subscriber_name));
        assertEquals("asha.verma@example.com", text(main, R.id.tv_subscriber_email));
        assertEquals("Lakeside Cable Network", text(main, R.id.tv_subscriber_loc_name));
        assertEquals("LCN031", text(main, R.id.tv_subscriber_loc_code));
        assertEquals("₹ 250.5", text(main, R.id.tv_balance_value));
        assertEquals("Active", text(main, R.id.tv_status_value));
        assertEquals(main.getResources().getColor(R.color.label_green_text), colour(main, R.id.tv_status_value));
        assertEquals(day(12), text(main, R.id.tv_expiry_value));
        assertEquals("Family Value Pack", text(main, R.id.tv_basename));
        assertEquals("ACTIVE", text(main, R.id.tv_baseplan_status));
        assertEquals(main.getResources().getColor(R.color.label_green_text), colour(main, R.id.tv_baseplan_status));
        ViewPager carousel = main.findViewById(R.id.carouselView);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        assertEquals(3, carousel.getAdapter().getCount());

        Spinner cards = main.findViewById(R.id.spinner_vc);
        assertEquals(2, cards.getCount());
        assertEquals("8001000011112222", cards.getItemAtPosition(0));
        assertEquals("7001", UtilPref.getACCID(main));
        // Selecting the second card switches the stored account from 7001 to 7002, together with
        // its card number, brand and operator.
        cards.setSelection(1);
        waitFor(() -> "7002".equals(UtilPref.getACCID(main)));
        assertEquals("8001000033334444", UtilPref.getVC(main));
        assertEquals("2", UtilPref.getBrandId(main));
        assertEquals("31", UtilPref.getOperatorId(main));
        assertEquals("Inactive", text(main, R.id.tv_status_value));
        assertEquals(main.getResources().getColor(R.color.label_red_text), colour(main, R.id.tv_status_value));
        assertEquals("₹ 0.0", text(main, R.id.tv_balance_value));
        assertEquals(day(-40), text(main, R.id.tv_expiry_value));
        // The base plan name is polled separately from the account labels read just above.
        waitFor(() -> "Smart Basic".equals(text(main, R.id.tv_basename)));
        assertEquals("EXPIRED", text(main, R.id.tv_baseplan_status));

        click(main, R.id.ll_renew);
        // The renewal and complaint screens show the second card's set-top box number, so the
        // choice carries past the home screen.
        assertEquals("STB50010002", text(next(main, RenewalActivity.class), R.id.tv_stb));
        tab(main, R.id.navigation_support);
        click(main, R.id.rl_complain);
        assertEquals("STB50010002", text(next(main, CreateComplainActivity.class), R.id.stb_no));
    }

    /**
     * Back is followed by a wait so that any work it posts has run before the checks.
     */
    private static void pressBack(MainActivity main) {
        main.onBackPressed();
        waitFor(() -> true);
    }

    /**
     * Checks both the fragment in the main container and the action bar title.
     */
    private static void assertShown(MainActivity main, Class<?> fragment, String title) {
        assertTrue(fragment.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
        assertEquals(title, main.getSupportActionBar().getTitle());
    }

    @Test
    public void tabsSwitchScreensAndBackGoesHomeThenAsksToConfirmExit() {
        MainActivity main = logIn();
        tab(main, R.id.navigation_plans);
        assertShown(main, MyPlans.class, "My Plans");
        tab(main, R.id.navigation_history);
        assertShown(main, HistoryFragment.class, "History");
        tab(main, R.id.navigation_support);
        assertShown(main, SupportFragment.class, "Support");
        tab(main, R.id.navigation_account);
        assertShown(main, MyAccountFragment.class, "Account");

        // From a tab other than Home, Back goes to Home and reselects its navigation item instead
        // of leaving.
        pressBack(main);
        assertShown(main, HomeFragment.class, "Home");
        assertEquals(R.id.navigation_home,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).getSelectedItemId());
        // Cleared so that the toast read next can only come from the Back press below.
        ShadowToast.reset();
        // Only once: a second Back on Home calls System.exit.
        pressBack(main);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void recreatedMainKeepsTheChosenTab() {
        logIn();
        // A fresh MainActivity is built under a controller so that it can be recreated; the
        // activity returned by logIn is not used.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab(controller.get(), R.id.navigation_history);
        controller.recreate();
        waitFor(() -> true);
        // After recreation the History tab and its title are shown again, not Home.
        assertShown(controller.get(), HistoryFragment.class, "History");
    }

    @Test
    public void aFailedBasePlanRequestClosesItsProgress() {
        failBasePlanRequests();
        MainActivity main = logIn();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The subscriber name still loads even though the base plan request failed.
        assertEquals("Asha Verma", text(main, R.id.tv_subscriber_name));
    }
}
