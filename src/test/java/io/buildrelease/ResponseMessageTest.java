/*
 * Checks that CommonUtils.getResponseMessage finds the message in each error body shape: msg or
 * message, either a string, nested under msg, or an array. It also covers arrays under password or
 * old_password and a reason field. message() wraps each data fragment in the same 422 envelope, so
 * only the data shape varies.
 */
package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.buildrelease.Utility.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseMessageTest {

    private static String message(String data) {
        return CommonUtils.getResponseMessage("{\"success\":false,\"status\":422,\"data\":" + data + "}");
    }

    @Test
    public void messageIsReadFromEveryShapeTheServerSends() {
        assertEquals("a", message("{\"msg\":\"a\"}"));
        assertEquals("b", message("{\"msg\":{\"msg\":\"b\"}}"));
        assertEquals("c", message("{\"message\":\"c\"}"));
        assertEquals("d", message("{\"message\":{\"msg\":\"d\"}}"));
        // When the message is an array, only its first element is returned.
        assertEquals("e", message("{\"message\":{\"password\":[\"e\",\"x\"]}}"));
        assertEquals("f", message("{\"message\":{\"old_password\":[\"f\",\"x\"]}}"));
        assertEquals("g", message("{\"message\":[\"g\",\"x\"]}"));
        assertEquals("h", message("{\"reason\":\"h\"}"));
        // When data is itself an array, no message is found and the result is null.
        assertNull(message("[\"i\"]"));
    }
}
