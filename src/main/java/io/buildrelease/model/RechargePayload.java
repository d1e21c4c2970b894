/*
 * Request body carrying only an account_id, fixed by the constructor; with no setter, it can't
 * change after creation.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePayload {
    @SerializedName("account_id")
    @Expose
    private String accountId;

    public RechargePayload(String accountId) {
        this.accountId = accountId;
    }
}
