/*
 * Plain holder for one statement line, filled through setters with no checks or conversion.
 */
package com.lorvono.booking.model;

/**
 * One line of the account statement, as report.php gives it.
 */
public class AccountStatement {

    /**
     * Every field is a String, amount and balance included, so sums or comparisons need them
     * parsed to numbers first.
     */
    private String id;
    private String narration;
    private String digit;
    /**
     * Kept as the string received; nothing here limits it to particular values.
     */
    private String trans_type;
    private String amount;
    private String balance;
    /**
     * Date and time are separate strings, never combined in this class.
     */
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setDigit(String digit) {
        this.digit = digit;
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

    public void setBalance(String balance) {
        this.balance = balance;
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
