/*
 * Fixes all three strings at construction, with getters for two and no setters, so a changed bid
 * needs a new object.
 */
package com.lorvono.booking.model;

/**
 * One half or full sangam bid being put together: the joined pannas and digits, its points and
 * its side.
 */
public class SangamInfo {

    private String sangam;
    private String sangamPoints;
    private String sangamType;

    /**
     * Points arrive as text, so any total must parse them first.
     */
    public SangamInfo(String sangam, String sangamPoints, String sangamType) {
        this.sangam = sangam;
        this.sangamPoints = sangamPoints;
        this.sangamType = sangamType;
    }

    public String getSangam() {
        return sangam;
    }

    public String getSangamPoints() {
        return sangamPoints;
    }
}
