/*
 * Gson model of a data array whose entries each carry one image_url string; getData() is null if
 * the key is missing.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdBanner {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("image_url")
        @Expose
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
