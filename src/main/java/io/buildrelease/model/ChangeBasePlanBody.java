/*
 * Request body built with setters and serialized by Gson. account_id, rperiod_id and bouque_id go
 * as Strings, beside an int action and a free-text remark.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeBasePlanBody {
    @SerializedName("account_id")
    @Expose
    private String accountId;
    /**
     * An int, so if setAction is never called the body still sends 0.
     */
    @SerializedName("action")
    @Expose
    private int action;
    @SerializedName("remark")
    @Expose
    private String remark;
    @SerializedName("rperiod_id")
    @Expose
    private String rperiodId;
    @SerializedName("bouque_id")
    @Expose
    private String bouqueId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRperiodId(String rperiodId) {
        this.rperiodId = rperiodId;
    }

    public void setBouqueId(String bouqueId) {
        this.bouqueId = bouqueId;
    }
}
