/*
 * Pairs one result with its time, both stored exactly as the strings passed to the setters and
 * null until set.
 */
package com.lorvono.booking.model;

/**
 * One declared result of a starline or jackpot game.
 */
public class ResultHistory {

    private String result;
    private String time;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
