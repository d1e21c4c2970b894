/*
 * Application subclass that keeps a static handle to itself, starts Crashlytics through Fabric and
 * fetches the Firebase Analytics instance when the process starts.
 */
package io.buildrelease.Utility;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {
    private static MyApplication mInstance;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance, used by ConnectivityReceiver.isConnected, works from here
        // on; it returns null before onCreate.
        mInstance = this;
        Fabric.with(this, new CrashlyticsCore(), new Crashlytics());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Writes ConnectivityReceiver's static field, so one listener serves the whole app.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public FirebaseAnalytics getmFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }
}
