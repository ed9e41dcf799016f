/*
 * Plain holder set through setters; a Digits whose digit was never set returns null from getDigit
 * and toString.
 */
package com.lorvono.booking.model;

/**
 * One digit or panna that may be bid on.
 */
public class Digits {

    private String id;
    private String digit;

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    /**
     * The digit itself, which AdapterDigits shows and filters on.
     */
    @Override
    public String toString() {
        return digit;
    }
}
