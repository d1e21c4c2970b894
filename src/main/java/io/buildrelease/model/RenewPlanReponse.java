/*
 * Gson model of an array of plan entries, each with an int id, a name, boxtype_lbl and type_lbl.
 * AddonResponse.Datum maps the same four keys to the same types, so JSON written from one reads
 * back into the other field for field.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RenewPlanReponse {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("boxtype_lbl")
        @Expose
        private String boxtypeLbl;
        @SerializedName("type_lbl")
        @Expose
        private String typeLbl;

        public int getId() {
            return id;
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
    }
}
