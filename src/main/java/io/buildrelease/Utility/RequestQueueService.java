/*
 * Keeps one app-wide loading dialog in a static field, so showing a new dialog first dismisses any
 * previous one.
 */
package io.buildrelease.Utility;

import android.app.Activity;
import android.app.ProgressDialog;

public class RequestQueueService {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        cancelProgressDialog();
        // Skips creation for a missing or finishing activity; the earlier dialog has already been
        // cleared above.
        if (activity == null || activity.isFinishing()) return;
        dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void cancelProgressDialog() {
        if (dialog == null) return;
        Activity owner = dialog.getOwnerActivity();
        // Dismisses only while the owner is not destroyed, since its window may already be gone.
        // The field is reset in every case, so the activity is not kept reachable.
        if (dialog.isShowing() && owner != null && !owner.isDestroyed()) dialog.dismiss();
        dialog = null;
    }
}
