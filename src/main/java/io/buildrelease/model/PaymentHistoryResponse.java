/*
 * Describes a payment-history reply: a success flag, a numeric status and a list of Data records.
 * Each record is one flat set of payment fields with a getter and setter per field. Every field is
 * public as well as reachable through its accessors, so code may read either way with the same
 * result. The row binding reads five fields per record through their getters: type_lbl,
 * subs_tran_id, remark, total_amount and smartcardno_lbl. No serialization annotations are
 * present, so any name-based mapping matches the field names exactly as spelled.
 */
package io.buildrelease.model;

import java.io.Serializable;
import java.util.List;

public class PaymentHistoryResponse {
    /**
     * Defaults to false when never set, the Java default for boolean.
     */
    public boolean success;
    public int status;
    /**
     * May be null. getData returns the stored list itself, not a copy, so edits made through it
     * change this object.
     */
    public List<Data>data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

   /**
    * Only the nested record is Serializable; the outer reply is not. A Data item can therefore
    * travel through Java serialization on its own, while the wrapper cannot be serialized that
    * way.
    */
   public static class Data implements Serializable{
        public String id;
        public String subs_tran_id;
        public String reciept_no;
        public String account_id;
        public int bouque_id;
        public String subscriber_id;
        public int operator_id;
        /**
         * amount and total_amount are separate doubles; the row binding shows only total_amount.
         */
        public double amount;
        /**
         * Kept as text, unlike the double amounts, so any arithmetic on it needs parsing first.
         */
        public String balance;
        /**
         * This int code sits beside type_lbl, the label string that the row displays.
         */
        public int type;
        public double tds;
        /**
         * Dates and timestamps stay as raw strings; nothing here parses them or checks their
         * format.
         */
        public String start_date;
        public String end_date;
        public String created_at;
        public String updated_at;
        public int created_by;
        public int updated_by;
        public double total_amount;
        /**
         * igst is an int while cgst and sgst are doubles, so igst holds whole numbers only.
         */
        public int igst;
        public double cgst;
        public double sgst;
        public String mrp_tax;
        /**
         * An empty remark makes the row binding hide its remark container and show "---". A null
         * remark leaves the container visible.
         */
        public String remark;
        public String created_by_lbl;
        public String operator_lbl;
        public String operator_code_lbl;
        public String branch_lbl;
        public String branch_code_lbl;
        public String distributor_lbl;
        public String distributor_code_lbl;
        public String customerid_lbl;
        public String customer_lbl;
        /**
         * Shown by the row binding in the smart-card text view, with "---" in place of an empty
         * string.
         */
        public String smartcardno_lbl;
        /**
         * Shown in the row's note text view; an empty label becomes "---".
         */
        public String type_lbl;
        public String payment_mode_lbl;
        public String bank_lbl;
        public String chequeno_lbl;
        public String cheque_date;
        /**
         * mrp and tax are doubles while mrp_tax and per_day_mrp are strings, so the two forms need
         * conversion before they can be combined.
         */
        public double mrp;
        public double tds_on;
        public String per_day_mrp;
        public double tax;
        public String scheme_id;
       /**
        * Accessor names keep the field underscores, as in getTds_on. The row binding calls names
        * such as getType_lbl directly, so renaming a getter breaks that binding.
        */
       public double getTds() {
           return tds;
       }

       public void setTds(double tds) {
           this.tds = tds;
       }

       public double getMrp() {
           return mrp;
       }

       public void setMrp(double mrp) {
           this.mrp = mrp;
       }

       public double getTds_on() {
           return tds_on;
       }

       public void setTds_on(double tds_on) {
           this.tds_on = tds_on;
       }

       public String getScheme_id() {
            return scheme_id;
        }

        public void setScheme_id(String scheme_id) {
            this.scheme_id = scheme_id;
        }

