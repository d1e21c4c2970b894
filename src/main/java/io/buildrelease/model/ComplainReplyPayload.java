/*
 * Request body for adding a reply to a complaint, filled through setters. Both ints default to 0,
 * so an unset complaint_id or user_replied is still sent as 0 rather than left out.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplainReplyPayload {
    @SerializedName("complaint_id")
    @Expose
    private int complaintId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("user_replied")
    @Expose
    private int userReplied;

    public void setComplaintId(int complaintId) {
        this.complaintId = complaintId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUserReplied(int userReplied) {
        this.userReplied = userReplied;
    }
}
