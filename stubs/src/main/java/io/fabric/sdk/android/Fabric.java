// Small stand-in for the Fabric SDK, written for this project: it only remembers the kits.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Kit[] kits = new Kit[0];

    public static void with(Context context, Kit... kitsToUse) {
        kits = kitsToUse;
    }
}
