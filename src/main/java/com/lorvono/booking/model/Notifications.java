/*
 * Holds one notification's four values as strings set one by one, and a value that is never set
 * reads back as null.
 */
package com.lorvono.booking.model;

/**
 * One notification from notification.php.
 */
public class Notifications {

    private String id;
    private String title;
    private String description;
    /**
     * The date stays as the text it was given, and nothing here parses or orders it.
     */
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
