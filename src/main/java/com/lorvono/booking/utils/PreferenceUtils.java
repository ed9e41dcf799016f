/*
 * Wraps the LoginValues SharedPreferences file as the store for the login session, app links and
 * settings, notification toggles and location values. Every method that writes stages its keys on
 * the one editor built in the constructor and ends with a commit, so the keys it writes are saved
 * together. Getters read the file directly: strings default to null, except getUserLocationState,
 * which defaults to an empty string. Every boolean getter defaults to true except checklogin,
 * which defaults to false.
 */
package com.lorvono.booking.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("CommitPrefEdits")
public class PreferenceUtils {

    /**
     * Each string below is the key of one entry in the LoginValues file; renaming one makes values
     * saved under the old key unreadable to these getters.
     */
    private static String USER_ID = "User_Id";
    private static String USER_PHONE_NO = "user_phone_no";
    private static String USER_NAME = "user_name";
    private static String IS_NOTIFICATION_ENABLED = "Is_Notification_Enabled";
    private static String MPIN_ENABLED = "mpin_enabled";
    public static String WHATSAPP_ON_LOGIN_PAGE = "Whatsapp_On_Login_Page";
    private static String MAIN_NOTIFICATION = "main_notification";
    private static String GAME_NOTIFICATION = "game_notification";
    private static String STARLINE_NOTIFICATION = "starline_notification";
    private static String JACKPOT_NOTIFICATION = "jackpot_notification";
    private static String PHONE_NUMBER = "phone_number";
    private static String POPUP_ON_HOME = "Popup_On_Home";
    private static String POPUP_ON_HOME_URL = "Popup_On_Home_Url";
    private static String TELEGRAM_LINK = "Telegram_Link";
    private static String HOW_TO_REFER = "How_To_Refer";
    public static String STARLINE_CHART = "Starline_Chart";
    private static String WHATSAPP_NUMBER = "whatsapp_number";
    private static String WHATSAPP_URL = "whatsapp_url";
    private static String PUT_LIVE_STRING = "put_live_string";
    private static String LOREN_NOTICE = "loren_notice";
    private static String SUPPORT_URL = "Support_Url";
    private static String ICON = "icon";
    public static String BASE_URL_1 = "base_url_1";
    public static String BASE_URL_2 = "base_url_2";
    private static String SCREEN_REDIRECT = "screen_redirect";
    public static String IsLocationNeed = "IsLocationNeed";
    private static String Location_Update = "Location_Update";
    private static String IsLocationCall = "Locavtion_UpdateCall";
    private static String ROLE = "role";
    private static String ACCESS_TOKEN = "Access_Token";
    public static String REFERRER_ID = "Referrer_Id";
    private static String FIREBASE_TOKEN = "Firebase_Token";
    private static String LATITUDE = "Latitude";
    private static String LONGITUDE = "Longitude";
    private static String USERLOCATIONSTATUS = "User_Location_Status";
    public static String IS_USER_LOGIN = "Is_Login";
    public static String USER_LOCATION_STATE = "User_Location_State";
    public static String USER_LOCATION_DATE = "User_Location_Date";

