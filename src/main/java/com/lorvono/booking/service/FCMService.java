/*
 * Receives Firebase Cloud Messaging data messages and turns them into local notifications or
 * session actions. onCreate builds the preference helper that onNewToken and onMessageReceived
 * use, so it must run first, which the service lifecycle provides. Each message, when
 * notifications are enabled, is read as JSON and dispatched on its title: two titles post a
 * fixed-heading notification and then log the user out, one broadcasts a local close action, and
 * any other posts the notification as sent. On API 26 and higher the expanded builder is used;
 * below it, the single-line one. Both builders share the id counter and the intent, pending intent
 * and builder fields.
 */
package com.lorvono.booking.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.activities.SplashActivity;
import com.lorvono.booking.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {

    private PreferenceUtils mPrefManager;
    /**
     * Grows by 100 before each notification, so the first posted id is 200, then 300, and so on.
     * The count restarts whenever a new service instance is created.
     */
    int bundleNotificationId = 100;
    /**
     * These fields are overwritten by each notification, so they only ever hold the values of the
     * most recent one.
     */
    NotificationCompat.Builder summaryNotificationBuilder;
    NotificationManager notificationManager;
    String bundle_notification_id;

    Intent resultIntent;
    PendingIntent resultPendingIntent;

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Persists the refreshed registration token through the preference helper set up in
        // onCreate.
        mPrefManager.setFirebaseToken(token);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPrefManager = new PreferenceUtils(this);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // With notifications turned off, the message is dropped whole, including any logout or
        // close action its title would trigger.
        if (mPrefManager.getIsNotificationEnabled()) {
            handleMessage(message);
        }
    }

    public void handleMessage(RemoteMessage remoteMessage) {

        // A message with an empty data map does nothing.
        if (remoteMessage.getData().size() > 0) {
            // The data map becomes a JSONObject, so each field is read with getString, which
            // throws JSONException when a key is missing.
            JSONObject jsonObject = new JSONObject(remoteMessage.getData());
            // Assigned here, before either show method runs, because both post through this field.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            try {

                // Handles the following titles:
                // 1. crash_app : fires the broadcast for closing the opened activities
                // 2. remove_session : shows a local notification and logs out the user
                // 3. block_device : shows a local notification and logs out the user

                Log.e("Notification ", jsonObject.toString());

                // Both branches dispatch the same titles and differ only in which builder posts
                // the notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // All getString arguments are evaluated before the notification is posted. A
                    // missing description, time, redirection_to or game_id therefore jumps to the
                    // catch, and the logout below is skipped too.
                    if (jsonObject.getString("title").equals("remove_session")) {
                        showLargeNotification("Login from new device detected",
                                jsonObject.getString("description"),
                                jsonObject.getString("time"),
                                jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                        // Logout runs only after the notification has been posted.
                        mPrefManager.logoutUser();
                    } else if (jsonObject.getString("title").equals("block_device")) {
                        showLargeNotification("Device Blocked", jsonObject.getString("description"),
                                jsonObject.getString("time"),
                                jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                        mPrefManager.logoutUser();
                    } else if (jsonObject.getString("title").equals("crash_app")) {
                        // This branch reads no key besides title. Each created and not yet
                        // destroyed BaseAppCompactActivity is registered for this action and
                        // finishes on it.
                        LocalBroadcastManager.getInstance(this).
                                sendBroadcast(new Intent("com.action.close"));
                    } else {
                        // Unrecognized titles are shown as sent, with the raw title string as the
                        // heading.
                        showLargeNotification(jsonObject.getString("title"),
                                jsonObject.getString("description"),
                                jsonObject.getString("time"),
                                jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                    }
                } else {
                    if (jsonObject.getString("title").equals("remove_session")) {
                        showSmallNotification("Login from new device detected",
                                jsonObject.getString("description"),
                                jsonObject.getString("time"),
                                jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                        mPrefManager.logoutUser();
                    } else if (jsonObject.getString("title").equals("block_device")) {
                        showSmallNotification("Device Blocked", jsonObject.getString("description"),
                                jsonObject.getString("time"), jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                        mPrefManager.logoutUser();
                    } else if (jsonObject.getString("title").equals("crash_app")) {
                        LocalBroadcastManager.getInstance(this).
                                sendBroadcast(new Intent("com.action.close"));
                    } else {
                        showSmallNotification(jsonObject.getString("title"), jsonObject.getString("description"),
                                jsonObject.getString("time"),
                                jsonObject.getString("redirection_to"), jsonObject.getString("game_id"));
                    }
                }

            } catch (JSONException e) {
                // A missing field only logs the trace, and no notification, logout or broadcast
                // happens for that message.
                e.printStackTrace();
            }
        }
    }

    /**
     * Method to show the Large notification
     *
     * @param title         - explains header content for the notification
     * @param description   - explains details content for the notification
     * @param time          - explains time when notification fired
     * @param redirectionTo - point towards data kind i.e home, notification or normal game features (dashboard)
     * @param game_id       - if redirection_to is having "game_dashboard" key, then passes this game_id as an extra to SplashActivity
     */
    private void showLargeNotification(String title, String description, String time, String redirectionTo, String game_id) {

        // The time value is only written to this log line; neither builder displays it.
        Log.e("GroupNotification ", title + " " + description + " " + time);

        // Creating a channel that already exists does not replace it or change its user-set
        // importance, so doing this for each notification keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationBundleChannel = new NotificationChannel("bundle_channel_id",
                    "bundle_channel_name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationBundleChannel);
        }

        // Incremented before use, so each notification from this instance gets a fresh id and
        // group key. App.singleNotificationId mirrors the latest one.
        bundleNotificationId += 100;
        App.singleNotificationId = bundleNotificationId;
        // With id 200 the group key is bundle_notification_200. Each builder is also marked as the
        // summary, so each notification forms its own group.
        bundle_notification_id = "bundle_notification_" + bundleNotificationId;

        // Every target, a new one too, opens SplashActivity. Only game_dashboard adds the game_id extra for it.
        switch (redirectionTo) {
            case "home_page":
                resultIntent = new Intent(this, SplashActivity.class);
                break;
            case "notification_page":
            default:
                resultIntent = new Intent(this, SplashActivity.class);
                break;
            case "game_dashboard":
                resultIntent = new Intent(this, SplashActivity.class);
                resultIntent.putExtra("game_id", game_id);
                break;
        }

        // notification_id carries the same value passed to notify, so SplashActivity receives the
        // id of the notification that was tapped.
        resultIntent.putExtra("notification", "Summary Notification Clicked");
        resultIntent.putExtra("notification_id", bundleNotificationId);
        // If SplashActivity is already in the task, the activities above it are cleared, and that
        // instance receives the intent through onNewIntent rather than being recreated.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // An explicit mutability flag is required when targeting API 31+. The notification's own id
        // as request code keeps each notification's extras apart.
        resultPendingIntent = PendingIntent.getActivity(this, bundleNotificationId, resultIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The whole title is bolded by spanning from index 0 to its length.
        SpannableString boldSpannableString = new SpannableString(title);
        boldSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // BigTextStyle lets the full description show when the notification is expanded. The
        // priority setting matters only below API 26; from 26 on, the channel's high importance
        // governs.
        summaryNotificationBuilder = new NotificationCompat.Builder(this,
                "bundle_channel_id")
                .setGroup(bundle_notification_id)
                .setGroupSummary(true)
                .setContentTitle(boldSpannableString)
                .setContentText(description)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(description))
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_bell)
                .setContentIntent(resultPendingIntent);

        // Posting under a new id each time keeps earlier notifications visible instead of
        // replacing them, and auto-cancel removes each one when it is tapped.
        notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());
    }

    /**
     * Method to show the Smaller notification
     *
     * @param title         - explains header content for the notification
     * @param description   - explains details content for the notification
     * @param time          - explains time when notification fired
     * @param redirectionTo - point towards data kind i.e home, notification or normal game features (dashboard)
     * @param game_id       - if redirection_to is having "game_dashboard" key, then passes this game_id as an extra to SplashActivity
     */
    private void showSmallNotification(String title, String description, String time, String redirectionTo, String game_id) {

        // Mirrors showLargeNotification except that no big-text style is applied, so the
        // description is shown only in the collapsed single-line form.
        Log.e("SmallNotification ", title + " " + description + " " + time);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationBundleChannel = new NotificationChannel("bundle_channel_id",
                    "bundle_channel_name",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationBundleChannel);
        }

        // Shares the counter with showLargeNotification, so ids stay distinct across both kinds of
        // notification.
        bundleNotificationId += 100;
        App.singleNotificationId = bundleNotificationId;
        bundle_notification_id = "bundle_notification_" + bundleNotificationId;

        // Only game_dashboard differs, by adding the game_id extra. Every other value, including
        // unknown ones, opens SplashActivity with no game_id.
        switch (redirectionTo) {
            case "home_page":
            case "notification_page":
            default:
                resultIntent = new Intent(this, SplashActivity.class);
                break;

            case "game_dashboard":
                resultIntent = new Intent(this, SplashActivity.class);
                resultIntent.putExtra("game_id", game_id);
                break;
        }

        resultIntent.putExtra("notification", "Summary Notification Clicked");
        resultIntent.putExtra("notification_id", bundleNotificationId);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code equals the notification id, so each pending intent keeps its own
        // extras. FLAG_UPDATE_CURRENT would only replace extras if an id repeated, as can happen
        // after the service is recreated and the counter restarts.
        resultPendingIntent = PendingIntent.getActivity(this, bundleNotificationId,
                resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        SpannableString boldSpannableString = new SpannableString(title);
        boldSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        summaryNotificationBuilder = new NotificationCompat.Builder(this
                , "bundle_channel_id")
                .setGroup(bundle_notification_id)
                .setGroupSummary(true)
                .setContentTitle(boldSpannableString)
                .setContentText(description)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_notification_bell)
                .setContentIntent(resultPendingIntent);

        // The notification manager and channel id here must match the ones prepared above, or the
        // notification is posted to a channel that was never created.
        notificationManager.notify(bundleNotificationId, summaryNotificationBuilder.build());
    }
}
