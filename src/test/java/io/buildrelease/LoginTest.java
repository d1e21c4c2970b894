/*
 * Tests for the Login screen, run against the PortalServer that PortalTestCase starts before each
 * test. A correct login must store the session in UtilPref and open MainActivity. A missing or
 * wrong password must leave the user on Login with no auth token. Quick pay must ask for the
 * camera, open ScannerActivity once allowed, and then act on what the scanner returns. A URL opens
 * in a viewer, and any other text is refused.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.ScannerActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends PortalTestCase {

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        // logIn returns only after MainActivity has started and the account id is stored, so every
        // preference read below is already settled.
        MainActivity main = logIn();
        assertEquals("CUST1001", UtilPref.getUserName(main));
        assertEquals("501", UtilPref.getSubId(main));
        assertEquals("asha.verma@example.com", UtilPref.getEmail(main));
        assertNotNull(UtilPref.getAuth(main));
        assertNull("the password is not kept", UtilPref.getPassword(main));
    }

    @Test
    public void emptyFieldWarnsAndWrongPasswordShowsTheServersMessage() {
        Login login = openLogin();
        type(login, R.id.tv_username, USER);
        // Only the username is filled, so the click fails on the empty password. The toast is read
        // at once, with no waiting, because this check happens on the click itself.
        click(login, R.id.btn_login);
        assertEquals("Please enter the password", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tv_password, "wrong-password");
        click(login, R.id.btn_login);
        // The wrong password does go to the portal, and its reply arrives on the main looper, so
        // waitForToast idles it until the server's own message appears.
        waitForToast("Incorrect username or password.");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(UtilPref.getAuth(login));
    }

    @Test
    public void quickPayScansABarcodeAndOpensItsUrl() throws Exception {
        Login login = openLogin();
        // Nothing is granted yet, so confirming the quick pay dialog makes Login request
        // permissions instead of opening the scanner.
        quickPayOk(login);
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        // Camera is the second of the two permissions requested, matching the two-entry results
        // array passed back below.
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[1]);
        // Drains the prompt's intent so that later getNextStartedActivity calls see only
        // activities the app itself starts.
        shadowOf(login).getNextStartedActivity(); // the system's permission prompt
        login.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied, You cannot access camera.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Granting both permissions to the application lets the second confirm skip the request
        // and start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        quickPayOk(login);
        Intent scan = shadowOf(login).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        String url = portal.paymentUrl() + "?customer_id=" + USER;
        // receiveResult hands the scanner's result intent back to Login as the answer to the scan
        // request, which is how a decoded code reaches the screen.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, scanned(scan, url));
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());

        // A plain box number is not a URL, so Login shows a toast and starts nothing.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, scanned(scan, "STB50010001"));
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void quickPayOk(Login login) {
        click(login, R.id.btn_quick_pay);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A condition that is already true still idles the main looper once, so work posted by the
        // dialog button runs before the caller checks.
        waitFor(() -> true);
    }

    /** Runs the scanner screen and hands it a decoded barcode; returns the result it sets. */
    private static Intent scanned(Intent intent, String text) throws Exception {
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
        // The private callback field is fetched by reflection so the test can feed a decode result
        // straight in, with no camera.
        java.lang.reflect.Field callback = ScannerActivity.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // The scanner must set RESULT_OK and finish itself; the returned intent is what Login
        // later receives.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertTrue(scanner.isFinishing());
        return shadowOf(scanner).getResultIntent();
    }
}
