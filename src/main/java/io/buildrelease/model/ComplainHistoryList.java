/*
 * Gson model of a user's complaint list. Each Datum is one complaint with its id, ticket number,
 * creation time, opening remark, int status and a name label, plus the replies posted under it as
 * ReplyLbl entries.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplainHistoryList {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        /**
         * An int, the same type as ComplainReplyPayload's complaint_id, so it can be passed to
         * setComplaintId unchanged.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("ticketno")
        @Expose
        private String ticketno;
        /**
         * Kept as the raw String from the JSON. Nothing here parses it, so sorting on it sorts the
         * text.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("opening_remark")
        @Expose
        private String openingRemark;
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("name_lbl")
        @Expose
        private String nameLbl;
        /**
         * A missing key leaves this null, so check it before iterating. Each entry holds the reply
         * text and the time and author of the reply, all as plain Strings.
         */
        @SerializedName("reply_lbl")
        @Expose
        private List<ReplyLbl> replyLbl;

        public int getId() {
            return id;
        }

        public String getTicketno() {
            return ticketno;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOpeningRemark() {
            return openingRemark;
        }

        public int getStatus() {
            return status;
        }

        public String getNameLbl() {
            return nameLbl;
        }

        public List<ReplyLbl> getReplyLbl() {
            return replyLbl;
        }
    }

    public static class ReplyLbl {
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("repliedon")
        @Expose
        private String repliedon;
        @SerializedName("repliedby")
        @Expose
        private String repliedby;

        public String getDescription() {
            return description;
        }

        public String getRepliedon() {
            return repliedon;
        }

        public String getRepliedby() {
            return repliedby;
        }
    }
}
