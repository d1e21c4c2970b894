/*
 * Gson model of a response whose data array holds entries, each with a profile list of title and
 * body pairs. Reading the page means walking getData() and then each entry's getProfile().
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsResponse {
    /**
     * Null when the data key is absent, so callers check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("profile")
        @Expose
        private List<Profile> profile;

        public List<Profile> getProfile() {
            return profile;
        }
    }

    public static class Profile {
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("body")
        @Expose
        private String body;

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
