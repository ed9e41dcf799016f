/*
 * Plain holder for one placed bid, set field by field through setters with no validation. Every
 * value, amount and result included, is a String.
 */
package com.lorvono.booking.model;

/**
 * One placed bid, as report.php gives it.
 */
public class BiddingHistory {

    /**
     * Fields start null until their setter runs, so a getter can return null for anything the
     * source left out.
     */
    private String id;
    private String narration;
    private String digit;
    private String game_type;
    private String amount;
    private String result;
    /**
     * bidTime and bidOn are separate strings; this class never parses or compares them.
     */
    private String bidTime;
    private String bidOn;
    /**
     * playFor and digitType are stored as received; no set of allowed values is enforced here.
     */
    private String playFor;
    private String digitType;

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

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getBidOn() {
        return bidOn;
    }

    public void setBidOn(String bidOn) {
        this.bidOn = bidOn;
    }

    public String getPlayFor() {
        return playFor;
    }

    public void setPlayFor(String playFor) {
        this.playFor = playFor;
    }

    public String getDigitType() {
        return digitType;
    }

    public void setDigitType(String digitType) {
        this.digitType = digitType;
    }
}
