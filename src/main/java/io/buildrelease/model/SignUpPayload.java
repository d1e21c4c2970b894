/*
 * Sign-up request holding customer detail, account detail, password and OTP as strings, each
 * written by Gson under its snake-case key. It uses the same customer_detail and account_detail
 * keys as OTPPayload and adds password and otp. No checks on format or length are made here.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpPayload {

    @SerializedName("customer_detail")
    @Expose
    private String customerDetail;
    @SerializedName("account_detail")
    @Expose
    private String accountDetail;
    /**
     * Kept as a plain String; the getter returns it unchanged.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("otp")
    @Expose
    private String otp;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
