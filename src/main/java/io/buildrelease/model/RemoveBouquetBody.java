/*
 * Request body carrying a list of account ids, a list of subscription transaction ids and one
 * remark. Gson writes them under "account_ids", "subs_tran_ids" and "remark", and by default it
 * leaves out fields that were never set and stay null.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveBouquetBody {
    @Expose
    @SerializedName("account_ids")
   public List<String> accountIds;
    @SerializedName("subs_tran_ids")
    @Expose
  public List<String> subs_tran_ids;
    @SerializedName("remark")
    @Expose
  public String remark;

    public void setAccountIds(List<String> accountIds) {
        this.accountIds = accountIds;
    }

    public void setSubs_tran_ids(List<String> subs_tran_ids) {
        this.subs_tran_ids = subs_tran_ids;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
