/*
 * Gson model of recharge options. The data object wraps an rp0 list, and each Rp0 entry has an int
 * id and a name. Each entry also carries mrp_amount plus price and tax pairs under the mrp and
 * ncf_mrp prefixes, all as doubles.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeResponse {
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("rp0")
        @Expose
        private List<Rp0> rp0;

        public List<Rp0> getRp0() {
            return rp0;
        }

        /**
         * Nested inside Data, so outside code names it RechargeResponse.Data.Rp0. It is static, so
         * it is built without an enclosing Data instance.
         */
        public static class Rp0 {
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("name")
            @Expose
            private String name;
            /**
             * A missing key reads as 0.0 for every amount, so a zero price and an absent price
             * look the same.
             */
            @SerializedName("mrp_amount")
            @Expose
            private double mrpAmount;
            @SerializedName("mrp_price")
            @Expose
            private double mrpPrice;
            @SerializedName("ncf_mrp_price")
            @Expose
            private double ncfMrpPrice;
            @SerializedName("mrp_tax")
            @Expose
            private double mrpTax;
            @SerializedName("ncf_mrp_tax")
            @Expose
            private double ncfMrpTax;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public double getMrpAmount() {
                return mrpAmount;
            }

            public double getMrpPrice() {
                return mrpPrice;
            }

            public double getNcfMrpPrice() {
                return ncfMrpPrice;
            }

            public double getMrpTax() {
                return mrpTax;
            }

            public double getNcfMrpTax() {
                return ncfMrpTax;
            }
        }
    }
}
