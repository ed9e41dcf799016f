/*
 * Gathers shared constants as implicitly public static final interface fields: string keys,
 * game-type labels, date patterns and millisecond units.
 */
package com.lorvono.booking.utils;

public interface AppConstants {
    String BUNDLE = "bundle";
    String OPEN = "open";
    String CLOSE = "close";
    String JODI = "JODI";
    //Pannel game type
    String SINGLE_PATTI = "SINGLE_PATTI";
    String SINGLE = "SINGLE";
    String DOUBLE_PATTI = "DOUBLE_PATTI";
    String TRIPLE_PATTI = "TRIPLE_PATTI";
    //SP-DP-TP
    String SP_DP_TP = "SP_DP_TP";
    String FULL_SANGAM = "FULL_SANGAM";
    String HALF_SANGAM = "HALF_SANGAM";
    int MINIMUM_POINTS = 5;
    String PAYMENT_RESPONSE = "paymentResponse";
    String GAME_INFO = "game_info";
    String GAME_TYPE = "game_type";

    String DATE_PATTERN = "dd/MM/yyyy";
    String DATE_PATTERN_FORMAT = "yyyy-MM-dd";

    int REQ_USER_CONSENT = 200;

    //milliseconds
    int SECOND_MILLIS = 1000;
    /**
     * Built up from seconds: 60 × 1000 gives 60000 here, and HOUR_MILLIS below is 60 × 60000 =
     * 3600000, well within int range.
     */
    int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    int HOUR_MILLIS = 60 * MINUTE_MILLIS;

}
