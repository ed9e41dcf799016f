/*
 * Plain holder filled through setters; type is a String checked nowhere in this class, so any
 * value may be stored.
 */
package com.lorvono.booking.model;

/**
 * The side of a market a bid goes to: the child game id and name, and "open" or "close".
 */
public class GameType {

    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
