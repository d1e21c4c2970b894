/*
 * Shared static helpers for screens: they map status words and codes to color resources, format
 * amounts and dates, hide the soft keyboard, show styled toasts and pull a user-facing message out
 * of server JSON replies. showSuccessMessage runs a raw reply through getResponseMessage before
 * showToasty displays it, while showFailureMessage shows its text as given. clearPrefs drops the
 * login keys stored by UtilPref and restarts at Login on a fresh task. No mutable state is kept
 * here, but showToasty rewrites Toasty's global color config on each call.
 */
package io.buildrelease.Utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import io.buildrelease.Activity.Login;
import io.buildrelease.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Account codes matched by statusColorForAccount; codes not listed, such as 2 or -1, get the
     * default red.
     */
    public static final int inactiveAccount = 0;
    public static final int activeAccount = 1;
    public static final int deactivatedAccount = -6;
    public static final int noActiveBouqueAccount = -4;
    public static final int expiredAccount = -2;
    public static final int blackListedAccount = 4;

    /**
     * Must stay lowercase: showToasty lowercases its type before matching.
     */
    public static final String TOASTY_ERROR = "error";
    public static final String TOASTY_INFO = "info";
    public static final String TOASTY_SUCCESS = "success";
    public static final String TOASTY_WARN = "warning";

    /**
     * Must stay lowercase: statusColor(String) lowercases and trims its input before matching.
     */
    public static final String open = "open";
    public static final String closed = "closed";
    public static final String pending = "pending";
    public static final String inactive = "inactive";
    public static final String active = "active";
    public static final String invalid = "invalid";


    /**
     * Returns the rupee symbol, a space and amt unchanged, so "1500.5" gives "₹ 1500.5"; the en-IN
     * currency text only goes to the log. Text that is not a number still makes the BigDecimal
     * constructor throw NumberFormatException.
     */
    public static String formatAmountComma(String amt) {
        Log.d("comma", "formatAmountComma: "+NumberFormat.getCurrencyInstance(new Locale("en", "in")).format(new BigDecimal(amt)));
        return getRupeeSymbol() + " " + amt;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * " Pending " becomes "pending" and maps to yellow; open and inactive give red, closed and
     * active green, and invalid or any unknown word plain red. A null status throws
     * NullPointerException.
     */
    public static int statusColor(String status) {
        switch (status.toLowerCase().trim()) {
            case open:
            case inactive:
                return R.color.label_red_text;
            case pending:
                return R.color.label_yellow_text;
            case closed:
            case active:
                return R.color.label_green_text;
            case invalid:
            default:
                return R.color.red;
        }
    }


    /**
     * 1 gives red, 2 yellow, 3 green, and every other value, including 0 and negatives, blue.
     */
    public static int statusColor(int status) {
        switch (status) {
            case 1:
                return R.color.label_red_text;
            case 2:
                return R.color.label_yellow_text;
            case 3:
                return R.color.label_green_text;
            default:
                return R.color.label_blue_text;
        }
    }


    /**
     * inactiveAccount, expiredAccount, deactivatedAccount and noActiveBouqueAccount all give the
     * red label text; blackListedAccount gives black.
     */
    public static int statusColorForAccount(int status) {
        switch (status) {
            case inactiveAccount:
                return R.color.label_red_text;
            case activeAccount:
                return R.color.label_green_text;
            case expiredAccount:
            case deactivatedAccount:
            case noActiveBouqueAccount:
                return R.color.label_red_text;
            case blackListedAccount:
                return R.color.label_black_text;
            default:
                return R.color.red;
        }
    }


    /**
     * Whitespace-only text counts as empty: null, "" and "   " all give false.
     */
    public static boolean isNonEmpty(String str) {
        return str != null && !str.isEmpty() && !str.trim().equalsIgnoreCase("");
    }

    /**
     * Walks the view tree depth first, giving every non-EditText view, containers included, a
     * listener that hides the keyboard, so tapping a field keeps it open and tapping elsewhere
     * closes it. The listener returns false so the touch is not consumed, but it replaces any
     * listener already set on that view. Only children present at the time of the call are
     * visited.
     */
    @SuppressLint({"ClickableViewAccessibility", "LongLogTag"})
    public static void hideKeyboardOnTouchOutside(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (activity != null)
                        hideSoftKeyboard(activity);
                    return false;
                }
            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardOnTouchOutside(innerView, activity);
            }
        }
    }


    public static void hideSoftKeyboard(Activity activity) {
        // A null service makes requireNonNull below throw NullPointerException.
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // With no focused view there is no keyboard to hide.
        if (activity.getCurrentFocus() != null)
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Turns yyyy-MM-dd text into day, full month name and year, with the month in the default
     * locale. parse reads from the start and ignores trailing text, so a value with a time also
     * works; unparsable text is returned unchanged.
     */
    public static String dateFormat(String dateTime) {
        Date parsedDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            parsedDate = sdf.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateTime;
        }
        return new SimpleDateFormat("dd MMMM yyyy").format(parsedDate);
    }


    /**
     * Same output as dateFormat, but the input must include the time; a date-only value fails to
     * parse and comes back unchanged.
     */
    public static String serverDateFormat(String date) {
        Date parsedDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            parsedDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return new SimpleDateFormat("dd MMMM yyyy").format(parsedDate);
    }

    /**
     * data is a raw JSON reply; msg is shown instead when no message can be extracted, or the
     * extracted one is empty or the text "null".
     */
    public static void showSuccessMessage(Context context, String data, String msg) {
        String message = getResponseMessage(data);
        if (message == null || message.equalsIgnoreCase("null") || message.isEmpty()) showToasty(context, msg, TOASTY_SUCCESS);
        else showToasty(context, message, TOASTY_SUCCESS);
    }

    /**
     * data is shown as given, without JSON parsing, so it should already be message text; msg
     * replaces it when data is null, empty or "null".
     */
    public static void showFailureMessage(Context context, String data, String msg) {
        if (data == null || data.isEmpty() || data.equalsIgnoreCase("null")) showToasty(context, msg, TOASTY_ERROR);
        else showToasty(context, data, TOASTY_ERROR);
    }

    /**
     * Shows nothing for null, empty or "null" text; there is no fallback.
     */
    public static void showWarningMessage(Context context, String msg) {
        if (msg == null || msg.isEmpty() || msg.equalsIgnoreCase("null")) ;
        else showToasty(context, msg, TOASTY_WARN);
    }

    /**
     * Shows the toast kind named by type, in any letter case; an unknown type gets a plain Toast.
     * If Toasty throws, that branch falls back to a plain short Toast with the same text.
     */
    public static void showToasty(Context context, String msg, String type) {
        Toasty.Config.getInstance().setErrorColor(context.getResources().getColor(R.color.colorRed))
                .setInfoColor(context.getResources().getColor(R.color.grey_text))
                .setSuccessColor(context.getResources().getColor(R.color.colorGreen))
                .setWarningColor(context.getResources().getColor(R.color.order_history_processed))
                .apply();
        switch (type.toLowerCase()) {
            case TOASTY_ERROR: {
                if (context != null) {
                    try {
                        Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case TOASTY_INFO: {
                if (context != null) {
                    try {
                        Toasty.info(context, msg, Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case TOASTY_SUCCESS: {
                if (context != null) {
                    try {
                        Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case TOASTY_WARN: {
                if (context != null) {
                    try {
                        Toasty.warning(context, msg, Toast.LENGTH_SHORT, true).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                if (context != null) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
                break;
            }


        }

    }

    /**
     * Searches the reply's data object in this order: msg (a string, or an object's own msg),
     * msg_jobs, message, and otherwise the first key its iterator yields. For example
     * {"data":{"message":{"password":["too short"]}}} returns "too short". Returns null when data
     * is absent or not an object, when the value found has an unhandled type such as a number, or
     * on any JSONException.
     */
    public static String getResponseMessage(String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONObject dataObject = null;
            if (object.has("data")) {
                dataObject = object.getJSONObject("data");
            }
            if (dataObject != null) {
                if (dataObject.has("msg")) {
                    Object tempMsgObject = dataObject.get("msg");
                    if (tempMsgObject != null) {
                        if (tempMsgObject instanceof String) {
                            return dataObject.getString("msg");
                        } else if (tempMsgObject instanceof JSONObject) {
                            JSONObject msgObject = (JSONObject) tempMsgObject;

                            return msgObject.getString("msg");
                        }
                    }
                } else if (dataObject.has("msg_jobs")) {
                    return dataObject.getString("msg_jobs");
                } else if (dataObject.has("message")) {
                    Object message = dataObject.get("message");
                    if (message instanceof String) {
                        return (String) message;
                    } else if (message instanceof JSONObject) {
                        // Inside a message object, msg wins, then the first password entry, then
                        // the first old_password entry, then d_message's first value; any other
                        // object is returned as its JSON text.
                        JSONObject messageObject = dataObject.getJSONObject("message");
                        if (messageObject.has("msg")) {
                            return messageObject.getString("msg");
                        } else if (messageObject.has("password")) {
                            return messageObject.getJSONArray("password").getString(0);
                        } else if (messageObject.has("old_password")) {
                            return messageObject.getJSONArray("old_password").getString(0);
                        } else if (messageObject.has("d_message")) {
                            JSONObject dMessage = messageObject.getJSONObject("d_message");
                            Iterator keys = dMessage.keys();
                            Log.d("d_message keys", "getResponseMessage: " + keys);
                            while (keys.hasNext()) {
                                String key = (String) keys.next();

                                return dMessage.getString(key);
                            }
                        } else {
                            if (messageObject.has("password")) {
                                return messageObject.getJSONArray("password").getString(0);
                            }
                            return messageObject.toString();
                        }


                    } else if (message instanceof JSONArray) {
                        // An empty array ends in null.
                        JSONArray jsonArray = new JSONArray(message.toString());

                        if (jsonArray.length() > 0)

                            return jsonArray.getString(0);
                    }
                } else {
                    // Only the first key is read, since the loop returns on its first pass:
                    // {"data":{"email":"taken"}} gives "taken", and an empty data object gives
                    // null.
                    Iterator keys = dataObject.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();

                        return dataObject.getString(key);
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Removes only the clearOtherPref keys, shows a toast, then starts Login. NEW_TASK with
     * CLEAR_TASK finishes the current task's activities so Back cannot reach a signed-in screen,
     * and NEW_TASK also lets a non-Activity context start it.
     */
    public static void clearPrefs(Context context) {
        clearOtherPref(context);
        CommonUtils.showToasty(context, "Logged out", CommonUtils.TOASTY_SUCCESS);
        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    /**
     * Removes EMAIL, NAME, ACCOUNT_ID, GLOBAL_VC, OPERATOR_ID, SUB_ID and AUTH; the custom URLs,
     * user type, USERNAME, BRAND_ID, SUB_NO and stored password survive, unlike UtilPref.logOut,
     * which clears the whole file.
     */
    public static void clearOtherPref(Context context) {
        UtilPref.getSharedPref(context).edit()
                .remove(UtilPref.EMAIL)
                .remove(UtilPref.NAME)
                .remove(UtilPref.ACCOUNT_ID)
                .remove(UtilPref.GLOBAL_VC)
                .remove(UtilPref.OPERATOR_ID)
                .remove(UtilPref.SUB_ID)
                .remove(UtilPref.AUTH)
                .apply();
    }


    public static String getRupeeSymbol() {
        return "\u20B9";
    }
}
