/*
 * Keeps one starline game's values as strings behind plain getters and setters, with no parsing or
 * checks, so a field that is never set reads back as null. Because the class is Serializable, a
 * game can travel whole as an Intent or Bundle extra to the screen that takes bids on it.
 */
package com.lorvono.booking.model;

import java.io.Serializable;

/**
 * One starline game, as starline_games_v2.php gives it, with the wallet balance of the user.
 */
public class StarlineGameInfo implements Serializable {

    private String id;
    private String name;
    private String result;
    private String time;
    private String msg;
    private String date;
    /**
     * This is a string rather than a boolean and holds whatever text the setter got, so test it by
     * comparing text and allow for null.
     */
    private String is_betting_on;
    private String user_wallet_balance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_betting_on() {
        return is_betting_on;
    }

    public void setIs_betting_on(String is_betting_on) {
        this.is_betting_on = is_betting_on;
    }

    public String getUser_wallet_balance() {
        return user_wallet_balance;
    }

    public void setUser_wallet_balance(String user_wallet_balance) {
        this.user_wallet_balance = user_wallet_balance;
    }
}
