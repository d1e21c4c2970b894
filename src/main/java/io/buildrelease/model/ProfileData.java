/*
 * Gson model of a subscriber's profile response. One data object holds a Profile with personal
 * fields, a nested billing address and sublocation details, plus a list of Account entries.
 * Callers reach leaf values through chains such as
 * getData().getProfile().getBillingAddress().getAddr(), and any link in that chain is null when
 * its key is absent.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileData {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("profile")
        @Expose
        private Profile profile;
        /**
         * One profile can own several accounts. The list keeps the JSON order, and it is null, not
         * empty, when the key is missing.
         */
        @SerializedName("accounts")
        @Expose
        private List<Account> accounts;

        public Profile getProfile() {
            return profile;
        }

        public List<Account> getAccounts() {
            return accounts;
        }
    }

    public static class Profile {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("formno")
        @Expose
        private String formno;
        @SerializedName("customer_id")
        @Expose
        private String customerId;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * Kept as the String from the JSON with no date parsing, so any display or comparison uses
         * the raw text.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        /**
         * An object rather than a flat string, so the address and the pincode arrive as separate
         * fields; a caller that wants one line must join them itself.
         */
        @SerializedName("billing_address")
        @Expose
        private BillingAddress billingAddress;
        @SerializedName("sublocation_details")
        @Expose
        private SublocationDetails sublocationDetails;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getFormno() {
            return formno;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getGender() {
            return gender;
        }

        public String getDob() {
            return dob;
        }

        public BillingAddress getBillingAddress() {
            return billingAddress;
        }

        public SublocationDetails getSublocationDetails() {
            return sublocationDetails;
        }
    }

    public static class BillingAddress {
        @SerializedName("addr")
        @Expose
        private String addr;
        @SerializedName("pincode")
        @Expose
        private String pincode;

        public String getAddr() {
            return addr;
        }

        public String getPincode() {
            return pincode;
        }
    }

    public static class SublocationDetails {
        /**
         * An int id sits beside two label Strings; only the id is numeric.
         */
        @SerializedName("operator_id")
        @Expose
        private int operatorId;
        @SerializedName("operator_lbl")
        @Expose
        private String operatorLbl;
        @SerializedName("operator_code_lbl")
        @Expose
        private String operatorCodeLbl;

        public int getOperatorId() {
            return operatorId;
        }

        public String getOperatorLbl() {
            return operatorLbl;
        }

        public String getOperatorCodeLbl() {
            return operatorCodeLbl;
        }
    }

    public static class Account {
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("smartcardno")
        @Expose
        private String smartcardno;
        @SerializedName("stbno")
        @Expose
        private String stbno;
        /**
         * A String here, while ActiveBasePlan.Datum maps its status key to an int, so code that
         * compares statuses across both must convert one side.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * A double, so amounts are binary fractions: 0.1 + 0.2 comes out as 0.30000000000000004.
         * Round before showing or comparing totals.
         */
        @SerializedName("outstanding")
        @Expose
        private double outstanding;
        @SerializedName("deactivation_date")
        @Expose
        private String deactivationDate;
        /**
         * A primitive int, so a missing brand_id reads as 0 and can't be told apart from a real 0.
         */
        @SerializedName("brand_id")
        @Expose
        private int brandId;

        public String getId() {
            return id;
        }

        public String getSmartcardno() {
            return smartcardno;
        }

        public String getStbno() {
            return stbno;
        }

        public String getStatus() {
            return status;
        }

        public double getOutstanding() {
            return outstanding;
        }

        public String getDeactivationDate() {
            return deactivationDate;
        }

        public int getBrandId() {
            return brandId;
        }
    }
}
