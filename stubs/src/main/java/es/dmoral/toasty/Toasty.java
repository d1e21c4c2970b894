// Small stand-in for the Toasty library, written for this project.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {
    private static int errorColor = Color.RED, infoColor = Color.GRAY, successColor = Color.GREEN, warningColor = Color.YELLOW;

    public static Toast error(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, errorColor);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, infoColor);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT, successColor);
    }

    /**
     * In this stub, withIcon is ignored and no icon is ever shown; in Toasty, a true value shows
     * the type's icon beside the message.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, errorColor);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, infoColor);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, successColor);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, duration, warningColor);
    }

    private static Toast make(Context context, CharSequence message, int duration, int color) {
        Toast toast = Toast.makeText(context, message, duration);
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setPadding(32, 16, 32, 16);
        toast.setView(view);
        return toast;
    }

    public static class Config {
        private int error = errorColor, info = infoColor, success = successColor, warning = warningColor;

        public static Config getInstance() {
            return new Config();
        }

        public Config setErrorColor(int color) {
            error = color;
            return this;
        }

        public Config setInfoColor(int color) {
            info = color;
            return this;
        }

        public Config setSuccessColor(int color) {
            success = color;
            return this;
        }

        public Config setWarningColor(int color) {
            warning = color;
            return this;
        }

        public void apply() {
            errorColor = error;
            infoColor = info;
            successColor = success;
            warningColor = warning;
        }
    }
}
