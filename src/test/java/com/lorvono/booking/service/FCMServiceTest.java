/*
 * These Robolectric tests drive FCMService by calling its callbacks directly with hand-built data
 * messages. Each test first signs in through ServerTestCase. It then checks what the service
 * leaves behind: notifications in the shadow NotificationManager, the saved pending intents, the
 * session in prefs and the screens started. Some titles, such as remove_session, block_device and
 * crash_app, act as commands instead of plain notices. Tokens from onNewToken only reach the stub
 * server on a later login.
 */
package com.lorvono.booking.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.ui.activities.DashboardActivity;
import com.lorvono.booking.ui.activities.LoginActivity;
import com.lorvono.booking.ui.activities.NoticeBoardRulesActivity;
import com.lorvono.booking.ui.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest extends ServerTestCase {

    private FCMService service;
    /**
     * The shadow of this manager records every notification posted, in order, so later asserts can
     * index into them by position.
     */
    private NotificationManager notifications;

    @Before
    public void startService() throws Exception {
        // The sign-in must come before the service is built. The command tests rely on checklogin
        // starting out true so they can see it turn false.
        signIn();
        service = Robolectric.setupService(FCMService.class);
        notifications = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers a data message as Firebase Messaging would. */
    private void deliver(String title, String redirectionTo) {
        // The default game id "101" is the one the first test expects to find on the tap intent.
        deliver(title, redirectionTo, "101");
    }

    private void deliver(String title, String redirectionTo, String gameId) {
        // These five keys are what the service reads. The description is built from the title, so
        // the title "Result declared" gives the text "About Result declared".
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("description", "About " + title);
        data.put("time", "10:05 AM");
        data.put("redirection_to", redirectionTo);
        data.put("game_id", gameId);
        // The service is called directly on the test thread, and the asserts that follow read its
        // results straight away without idling a looper.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
    }

    @Test
    public void aDataMessagePostsItsOwnNotificationThatOpensTheSplash() {
        deliver("Result declared", "game_dashboard");
        deliver("New market", "home_page");
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(2, posted.size());
        Notification first = posted.get(0);
        assertEquals("bundle_channel_id", first.getChannelId());
        assertEquals(R.drawable.ic_notification_bell, first.getSmallIcon().getResId());
        CharSequence title = first.extras.getCharSequence(Notification.EXTRA_TITLE);
        assertEquals("Result declared", title.toString());
        StyleSpan[] spans = ((Spanned) title).getSpans(0, title.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals("About Result declared", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Each notification must get a different id. If the ids matched, the second would replace
        // the first and only one would stay active.
        assertNotEquals(shadowOf(notifications).getActiveNotifications()[0].getId(),
                shadowOf(notifications).getActiveNotifications()[1].getId());

        // The pending intent opens the splash even for a game_dashboard target, and it carries
        // that message's game_id.
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("game_id"));
    }

    @Test
    public void eachNotificationOpensWithItsOwnGameAndAnUnknownTargetOpensTheSplash() {
        deliver("Result declared", "game_dashboard", "101");
        deliver("Jodi result", "game_dashboard", "202");
        // "offers_page" is not a target the service knows. Its notification still opens the
        // splash, but with no game_id extra.
        deliver("Weekly offer", "offers_page", "303");
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(3, posted.size());
        assertEquals("101", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("game_id"));
        assertEquals("202", shadowOf(posted.get(1).contentIntent).getSavedIntent().getStringExtra("game_id"));
        Intent offer = shadowOf(posted.get(2).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), offer.getComponent().getClassName());
        assertFalse(offer.hasExtra("game_id"));
    }

    @Test
    public void removeSessionAndBlockDeviceLogTheUserOut() {
        // The title "remove_session" is a command. It clears the session, posts the "Login from
        // new device detected" notice and sends the user to the login screen.
        deliver("remove_session", "home_page");
        assertFalse(prefs.checklogin());
        assertEquals("Login from new device detected",
                shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(launch(LoginActivity.class) instanceof LoginActivity);

        // The session is created again so that block_device has a signed-in user to log out. Its
        // notice is at index 1 because the earlier one is still recorded.
        prefs.CreateSession("1", "+919876543210", "Asha Rao", "user", "LB1001", "token");
        deliver("block_device", "home_page");
        assertFalse(prefs.checklogin());
        assertEquals("Device Blocked",
                shadowOf(notifications).getAllNotifications().get(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void crashAppClosesEveryOpenScreen() {
        Activity dashboard = open(DashboardActivity.class);
        Activity rules = open(NoticeBoardRulesActivity.class);
        deliver("crash_app", "home_page");
        // The main looper's queued tasks run before the check, so any work the message posted
        // there has finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.isFinishing());
        assertTrue(rules.isFinishing());
        // crash_app closes the screens but posts no notification at all.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void anIncompleteMessageDoesNothingAndANewTokenGoesWithTheNextLogin() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "remove_session");
        // This message has only a title and lacks the other keys. Even the remove_session command
        // in it is ignored, so the session and the notification list stay unchanged.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        assertTrue(prefs.checklogin());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // The test logs out so that the new token can be followed through a fresh login.
        prefs.logoutUser();
        // onNewToken only stores the token in prefs. The stub server learns it when the next login
        // sends it, which the last assert checks.
        service.onNewToken("token-from-firebase");
        assertEquals("token-from-firebase", prefs.getFirebaseToken());
        Activity login = launch(LoginActivity.class);
        type(login, R.id.et_user_name, "asha");
        type(login, R.id.et_password, "asha@123");
        click(login, R.id.btn_login);
        // reach waits until the login screen has started the dashboard, which means the login
        // request reached the server.
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        assertEquals("token-from-firebase", server.deviceTokenOf("asha"));
    }
}
