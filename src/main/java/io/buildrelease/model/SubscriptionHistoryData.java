/*
 * Gson model of past subscriptions. Each Datum has a name, two labels, activation and deactivation
 * dates as Strings, and an amount_charged object.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscriptionHistoryData {
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("boxtype_lbl")
        @Expose
        private String boxtypeLbl;
        @SerializedName("type_lbl")
        @Expose
        private String typeLbl;
        @SerializedName("activation_date")
        @Expose
        private String activationDate;
        @SerializedName("deactivation_date")
        @Expose
        private String deactivationDate;
        /**
         * A nested object rather than a number, so the amount is read as
         * getAmountCharged().getAmount(). The first call returns null when amount_charged is
         * missing.
         */
        @SerializedName("amount_charged")
        @Expose
        private AmountCharged amountCharged;

        public String getName() {
            return name;
        }

        public String getBoxtypeLbl() {
            return boxtypeLbl;
        }

        public String getTypeLbl() {
            return typeLbl;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public String getDeactivationDate() {
            return deactivationDate;
        }

        public AmountCharged getAmountCharged() {
            return amountCharged;
        }
    }

    public static class AmountCharged {
        /**
         * A String, not a number, so it must be parsed, for example with Double.parseDouble,
         * before any arithmetic.
         */
        @SerializedName("amount")
        @Expose
        private String amount;

        public String getAmount() {
            return amount;
        }
    }
}
