/*
 * Tests how the app handles a lost session and a lost network. A stale token found at start-up
 * sends the splash screen to Login. It clears the stored session but keeps the custom base URL.
 * With no active network, a login attempt never reaches the portal. ErrorService returns the
 * server's message for a non-401 error, while a 401 clears the token and starts Login.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.SplashActivity;
import io.buildrelease.Utility.ErrorService;
import io.buildrelease.Utility.UtilPref;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class NetworkTest extends PortalTestCase {

    @Test
    public void expiredTokenClearsTheLoginAndShowsLogin() {
        Login login = openLogin();
        // openLogin has already saved the portal's base URL. A token and subscriber id are stored
        // on top, so the next splash start finds a session to check.
        UtilPref.setAuth(login, "expired-token");
        UtilPref.setSubID(login, "501");
        SplashActivity splash = startSplash();
        // The splash screen moves on only after the portal answers, so the test waits for a
        // started activity before inspecting it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        next(splash, Login.class);
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertNull(UtilPref.getAuth(splash));
        assertNull(UtilPref.getSubId(splash));
        // Logging out must keep the chosen base URL, so the user is not sent back to pick a
        // client.
        assertEquals(portal.baseUrl(), UtilPref.getCustombaseurl(splash));
    }

    @Test
    public void offlineRequestFailsWithoutCallingThePortal() {
        Login login = openLogin();
        // With no active network info the app sees itself as offline. The toast comes without any
        // portal reply, so no auth token is stored.
        shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(login, R.id.tv_username, USER);
        type(login, R.id.tv_password, PASSWORD);
        click(login, R.id.btn_login);
        waitForToast("No internet connection");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UtilPref.getAuth(login));
    }

    @Test
    public void errorServiceLogsOutOnlyOn401() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UtilPref.setAuth(app, "token");
        // For 403, 422 and 500 alike, checkError returns data.message (for example "Refused 422")
        // and leaves the token and the activity stack untouched.
        for (int status : new int[]{403, 422, 500}) {
            String body = "{\"success\":false,\"status\":" + status + ",\"data\":{\"message\":\"Refused " + status + "\"}}";
            assertEquals("Refused " + status, new ErrorService(new JSONObject(body), app).checkError());
        }
        assertEquals("token", UtilPref.getAuth(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        String expired = "{\"success\":false,\"status\":401,\"data\":{\"message\":\"Your request was made with invalid credentials.\"}}";
        // A 401 returns an empty message instead, removes the token and starts Login from the
        // application context.
        assertEquals("", new ErrorService(new JSONObject(expired), app).checkError());
        assertNull(UtilPref.getAuth(app));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
    }
}