        public double getTax() {
            return tax;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Read by the row binding for the transaction text view, where an empty id shows as "---".
         */
        public String getSubs_tran_id() {
            return subs_tran_id;
        }

        public void setSubs_tran_id(String subs_tran_id) {
            this.subs_tran_id = subs_tran_id;
        }

        public String getReciept_no() {
            return reciept_no;
        }

        public void setReciept_no(String reciept_no) {
            this.reciept_no = reciept_no;
        }

        public int getBouque_id() {
            return bouque_id;
        }

        public void setBouque_id(int bouque_id) {
            this.bouque_id = bouque_id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getSubscriber_id() {
            return subscriber_id;
        }

        public void setSubscriber_id(String subscriber_id) {
            this.subscriber_id = subscriber_id;
        }

        public int getOperator_id() {
            return operator_id;
        }

        public void setOperator_id(int operator_id) {
            this.operator_id = operator_id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(int updated_by) {
            this.updated_by = updated_by;
        }

        /**
         * Read by the row binding and formatted from its double text form, so 2500.0 reaches the
         * formatter as "2500.0".
         */
        public double getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(double total_amount) {
            this.total_amount = total_amount;
        }

        public int getIgst() {
            return igst;
        }

        public void setIgst(int igst) {
            this.igst = igst;
        }

        public double getCgst() {
            return cgst;
        }

        public void setCgst(double cgst) {
            this.cgst = cgst;
        }

        public double getSgst() {
            return sgst;
        }

        public void setSgst(double sgst) {
            this.sgst = sgst;
        }

        public String getMrp_tax() {
            return mrp_tax;
        }

        public void setMrp_tax(String mrp_tax) {
            this.mrp_tax = mrp_tax;
        }

        public String getPer_day_mrp() {
            return per_day_mrp;
        }

        public void setPer_day_mrp(String per_day_mrp) {
            this.per_day_mrp = per_day_mrp;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreated_by_lbl() {
            return created_by_lbl;
        }

        public void setCreated_by_lbl(String created_by_lbl) {
            this.created_by_lbl = created_by_lbl;
        }

        public String getOperator_lbl() {
            return operator_lbl;
        }

        public void setOperator_lbl(String operator_lbl) {
            this.operator_lbl = operator_lbl;
        }

        public String getOperator_code_lbl() {
            return operator_code_lbl;
        }

        public void setOperator_code_lbl(String operator_code_lbl) {
            this.operator_code_lbl = operator_code_lbl;
        }

        public String getBranch_lbl() {
            return branch_lbl;
        }

        public void setBranch_lbl(String branch_lbl) {
            this.branch_lbl = branch_lbl;
        }

        public String getBranch_code_lbl() {
            return branch_code_lbl;
        }

        public void setBranch_code_lbl(String branch_code_lbl) {
            this.branch_code_lbl = branch_code_lbl;
        }

        public String getDistributor_lbl() {
            return distributor_lbl;
        }

        public void setDistributor_lbl(String distributor_lbl) {
            this.distributor_lbl = distributor_lbl;
        }

        public String getDistributor_code_lbl() {
            return distributor_code_lbl;
        }

        public void setDistributor_code_lbl(String distributor_code_lbl) {
            this.distributor_code_lbl = distributor_code_lbl;
        }

        public String getCustomerid_lbl() {
            return customerid_lbl;
        }

        public void setCustomerid_lbl(String customerid_lbl) {
            this.customerid_lbl = customerid_lbl;
        }

        public String getCustomer_lbl() {
            return customer_lbl;
        }

        public void setCustomer_lbl(String customer_lbl) {
            this.customer_lbl = customer_lbl;
        }

        public String getSmartcardno_lbl() {
            return smartcardno_lbl;
        }

        public void setSmartcardno_lbl(String smartcardno_lbl) {
            this.smartcardno_lbl = smartcardno_lbl;
        }

        public String getType_lbl() {
            return type_lbl;
        }

        public void setType_lbl(String type_lbl) {
            this.type_lbl = type_lbl;
        }

        public String getPayment_mode_lbl() {
            return payment_mode_lbl;
        }

        public void setPayment_mode_lbl(String payment_mode_lbl) {
            this.payment_mode_lbl = payment_mode_lbl;
        }

        public String getBank_lbl() {
            return bank_lbl;
        }

        public void setBank_lbl(String bank_lbl) {
            this.bank_lbl = bank_lbl;
        }

        public String getChequeno_lbl() {
            return chequeno_lbl;
        }

        public void setChequeno_lbl(String chequeno_lbl) {
            this.chequeno_lbl = chequeno_lbl;
        }

        public String getCheque_date() {
            return cheque_date;
        }

        public void setCheque_date(String cheque_date) {
            this.cheque_date = cheque_date;
        }
    }
    }
