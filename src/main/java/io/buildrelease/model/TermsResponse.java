/*
 * Gson model of the terms reply: a data list whose entries each hold a type string and a profile
 * list of strings, read back through getters.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TermsResponse {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("profile")
        @Expose
        private List<String> profile;

        public String getType() {
            return type;
        }

        /**
         * Null when an entry has no profile key, since Gson leaves absent fields unset.
         */
        public List<String> getProfile() {
            return profile;
        }
    }
}
