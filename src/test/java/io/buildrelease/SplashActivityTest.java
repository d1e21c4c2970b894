/*
 * Drives the splash screen under Robolectric against the portal from PortalTestCase. Picking the
 * custom-client row, entering a base URL and a payment URL, and pressing the forward button must
 * open Login and save both URLs with user type -1. A preset row instead opens Login with user type
 * 0. A saved session opens MainActivity and stores the subscriber id, and a table of inputs pins
 * which base URLs show an error and hide the forward button.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.SplashActivity;
import io.buildrelease.Network.APIClient;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;

public class SplashActivityTest extends PortalTestCase {

    @Test
    public void customClientIsStoredAndLoginTalksToIt() {
        SplashActivity splash = startSplash();
        RecyclerView clients = splash.findViewById(R.id.rv_clients);
        // The list holds one row more than the clients string array. Row 0 is the custom entry and
        // row 1 shows array entry 0, so with three names the adapter must report four rows.
        assertEquals(1 + splash.getResources().getStringArray(R.array.clients).length, clients.getAdapter().getItemCount());
        clickRow(clients, 0, 0);
        EditText base = splash.findViewById(R.id.et_base_url);
        base.setText("not a url");
        assertEquals("This is not a valid URL", base.getError());
        type(splash, R.id.et_payment_url, portal.paymentUrl());
        // A payment URL alone is not enough: the forward button stays hidden until the base URL is
        // valid too.
        assertTrue(splash.findViewById(R.id.fab).getVisibility() != View.VISIBLE);
        base.setText(portal.baseUrl());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fab).getVisibility());
        click(splash, R.id.fab);
        next(splash, Login.class);
        assertEquals(-1, UtilPref.getUsertype(splash));
        assertEquals(portal.baseUrl(), UtilPref.getCustombaseurl(splash));
        assertEquals(portal.paymentUrl(), UtilPref.getCustompaymenturl(splash));

        click(splash, R.id.fabprev);
        View preset = row(clients, 1);
        assertEquals(splash.getResources().getStringArray(R.array.clients)[0], ((TextView) preset.findViewById(R.id.tv_client_name)).getText().toString());
        // The preset row's base URL comes from APIClient.baseURLs at the same index as its name in
        // the clients array.
        assertEquals(APIClient.baseURLs[0], ((TextView) preset.findViewById(R.id.tv_client_base_url)).getText().toString());
        preset.performClick();
        click(splash, R.id.fab);
        next(splash, Login.class);
        // Choosing the first preset stores user type 0, where the custom entry stored -1.
        assertEquals(0, UtilPref.getUsertype(splash));
    }

    @Test
    public void savedSessionLoadsTheProfileAndOpensMain() {
        logIn();
        SplashActivity splash = startSplash();
        // The profile loads asynchronously, so the test waits until an activity start is queued
        // before inspecting it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals("501", UtilPref.getSubId(splash));
    }

    @Test
    public void urlFieldsMustHoldOneWholeUrl() {
        SplashActivity splash = startSplash();
        clickRow(splash.findViewById(R.id.rv_clients), 0, 0);
        EditText base = splash.findViewById(R.id.et_base_url);
        type(splash, R.id.et_payment_url, portal.paymentUrl());
        // Accepted forms include a bare host with no scheme, a query string and a path ending in a
        // slash.
        for (String ok : new String[]{portal.baseUrl(), "portal.example.com", "https://portal.example.com/pay?id=5&amount=10",
                "https://tvlink.in/api/index.php/"}) {
            base.setText(ok);
            assertNull(ok, base.getError());
            assertFab(splash, ok, true);
        }
        // Rejected forms are empty text, text with a space inside, and a non-http scheme.
        for (String bad : new String[]{"", "https://portal.example.com/api later", "ftp://portal.example.com"}) {
            base.setText(bad);
            assertEquals(bad, "This is not a valid URL", base.getError());
            assertFab(splash, bad, false);
        }
    }

    private static void assertFab(SplashActivity splash, String url, boolean shown) {
        // Advancing the main looper by one second lets any delayed visibility update run before
        // the check. The URL in the assertion message names the failing case.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(url, shown, splash.findViewById(R.id.fab).getVisibility() == View.VISIBLE);
    }
}
