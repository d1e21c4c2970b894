/*
 * Gson model of contact details grouped by place. Each Datum is one location with a sub-location
 * and an address, plus lists of phone number and email strings.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUs {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("location")
        @Expose
        private String location;
        @SerializedName("sub_location")
        @Expose
        private String subLocation;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * A list, not a single String, so one location can hold several numbers. The JSON must
         * send an array here, and a bare string makes Gson throw.
         */
        @SerializedName("contact_no")
        @Expose
        private List<String> contactNo;
        @SerializedName("email")
        @Expose
        private List<String> email;

        public String getLocation() {
            return location;
        }

        public String getSubLocation() {
            return subLocation;
        }

        public String getAddress() {
            return address;
        }

        public List<String> getContactNo() {
            return contactNo;
        }

        public List<String> getEmail() {
            return email;
        }
    }
}
