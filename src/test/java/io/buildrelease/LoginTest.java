package io.buildrelease;

import static org.junit.Assert.assertEquals;

import io.buildrelease.Activity.MainActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;

public class LoginTest extends PortalTestCase {

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() {
        MainActivity main = logIn();
        assertEquals("CUST1001", UtilPref.getUserName(main));
        assertEquals("501", UtilPref.getSubId(main));
    }
}
