/*
 * Gson model of a list of plans, each with ids, labels, a numeric status with its own label and a
 * deactivation date. Each plan also has a local checked flag, so a caller can mark entries without
 * touching the parsed values.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveBasePlan {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("account_id")
        @Expose
        private String accountId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("boxtype_lbl")
        @Expose
        private String boxtypeLbl;
        @SerializedName("type_lbl")
        @Expose
        private String typeLbl;
        /**
         * Read as an int, unlike ProfileData.Account's status, which is a String; the separate
         * status_lbl key is kept as its own String.
         */
        @SerializedName("status")
        @Expose
        private int status;
        @SerializedName("status_lbl")
        @Expose
        private String statusLbl;
        @SerializedName("deactivation_date")
        @Expose
        private String deactivationDate;
        /**
         * Gson neither reads nor writes transient fields, so every parsed Datum starts at false
         * and the flag never reaches JSON.
         */
        private transient boolean checked;

        public String getId() {
            return id;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getName() {
            return name;
        }

        public String getBoxtypeLbl() {
            return boxtypeLbl;
        }

        public String getTypeLbl() {
            return typeLbl;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusLbl() {
            return statusLbl;
        }

        public String getDeactivationDate() {
            return deactivationDate;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * The only mutator on the class. The selection lives on the object itself, so parsing the
         * list again loses it.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