    /**
     * Created once per instance and reused by every write method; anything staged through this
     * public editor without a commit is written by the next commit any method here makes.
     */
    public SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public PreferenceUtils(Context context) {
        // MODE_PRIVATE keeps the file private to the app. The same SharedPreferences instance is
        // returned for this name across the process, so every PreferenceUtils object sees the
        // others' commits.
        sharedPreferences = context.getSharedPreferences("LoginValues", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    /**
     * Stores the whole session in one commit, so checklogin turns true together with the id and
     * token. A null string argument removes that key, so its getter then returns null.
     */
    public void CreateSession(String id, String mobile, String username, String role, String referrerId, String token) {
        editor.putString(USER_ID, id);
        editor.putBoolean(IS_USER_LOGIN, true);
        editor.putString(USER_NAME, username);
        editor.putString(USER_PHONE_NO, mobile);
        editor.putString(ROLE, role);
        editor.putString(REFERRER_ID, referrerId);
        editor.putString(ACCESS_TOKEN, token);
        // commit writes to disk on the calling thread before returning, so a read right after this
        // call sees the new values.
        editor.commit();
    }

    public void showWhatsAppStatus(String status) {
        editor.putString(WHATSAPP_ON_LOGIN_PAGE, status);
        editor.commit();
    }

    public String getWhatsappOnLoginPage() {
        return sharedPreferences.getString(WHATSAPP_ON_LOGIN_PAGE, null);
    }

    /**
     * The state is read back by getUserLocationState, which returns an empty string rather than
     * null when nothing was stored.
     */
    public void putUserLocationDetails(String state,String date) {
        editor.putString(USER_LOCATION_STATE, state);
        editor.putString(USER_LOCATION_DATE, date);
        editor.commit();
    }

    public String getUserLocationState() {
        return sharedPreferences.getString(USER_LOCATION_STATE, "");
    }

    public void putChatSupportUrl(String url) {
        editor.putString(SUPPORT_URL, url);
        editor.commit();
    }

    /**
     * Returns the token saved by CreateSession, or null before login and after logoutUser.
     */
    public String getAccessToken() {
        return sharedPreferences.getString(ACCESS_TOKEN, null);
    }

    public String getReferrerId() {
        return sharedPreferences.getString(REFERRER_ID, null);
    }

    public void setFirebaseToken(String token) {
        editor.putString(FIREBASE_TOKEN, token);
        editor.commit();
    }

    /**
     * Shares the LATITUDE and LONGITUDE keys with updateLatitude, updateLongitude and both getter
     * pairs, so a write through any of them is seen by all four getters.
     */
    public void setUserLocationCoordinates(String latitude, String longitude){
        editor.putString(LATITUDE, latitude);
        editor.putString(LONGITUDE, longitude);
        editor.commit();
    }

    public String getUserLocationLat(){
        return sharedPreferences.getString(LATITUDE, null);
    }

    public String getUserLocationLon(){
        return sharedPreferences.getString(LONGITUDE, null);
    }

    public void setUserLocationStatus(String userLocationStatus){
        editor.putString(USERLOCATIONSTATUS, userLocationStatus);
        editor.commit();
    }

    public String getUserLocationStatus(){
        return sharedPreferences.getString(USERLOCATIONSTATUS, null);
    }

    public String getFirebaseToken() {
        return sharedPreferences.getString(FIREBASE_TOKEN, null);
    }

    /**
     * Writes five values in one commit; each is read back by its own getter, for example
     * STARLINE_CHART by getStarlineChartUrl.
     */
    public void putInitialDetails(String popOnHome, String popupOnHomeUrl, String telegramLink,
                                  String howToRefer, String starlineChart) {
        editor.putString(POPUP_ON_HOME, popOnHome);
        editor.putString(POPUP_ON_HOME_URL, popupOnHomeUrl);
        editor.putString(TELEGRAM_LINK, telegramLink);
        editor.putString(HOW_TO_REFER, howToRefer);
        editor.putString(STARLINE_CHART, starlineChart);
        editor.commit();
    }

    public String getStarlineChartUrl() {
        return sharedPreferences.getString(STARLINE_CHART, null);
    }

    public String getTelegramLink() {
        return sharedPreferences.getString(TELEGRAM_LINK, null);
    }

    public String getHowToReferText() {
        return sharedPreferences.getString(HOW_TO_REFER, null);
    }

    public void putLiveSupport(String liveSupport) {
        editor.putString(PUT_LIVE_STRING, liveSupport);
        editor.commit();
    }

    public String getPopOnHome() {
        return sharedPreferences.getString(POPUP_ON_HOME, null);
    }

    public String getPopupOnHomeUrl() {
        return sharedPreferences.getString(POPUP_ON_HOME_URL, null);
    }


    /**
     * False until CreateSession has run, and false again after logoutUser, since the key is then
     * missing and the default applies.
     */
    public boolean checklogin() {
        return sharedPreferences.getBoolean(IS_USER_LOGIN, false);
    }

    public String getUserId() {
        return sharedPreferences.getString(USER_ID, null);
    }

    public String getUserPhoneNo() {
        return sharedPreferences.getString(USER_PHONE_NO, null);
    }


    public String getUserName() {
        return sharedPreferences.getString(USER_NAME, null);
    }


    public void putMPinLoginEnabled(boolean isEnabled) {
        editor.putBoolean(MPIN_ENABLED, isEnabled);
        editor.commit();
    }

    /**
     * An unset flag counts as enabled; only an explicit putMPinLoginEnabled(false) makes this
     * return false. The notification getters below use the same default.
     */
    public boolean isMPinLoginEnabled() {
        return sharedPreferences.getBoolean(MPIN_ENABLED, true);
    }

    public void putMainNotificationEnabled(boolean isEnabled) {
        editor.putBoolean(MAIN_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isMainNotificationEnabled() {
        return sharedPreferences.getBoolean(MAIN_NOTIFICATION, true);
    }

    public void putGameNotificationEnabled(boolean isEnabled) {
        editor.putBoolean(GAME_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isGameNotificationEnabled() {
        return sharedPreferences.getBoolean(GAME_NOTIFICATION, true);
    }

    public void putStarlineNotificationEnabled(boolean isEnabled) {
        editor.putBoolean(STARLINE_NOTIFICATION, isEnabled);
        editor.commit();
    }

    public boolean isStarlineNotificationEnabled() {
        return sharedPreferences.getBoolean(STARLINE_NOTIFICATION, true);
    }

    public boolean isJackpotNotificationEnabled() {
        return sharedPreferences.getBoolean(JACKPOT_NOTIFICATION, true);
    }

    /**
     * Clears every key in LoginValues, not only the session: base URLs, notification toggles, the
     * Firebase token and location values go too. The clear is applied before any puts staged on
     * this editor, so values staged but not yet committed survive.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();
    }

    public boolean getIsNotificationEnabled() {
        return sharedPreferences.getBoolean(IS_NOTIFICATION_ENABLED, true);
    }

    public void putCallNumber(String callNumber) {
        editor.putString(PHONE_NUMBER, callNumber);
        editor.commit();
    }

    public void redirectScreen(String screen){
        editor.putString(SCREEN_REDIRECT, screen);
        editor.commit();
    }

    public String getCallNumber() {
        return sharedPreferences.getString(PHONE_NUMBER, null);
    }

    public void putWhatsAppNumber(String whatsAppNumber) {
        editor.putString(WHATSAPP_NUMBER, whatsAppNumber);
        editor.commit();
    }

    /**
     * Kept apart from WHATSAPP_NUMBER: getWhatsAppUrl reads this key and getWhatsAppNumber reads
     * the number.
     */
    public void putWhatsAppLink(String whatsAppLink) {
        editor.putString(WHATSAPP_URL, whatsAppLink);
        editor.commit();
    }

    public void putLorenNotice(String lorenNotice) {
        editor.putString(LOREN_NOTICE, lorenNotice);
        editor.commit();
    }

    public void putIcon(String icon) {
        editor.putString(ICON, icon);
        editor.commit();
    }

    /**
     * The location-need flag is stored as a string beside the two URLs in one commit and read back
     * by getIsLocationNeed.
     */
    public void putBaseUrl(String bUrl1, String bUrl2, String isLocationNeed) {
        editor.putString(BASE_URL_1, bUrl1);
        editor.putString(BASE_URL_2, bUrl2);
        editor.putString(IsLocationNeed, isLocationNeed);
        editor.commit();
    }

    public String getIsLocationNeed() {
        return sharedPreferences.getString(IsLocationNeed, null);
    }

    /**
     * This and putlocationAPI write two separate keys: getUpdateLocation reads this one and
     * getLocationApiCall reads the other.
     */
    public void putlocationUpdate(String Location_Update_ISVALUE) {
        editor.putString(Location_Update, Location_Update_ISVALUE);
        editor.commit();
    }
    public void putlocationAPI(String Location_Update_ISVALUE) {
        editor.putString(IsLocationCall, Location_Update_ISVALUE);
        editor.commit();
    }

    public String getLocationApiCall() {
        return sharedPreferences.getString(IsLocationCall, null);
    }

    public String getUpdateLocation() {
        return sharedPreferences.getString(Location_Update, null);
    }

    /**
     * Commits only the latitude, so after this call alone the stored pair may mix a new latitude
     * with an older longitude.
     */
    public void updateLatitude(String latitude) {
        editor.putString(LATITUDE, latitude);
        editor.commit();
    }

    public String getLatitude() {
        return sharedPreferences.getString(LATITUDE, null);
    }

    public void updateLongitude(String longitude) {
        editor.putString(LONGITUDE, longitude);
        editor.commit();
    }

    public String getLongitude() {
        return sharedPreferences.getString(LONGITUDE, null);
    }

    /**
     * Null until putBaseUrl has run, and null again after logoutUser clears the file.
     */
    public String getBaseUrl1() {
        return sharedPreferences.getString(BASE_URL_1, null);
    }

    public String getBaseUrl2() {
        return sharedPreferences.getString(BASE_URL_2, null);
    }

    public String getWhatsAppUrl() {
        return sharedPreferences.getString(WHATSAPP_URL, null);
    }

    public String getWhatsAppNumber() {
        return sharedPreferences.getString(WHATSAPP_NUMBER, null);
    }

    public String getLorenNotice() {
        return sharedPreferences.getString(LOREN_NOTICE, null);
    }
}
