/*
 * Reads and writes the signed-in user's details and server URLs in one private SharedPreferences
 * file named "PREF", with a getter and setter pair per key. String getters default to null and
 * getUsertype to -1, so callers can tell a missing value apart. Some setters use commit(), which
 * writes to disk before returning, and others apply(), which writes in the background; both update
 * the in-memory values at once. logOut clears the whole file, unlike CommonUtils.clearPrefs, which
 * removes only some keys.
 */
package io.buildrelease.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.buildrelease.Activity.Login;

@SuppressLint("CommitPrefEdits")
public class UtilPref {

    /**
     * Stored key names, package-private so CommonUtils can remove them; changing any string here
     * orphans values saved under the old name. OPERATOR_ID is saved as "OPERATOR", not its
     * constant's name.
     */
    static final String SHARED_PREF_KEY = "PREF";
    static final String CUSTOMPAYMENTURL = "CUSTOMPAYMENTURL";
    static final String CUSTOMBASEURL = "CUSTOMBASEURL";
    static final String USERTYPE = "USERTYPE";
    static final String EMAIL = "EMAIL";
    static final String NAME = "NAME";
    static final String USERNAME = "USERNAME";
    static final String AUTH = "AUTH";
    static final String BRAND_ID = "BRAND_ID";
    static final String ACCOUNT_ID = "ACCOUNT_ID";
    static final String OPERATOR_ID = "OPERATOR";
    static final String SUB_NO = "SUB_NO";
    static final String SUB_ID = "SUB_ID";
    static final String GLOBAL_VC = "GLOBAL_VC";


    /**
     * Every accessor goes through this one file in private mode; logOut opens the same file
     * directly.
     */
    public static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
    }


    public static void setCustompaymenturl(Context context, String url) {
        getSharedPref(context).edit().putString(CUSTOMPAYMENTURL, url).apply();
    }

    public static String getCustompaymenturl(Context context) {
        return getSharedPref(context).getString(CUSTOMPAYMENTURL, null);
    }


    public static void setCustombaseurl(Context context, String url) {
        getSharedPref(context).edit().putString(CUSTOMBASEURL, url).apply();
    }

    public static String getCustombaseurl(Context context) {
        return getSharedPref(context).getString(CUSTOMBASEURL, null);
    }


    public static void setUsertype(Context context, int type) {
        getSharedPref(context).edit().putInt(USERTYPE, type).apply();
    }
    /**
     * -1 means no user type has been saved.
     */
    public static int getUsertype(Context context) {
        return getSharedPref(context).getInt(USERTYPE, -1);
    }

    public static void setEmail(Context context, String email) {
        getSharedPref(context).edit().putString(EMAIL, email).commit();
    }

    public static String getEmail(Context context) {
        return getSharedPref(context).getString(EMAIL,null);
    }


    /**
     * Saved under the literal key "password" rather than a constant, so CommonUtils.clearOtherPref
     * leaves it in place; only logOut removes it.
     */
    public static void setPassword(Context context, String password) {
        getSharedPref(context).edit().putString("password", password).apply();
    }

    public static String getPassword(Context context) {
        return getSharedPref(context).getString("password", null);
    }

    public static void setAuth(Context context, String auth) {
        getSharedPref(context).edit().putString(AUTH, auth).commit();
    }

    public static String getAuth(Context context) {
        return getSharedPref(context).getString(AUTH, null);
    }

    public static void setSubID(Context context, String subId) {
        getSharedPref(context).edit().putString(SUB_ID, subId).commit();
    }

    public static String getSubId(Context context) {
        return getSharedPref(context).getString(SUB_ID, null);
    }

    public static void setName(Context context, String name) {
        getSharedPref(context).edit().putString(NAME, name).commit();
    }

    public static String getName(Context context) {
        return getSharedPref(context).getString(NAME, null);
    }

    public static void setUserName(Context context, String userName) {
        getSharedPref(context).edit().putString(USERNAME, userName).commit();
    }

    public static String getUserName(Context context) {
        return getSharedPref(context).getString(USERNAME, null);
    }

    public static void setVC(Context context, String vc) {
        getSharedPref(context).edit().putString(GLOBAL_VC, vc).commit();
    }

    public static String getVC(Context context) {
        return getSharedPref(context).getString(GLOBAL_VC, null);
    }

    public static void setACCID(Context context, String accountId) {
        getSharedPref(context).edit().putString(ACCOUNT_ID, accountId).commit();
    }

    public static String getACCID(Context context) {
        return getSharedPref(context).getString(ACCOUNT_ID, null);
    }

    public static void setOperatorId(Context context, String opId) {
        getSharedPref(context).edit().putString(OPERATOR_ID, opId).commit();
    }

    public static String getOperatorId(Context context) {
        return getSharedPref(context).getString(OPERATOR_ID, null);
    }


    public static void setBrandId(Context context, String brandId) {
        getSharedPref(context).edit().putString(BRAND_ID, brandId).commit();
    }

    public static String getBrandId(Context context) {
        return getSharedPref(context).getString(BRAND_ID, null);
    }

    /**
     * Wipes every key, shows a toast, then starts Login as a new task with the old task cleared,
     * so Back cannot return to a signed-in screen.
     */
    public static void logout(Context context) {
        logOut(context);
        CommonUtils.showToasty(context, "Logged out", CommonUtils.TOASTY_SUCCESS);
        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void logOut(Context context) {
        // commit() clears the file synchronously, so the values are gone before logout starts
        // Login.
        context.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Read back by getSubIdNo through the same SUB_NO key; this pair is separate from the SUB_ID
     * pair.
     */
    public static void setSubNo(Context context, String subNo) {
        getSharedPref(context).edit().putString(SUB_NO, subNo).commit();
    }

    public static String getSubIdNo(Context context) {
        return getSharedPref(context).getString(SUB_NO, null);
    }
}
