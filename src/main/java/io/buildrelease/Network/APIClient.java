/*
 * Builds a Retrofit client whose base address depends on stored preferences, with Gson turning
 * JSON bodies into objects.
 */
package io.buildrelease.Network;

import android.content.Context;

import io.buildrelease.BuildConfig;
import io.buildrelease.Utility.CommonUtils;
import io.buildrelease.Utility.UtilPref;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    // Aligned with R.array.clients: SplashActivity stores the chosen index as the user type.
    public static String[] baseURLs = {BuildConfig.BASE_URL};

    /**
     * A user type of -1 with a custom value accepted by CommonUtils.isNonEmpty uses that value,
     * trimmed. An index inside baseURLs uses that entry, and anything else falls back to entry 0.
     * Example: type 3 with one entry is out of range, so entry 0 is used.
     */
    public static Retrofit getClient(Context context) {
        int type = UtilPref.getUsertype(context);
        String custom = UtilPref.getCustombaseurl(context);
        String url = baseURLs[0];
        if (type == -1 && CommonUtils.isNonEmpty(custom)) url = custom.trim();
        else if (type >= 0 && type < baseURLs.length) url = baseURLs[type];
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // missing.
        if (!url.endsWith("/")) url += "/";
        // A new Retrofit instance is built on every call, so a change to the stored type or custom
        // URL takes effect on the next getClient.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
