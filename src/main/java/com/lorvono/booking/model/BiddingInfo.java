/*
 * Fixed once built: the fields are set only through the constructors and have no setters.
 */
package com.lorvono.booking.model;

/**
 * One bid being put together: the digit, its points and, where the screen has sides, the game
 * type ("open", "close" or "jodi").
 */
public class BiddingInfo {

    private String biddingDigit;
    private String biddingPoints;
    private String biddingGameType;

    public BiddingInfo(String biddingDigit, String biddingPoints, String biddingGameType) {
        this.biddingDigit = biddingDigit;
        this.biddingPoints = biddingPoints;
        this.biddingGameType = biddingGameType;
    }

    public BiddingInfo(String biddingDigit, String biddingPoints) {
        // For screens without sides; delegates with a null game type, so new BiddingInfo("5",
        // "10") has digit "5", points "10" and game type null.
        this(biddingDigit, biddingPoints, null);
    }

    public String getBiddingDigit() {
        return biddingDigit;
    }

    public String getBiddingPoints() {
        return biddingPoints;
    }

    public String getBiddingGameType() {
        return biddingGameType;
    }
}
