/*
 * Turns a server reply object into a message for display, and on status 401 logs the user out
 * through CommonUtils.clearPrefs instead.
 */
package io.buildrelease.Utility;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

public class ErrorService {
    View view = null;
    private final Context context;
    private final JSONObject obj;

    public ErrorService(JSONObject obj, Context context) {
        this.obj = obj;
        this.context = context;
    }

    public ErrorService(JSONObject obj, Context context, View view) {
        this.obj = obj;
        this.context = context;
        this.view = view;
    }

    /**
     * Returns "" when there is no status or on a 401, and otherwise whatever getResponseMessage
     * finds under the reply's data object, which may be null. getString turns a numeric status
     * into text, so 401 and "401" both match.
     */
    public String checkError() {
        String msgToHandle = "";
        try {
            if (obj.has("status")) {
                String statusValue = obj.getString("status");
                switch (statusValue) {
                    case "401": {
                        CommonUtils.clearPrefs(context);
                        break;
                    }
                    default:
                        msgToHandle = CommonUtils.getResponseMessage(obj.toString());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgToHandle;
    }


}
