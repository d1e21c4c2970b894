package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.SplashActivity;
import io.buildrelease.Utility.UtilPref;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Starts the portal stand-in for each test and drives the app through its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestCase {
    /** Subscriber 1 of the portal's seed data. */
    protected static final String USER = "CUST1001";
    protected static final String PASSWORD = "secret123";
    protected PortalServer portal;

    @Before
    public void startPortal() throws Exception {
        portal = PortalServer.start();
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Gives account 7001 a subscription whose bouquet the portal lacks, so its base plan request fails. */
    protected void failBasePlanRequests() {
        portal.state().getAsJsonArray("subscriptions").add(new JsonParser().parse(
                "{\"id\": \"9999\", \"account_id\": \"7001\", \"bouque_id\": 99}"));
    }

    /** Idles the main looper, where the portal's answers are delivered, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the activity the given one started last, after checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static int colour(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    protected static int colour(Activity activity, int id) {
        return colour(activity.getWindow().getDecorView(), id);
    }

    /** Waits until the screen's list shows the given count of rows. */
    protected static RecyclerView list(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The date so many days from today, as the app shows dates. */
    protected static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd MMMM yyyy"));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Lays out the list and clicks the view with the given id in the row at position. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The launcher screen, left alone past its start-up delay. */
    protected static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        return splash;
    }

    /** Picks "Add Custom Client" on the splash screen, points it at the portal and goes on to Login. */
    protected Login openLogin() {
        SplashActivity splash = startSplash();
        clickRow(splash.findViewById(R.id.rv_clients), 0, 0);
        type(splash, R.id.et_base_url, portal.baseUrl());
        type(splash, R.id.et_payment_url, portal.paymentUrl());
        click(splash, R.id.fab);
        return next(splash, Login.class);
    }

    protected MainActivity logIn(String username, String password) {
        Login login = openLogin();
        type(login, R.id.tv_username, username);
        type(login, R.id.tv_password, password);
        click(login, R.id.btn_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        // Home stores the account that the other screens ask for once the profile arrives.
        waitFor(() -> UtilPref.getACCID(main) != null);
        return main;
    }

    protected MainActivity logIn() {
        return logIn(USER, PASSWORD);
    }

    /** Picks a bottom-navigation tab and lets the portal answer the screen's requests. */
    protected static void tab(MainActivity main, int itemId) {
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        waitFor(() -> true);
    }
}
