/*
 * Pins how CommonUtils maps status words and numeric status codes to colour resources, and how it
 * formats dates as day, month name and year. It also checks that hiding the keyboard on a freshly
 * set-up screen with no focused view completes without error.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;

import io.buildrelease.Activity.PaymentHistoryDetailActivity;
import io.buildrelease.Utility.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusRulesTest {

    @Test
    public void statusLabelsMapToColoursIgnoringCaseAndSpaces() {
        assertEquals(R.color.label_green_text, CommonUtils.statusColor("Active"));
        // Surrounding spaces and upper case are ignored, and "Closed" gets the same green as
        // "Active".
        assertEquals(R.color.label_green_text, CommonUtils.statusColor(" CLOSED "));
        assertEquals(R.color.label_red_text, CommonUtils.statusColor("Inactive"));
        assertEquals(R.color.label_red_text, CommonUtils.statusColor("open"));
        assertEquals(R.color.label_yellow_text, CommonUtils.statusColor("Pending"));
        // Both "invalid" and "EXPIRED" map to the plain red resource rather than the red label
        // text.
        assertEquals(R.color.red, CommonUtils.statusColor("invalid"));
        assertEquals(R.color.red, CommonUtils.statusColor("EXPIRED"));
    }

    @Test
    public void complaintStatusCodesMapToColours() {
        assertEquals(R.color.label_red_text, CommonUtils.statusColor(1));
        assertEquals(R.color.label_yellow_text, CommonUtils.statusColor(2));
        assertEquals(R.color.label_green_text, CommonUtils.statusColor(3));
        // Complaint codes 1 to 4 map in turn to red, yellow, green and blue.
        assertEquals(R.color.label_blue_text, CommonUtils.statusColor(4));
    }

    @Test
    public void accountStatusCodesMapToColours() {
        assertEquals(R.color.label_green_text, CommonUtils.statusColorForAccount(1));
        assertEquals(R.color.label_red_text, CommonUtils.statusColorForAccount(0));
        // Zero and the negative codes -2, -4 and -6 all map to red label text, while code 4 gives
        // black and 7 gives the plain red.
        assertEquals(R.color.label_red_text, CommonUtils.statusColorForAccount(-2));
        assertEquals(R.color.label_red_text, CommonUtils.statusColorForAccount(-4));
        assertEquals(R.color.label_red_text, CommonUtils.statusColorForAccount(-6));
        assertEquals(R.color.label_black_text, CommonUtils.statusColorForAccount(4));
        assertEquals(R.color.red, CommonUtils.statusColorForAccount(7));
    }

    @Test
    public void datesAndDateTimesShowAsDayMonthYear() {
        assertEquals("05 March 2024", CommonUtils.dateFormat("2024-03-05"));
        // A trailing time is dropped, so "2023-12-31 23:59:59" shows only the day.
        assertEquals("31 December 2023", CommonUtils.dateFormat("2023-12-31 23:59:59"));
        assertEquals("05 March 2024", CommonUtils.serverDateFormat("2024-03-05 10:15:00"));
        // A date that does not parse is shown as the server sent it.
        assertEquals("", CommonUtils.dateFormat(""));
        // serverDateFormat needs the time part, so a bare date comes back unchanged.
        assertEquals("2024-03-05", CommonUtils.serverDateFormat("2024-03-05"));
    }

    @Test
    public void hidingTheKeyboardWithNothingFocusedDoesNothing() {
        // There is no assertion: the test passes as long as the call does not throw.
        CommonUtils.hideSoftKeyboard(Robolectric.setupActivity(PaymentHistoryDetailActivity.class));
    }
}
