/*
 * Holds a customer detail and an account detail as strings, which Gson writes as "customer_detail"
 * and "account_detail". @Expose lets both take part when Gson is set to require that annotation.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPPayload {
    @SerializedName("customer_detail")
    @Expose
    private String customerDetail;
    @SerializedName("account_detail")
    @Expose
    private String accountDetail;

    public String getCustomerDetail() {
        return customerDetail;
    }

    public void setCustomerDetail(String customerDetail) {
        this.customerDetail = customerDetail;
    }

    public String getAccountDetail() {
        return accountDetail;
    }

    public void setAccountDetail(String accountDetail) {
        this.accountDetail = accountDetail;
    }
}
