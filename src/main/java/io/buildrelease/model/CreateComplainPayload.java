/*
 * Request body for opening a complaint, naming the account, category and subcategory ids and the
 * opening remark.
 */
package io.buildrelease.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateComplainPayload {
    /**
     * A boxed Integer rather than an int, so an id that is never set stays null. Gson's default
     * settings then leave the key out instead of sending 0.
     */
    @SerializedName("account_id")
    @Expose
    private Integer accountId;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("subcategory_id")
    @Expose
    private Integer subcategoryId;
    @SerializedName("opening_remark")
    @Expose
    private String openingRemark;

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubcategoryId(Integer subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public void setOpeningRemark(String openingRemark) {
        this.openingRemark = openingRemark;
    }
}
