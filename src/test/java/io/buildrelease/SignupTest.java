/*
 * Tests sign-up and forgot-password, both of which send an OTP through the portal. Checks done on
 * the device show their toast at once and must leave the portal's subscriber records untouched.
 * These cover a missing STB number, a missing OTP and a confirm password that does not match.
 * Successful submits are awaited with waitForToast. The OTP is taken from portal.lastOtp, and
 * subscriber reads the portal's stored records, so the tests can confirm what was saved.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import io.buildrelease.Activity.ForgotPassword;
import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Activity.SignupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignupTest extends PortalTestCase {

    @Test
    public void signUpWithOtpCreatesTheAccount() {
        Login login = openLogin();
        click(login, R.id.btn_signup);
        SignupActivity signup = next(login, SignupActivity.class);
        type(signup, R.id.tv_mobile, "9876500002");
        click(signup, R.id.btn_get_otp);
        // A missing STB number is caught before any request, so the toast is read without waiting.
        assertEquals("Please enter the STB Number", ShadowToast.getTextOfLatestToast());
        type(signup, R.id.tv_stb, "STB50020001");
        click(signup, R.id.btn_get_otp);
        // The portal's reply names only the last four digits of the mobile number.
        waitForToast("OTP sent to your registered mobile number ending with 0002.");
        type(signup, R.id.tv_otp, portal.lastOtp("9876500002"));
        type(signup, R.id.tv_password, "ravi-pass1");
        type(signup, R.id.tv_confirm, "ravi-pass2");
        click(signup, R.id.btn_submit);
        assertEquals("Password and Confirm Password dont match", ShadowToast.getTextOfLatestToast());
        // The mismatch must not reach the portal; subscriber 1 is the record this sign-up later
        // gives a password.
        assertFalse(subscriber(1).has("password"));
        type(signup, R.id.tv_confirm, "ravi-pass1");
        click(signup, R.id.btn_submit);
        waitForToast("Registration successful. You can now log in.");
        next(signup, Login.class);
        assertEquals("ravi-pass1", subscriber(1).get("password").getAsString());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() {
        Login login = openLogin();
        click(login, R.id.btn_forgot);
        ForgotPassword forgot = next(login, ForgotPassword.class);
        type(forgot, R.id.tv_mobile, "9876500001");
        type(forgot, R.id.tv_stb, "STB50010001");
        click(forgot, R.id.btn_get_otp);
        waitForToast("OTP sent to your registered mobile number ending with 0001.");
        type(forgot, R.id.tv_password, "fresh-pass");
        type(forgot, R.id.tv_confirm, "fresh-pass");
        click(forgot, R.id.btn_submit);
        // The empty OTP is rejected before the passwords are compared.
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.tv_otp, portal.lastOtp("9876500001"));
        // The comparison is case-sensitive, so "FRESH-PASS" counts as a mismatch.
        type(forgot, R.id.tv_confirm, "FRESH-PASS");
        click(forgot, R.id.btn_submit);
        assertEquals("Password and Confirm Password dont match", ShadowToast.getTextOfLatestToast());
        // Subscriber 0 still holds the seed PASSWORD, so no rejected submit changed it.
        assertEquals(PASSWORD, subscriber(0).get("password").getAsString());
        type(forgot, R.id.tv_confirm, "fresh-pass");
        click(forgot, R.id.btn_submit);
        waitForToast("Password reset successfully. You can now log in.");
        Login again = next(forgot, Login.class);
        type(again, R.id.tv_username, USER);
        type(again, R.id.tv_password, "fresh-pass");
        click(again, R.id.btn_login);
        // The new password logging in to MainActivity proves that the reset was stored on the
        // portal.
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, MainActivity.class);
    }

    /**
     * Reads the portal's stored subscriber at that index; index 0 is the USER account, as the seed
     * password check shows.
     */
    private JsonObject subscriber(int index) {
        return portal.state().getAsJsonArray("subscribers").get(index).getAsJsonObject();
    }
}
