/*
 * Plain holder for one jackpot game, filled through setters. Implementing Serializable lets it be
 * passed as a Serializable, for example as an Intent extra.
 */
package com.lorvono.booking.model;

import java.io.Serializable;

/**
 * One jackpot game, as jackpot_games.php gives it.
 */
public class JackpotGameInfo implements Serializable {

    private String id;
    private String name;
    private String time;
    private String msg;
    private String result;
    /**
     * Kept as a String; AdapterJackpotGames treats only "1" as open, so "0", null or any other
     * value closes play.
     */
    private String is_betting_on;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIs_betting_on() {
        return is_betting_on;
    }

    public void setIs_betting_on(String is_betting_on) {
        this.is_betting_on = is_betting_on;
    }
}
