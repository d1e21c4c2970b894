/*
 * Request body for app feedback: a reply text, a device type string and an int rating. The class
 * checks no range, and a rating that is never set is sent as 0.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackPayload {
    @SerializedName("reply")
    @Expose
    private String reply;
    @SerializedName("devicetype")
    @Expose
    private String devicetype;
    @SerializedName("rating")
    @Expose
    private int rating;

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
