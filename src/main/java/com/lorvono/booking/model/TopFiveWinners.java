/*
 * Holds one winner's values as strings, set one by one with no parsing or checks, so anything
 * never set reads back as null.
 */
package com.lorvono.booking.model;

/**
 * One winner of the top winners lists.
 */
public class TopFiveWinners {

    private String userId;
    private String userName;
    /**
     * The amount is text, so format or sort it only after parsing, because string order puts 900
     * after 1000.
     */
    private String winningAmount;
    private String openDays;
    private String gameName;
    /**
     * Because it is kept as text, a digit string such as 05 keeps its leading zero.
     */
    private String digit;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    public void setOpenDays(String openDays) {
        this.openDays = openDays;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }
}
