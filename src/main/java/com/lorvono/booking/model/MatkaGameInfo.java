/*
 * Carries one market's fields as plain strings, each written by a setter and read through a
 * getter, so times, dates, status and balance are never parsed or checked here and every reader
 * must parse them itself. Any field whose setter never ran reads back as null. Because the class
 * is Serializable, a whole market can go into an Intent or Bundle as one extra and be handed to
 * the next screen, where it arrives as a separate object with the same values.
 */
package com.lorvono.booking.model;

import java.io.Serializable;

/**
 * One market of the main games list, as main_games_v2.php gives it, with the wallet balance of the user.
 */
public class MatkaGameInfo implements Serializable {

    private String id;
    private String name;
    /**
     * Times are kept exactly as the text given to the setter, so comparing them as strings orders
     * them correctly only if every value shares one fixed format.
     */
    private String open_time;
    private String close_time;
    private String result_open_time;
    private String result_close_time;
    private String result;
    private String msg;
    private String default_bidding_date;
    private String default_bidding_game;
    /**
     * This is free text as well, and nothing here limits it to known values.
     */
    private String bidding_status;
    /**
     * The accessors for this field, the three after it, present_date and user_wallet_balance all
     * begin with an underscore (get_child_open_name), unlike the getters above, so search for that
     * spelling.
     */
    private String child_open_name;
    private String child_close_name;
    private String child_open_id;
    private String child_close_id;
    private String present_date;
    /**
     * The balance is text like every other field, so any arithmetic on it needs a parse that can
     * meet null or a non-number.
     */
    private String user_wallet_balance;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getResult_open_time() {
        return result_open_time;
    }

    public void setResult_open_time(String result_open_time) {
        this.result_open_time = result_open_time;
    }

    public String getResult_close_time() {
        return result_close_time;
    }

    public void setResult_close_time(String result_close_time) {
        this.result_close_time = result_close_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDefault_bidding_date(String default_bidding_date) {
        this.default_bidding_date = default_bidding_date;
    }

    public String getDefault_bidding_game() {
        return default_bidding_game;
    }

    public void setDefault_bidding_game(String default_bidding_game) {
        this.default_bidding_game = default_bidding_game;
    }

    public String getBidding_status() {
        return bidding_status;
    }

    public void setBidding_status(String bidding_status) {
        this.bidding_status = bidding_status;
    }

    public String get_child_open_name() {
        return child_open_name;
    }

    public void set_child_open_name(String child_open_name) {
        this.child_open_name = child_open_name;
    }

    public String get_child_close_name() {
        return child_close_name;
    }

    public void set_child_close_name(String child_close_name) {
        this.child_close_name = child_close_name;
    }

    public String get_child_open_id() {
        return child_open_id;
    }

    public void set_child_open_id(String child_open_id) {
        this.child_open_id = child_open_id;
    }

    public String get_child_close_id() {
        return child_close_id;
    }

    public void set_child_close_id(String child_close_id) {
        this.child_close_id = child_close_id;
    }

    public String get_present_date() {
        return present_date;
    }

    public void set_present_date(String present_date) {
        this.present_date = present_date;
    }

    public String get_user_wallet_balance() {
        return user_wallet_balance;
    }

    public void set_user_wallet_balance(String user_wallet_balance) {
        this.user_wallet_balance = user_wallet_balance;
    }
}
