/*
 * Plain holder for one fund request, filled through setters with no checks; every field is a
 * String and starts null until set.
 */
package com.lorvono.booking.model;

/**
 * One fund request, as report.php gives it.
 */
public class FundsHistory {

    private String id;
    /**
     * Shown as is by AdapterFundsHistory; no fixed set of values is enforced.
     */
    private String trans_type;
    /**
     * A String, so AdapterFundsHistory prefixes it with the rupee sign rather than formatting a
     * number.
     */
    private String amount;
    private String type;
    private String status;
    private String remark;
    /**
     * Kept apart from time; AdapterFundsHistory joins them with a space.
     */
    private String date;
    private String time;

    public void setId(String id) {
        this.id = id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
