package io.buildrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import io.buildrelease.Activity.Login;
import io.buildrelease.Activity.SplashActivity;
import io.buildrelease.Utility.UtilPref;

import org.junit.Test;

public class SplashActivityTest extends PortalTestCase {

    @Test
    public void customClientIsStoredAndLoginTalksToIt() {
        SplashActivity splash = startSplash();
        RecyclerView clients = splash.findViewById(R.id.rv_clients);
        assertEquals(1 + splash.getResources().getStringArray(R.array.clients).length, clients.getAdapter().getItemCount());
        clickRow(clients, 0, 0);
        EditText base = splash.findViewById(R.id.et_base_url);
        base.setText("not a url");
        assertEquals("This is not a valid URL", base.getError());
        type(splash, R.id.et_payment_url, portal.paymentUrl());
        assertTrue(splash.findViewById(R.id.fab).getVisibility() != View.VISIBLE);
        base.setText(portal.baseUrl());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.fab).getVisibility());
        click(splash, R.id.fab);
        next(splash, Login.class);
        assertEquals(-1, UtilPref.getUsertype(splash));
        assertEquals(portal.baseUrl(), UtilPref.getCustombaseurl(splash));
    }
}
