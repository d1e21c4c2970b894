/*
 * Robolectric tests for the account tab. Each test signs in through PortalTestCase, opens a screen
 * from the tab and drives its views. It then checks toasts, stored preferences, the next started
 * activity and the portal's JSON state. Checks after a server round trip wait first, while checks
 * of local validation read the latest toast at once.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import io.buildrelease.Activity.ChangePasswordActivtiy;
import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.ProfileActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends PortalTestCase {

    /**
     * Shared route to a screen: sign in, switch to the account tab, click the given row, then take
     * the activity that click started as the given type.
     */
    private <T extends Activity> T openFromAccount(int rowId, Class<T> type) {
        MainActivity main = logIn();
        tab(main, R.id.navigation_account);
        click(main, rowId);
        return next(main, type);
    }

    /**
     * Reads the first subscriber's password from the portal's JSON while holding that state
     * object's lock, so it doesn't interleave with other code synchronizing on it.
     */
    private String storedPassword() {
        synchronized (portal.state()) {
            return portal.state().getAsJsonArray("subscribers").get(0).getAsJsonObject().get("password").getAsString();
        }
    }

    private static void submitPasswords(Activity a, String old, String pw, String confirm) {
        type(a, R.id.et_oldpass, old);
        type(a, R.id.et_newpass, pw);
        type(a, R.id.et_conpass, confirm);
        click(a, R.id.btn_submit);
    }

    @Test
    public void profileShowsTheServersFields() {
        ProfileActivity profile = openFromAccount(R.id.rl_profile, ProfileActivity.class);
        waitFor(() -> text(profile, R.id.tv_name).equals("Asha Verma"));
        assertEquals("asha.verma@example.com", text(profile, R.id.tv_email));
        assertEquals("FRM1001", text(profile, R.id.tv_formno));
        assertEquals("CUST1001", text(profile, R.id.tv_customer_id));
        assertEquals("9876500001", text(profile, R.id.tv_mobile));
        assertEquals("Female", text(profile, R.id.tv_Gender));
        assertEquals("1988-04-12", text(profile, R.id.tv_birthdate));
        assertEquals("12 Lake View Road, Sector 4 400001", text(profile, R.id.tv_address));
    }

    @Test
    public void changePasswordWarnsOnEmptyFieldThenChangesAndLogsOut() {
        ChangePasswordActivtiy screen = openFromAccount(R.id.rl_changepass, ChangePasswordActivtiy.class);
        submitPasswords(screen, "", "newpass1", "newpass1");
        assertEquals("Please enter the old password", ShadowToast.getTextOfLatestToast());

        submitPasswords(screen, PASSWORD, "newpass1", "newpass1");
        // A started activity marks the end of the server round trip, so the toast, the stored
        // password and the cleared auth are checked only after it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("Password changed successfully."));
        assertEquals("newpass1", storedPassword());
        assertNull(UtilPref.getAuth(screen));
        next(screen, Login.class);
    }

    @Test
    public void passwordChecksWarnInOrderAndServerRejectionsKeepTheSession() {
        ChangePasswordActivtiy screen = openFromAccount(R.id.rl_changepass, ChangePasswordActivtiy.class);
        submitPasswords(screen, PASSWORD, "", "x");
        assertEquals("Please enter the new password", ShadowToast.getTextOfLatestToast());
        // The confirm value is a single space, and the expected warning shows that whitespace-only
        // input counts as empty.
        submitPasswords(screen, PASSWORD, "newpass1", " ");
        assertEquals("Please enter the confirm password", ShadowToast.getTextOfLatestToast());

        // These two cases pass the local checks and reach the portal, so the test waits for the
        // server's message.
        submitPasswords(screen, "wrongpass", "newpass1", "newpass1");
        waitForToast("Old password is incorrect.");
        submitPasswords(screen, PASSWORD, "newpass1", "newpass2");
        waitForToast("Password and confirm password do not match.");

        // After both rejections nothing has changed: the password, the stored subscriber id, no
        // started activity, the screen still open.
        assertEquals(PASSWORD, storedPassword());
        assertEquals("501", UtilPref.getSubId(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logOutClearsStoredDataAndShowsLogin() {
        MainActivity main = logIn();
        tab(main, R.id.navigation_account);
        click(main, R.id.rl_logout);
        // Read without waiting, so logout shows its toast and clears the preferences synchronously
        // on the click.
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertNull(UtilPref.getAuth(main));
        assertNull(UtilPref.getSubId(main));
        assertNull(UtilPref.getUserName(main));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        // Both flags must match exactly, so Login starts a fresh task and the back stack holding
        // MainActivity is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }
}
