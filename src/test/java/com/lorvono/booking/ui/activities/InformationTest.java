/*
 * Robolectric tests sign in and then compare the information and settings screens with the test
 * server's data: rates, notifications, winners, referral details, help pages, profile links,
 * password change and notification settings. Some tests replace server data through server.data()
 * before reopening a screen, so the same screen is checked both filled and empty. The settings
 * test runs with a shadow of Firebase Messaging that records unsubscribed topics in a static list,
 * which the test clears before use.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.ShadowFirebaseMessaging;
import com.lorvono.booking.stub.Phone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InformationTest extends ServerTestCase {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    @Test
    public void gameRatesShowTheServersRates() {
        Activity rates = open(GameRatesActivity.class);
        // Each rate is shown as "10 ka" followed by the payout, one field per game type, for both
        // the main table and the starline table.
        assertShows("10 ka 95", rates, R.id.tv_single_digit_price);
        assertShows("10 ka 100000", rates, R.id.tv_full_sangam_price);
        assertShows("10 ka 100", rates, R.id.tv_starline_single_digit_price);
        assertShows("10 ka 10000", rates, R.id.tv_starline_triple_panna_price);
    }

    @Test
    public void notificationsListOrSayThereAreNone() throws Exception {
        Activity notifications = open(NotificationsActivity.class);
        // The first open uses the default notifications, two rows, with the empty-state text GONE.
        View first = row(list(notifications, R.id.rv_notifications, 2), 0);
        assertEquals("Diwali bonus", text(first, R.id.tv_notification_title));
        assertEquals("Every deposit today earns 5% extra.", text(first, R.id.tv_notification_description));
        assertEquals("2026-12-14", text(first, R.id.tv_notification_date));
        assertEquals(View.GONE, notifications.findViewById(R.id.tv_no_notifications_available).getVisibility());

        // Replacing the notifications with an empty array before reopening makes the screen show
        // its empty-state text instead of rows.
        server.data().put("notifications", new JSONArray());
        Activity none = open(NotificationsActivity.class);
        assertTrue(Phone.waitFor(() -> none.findViewById(R.id.tv_no_notifications_available).getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void topWinnersListTheServersWinners() {
        // Row index 1 is the second winner, whose amount is shown with the rupee sign in front.
        // The starline list adds the winning digit.
        View winner = row(list(open(TopWinnersActivity.class), R.id.rv_top_five_winners, 2), 1);
        assertEquals("meena", text(winner, R.id.tv_winner_name));
        assertEquals("\u20B914000", text(winner, R.id.tv_winning_amount));
        assertEquals("MILAN DAY", text(winner, R.id.tv_winner_game));
        View starline = row(list(open(TopStarlineWinnersActivity.class), R.id.rv_top_starline_winners, 1), 0);
        assertEquals("kiran", text(starline, R.id.tv_winner_name));
        assertEquals("137", text(starline, R.id.tv_winner_digit));
    }

    @Test
    public void referAndEarnCopiesAndSharesTheCode() {
        Activity refer = open(ActivityReferAndEarn.class);
        assertEquals("LB1001", text(refer, R.id.tv_referral_code));
        assertEquals("Share your referral code. When a friend registers with it, you both earn a bonus.",
                text(refer, R.id.tv_how_it_works_msg));
        assertEquals(View.GONE, refer.findViewById(R.id.ic_copied_indicator).getVisibility());
        // Tapping the code copies it to the app-wide clipboard and reveals the copied indicator,
        // which was GONE before.
        click(refer, R.id.tv_referral_code);
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LB1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.VISIBLE, refer.findViewById(R.id.ic_copied_indicator).getVisibility());

        // Refer now starts a plain ACTION_SEND whose text contains the referral code.
        click(refer, R.id.btn_refer_now);
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("referral code : LB1001"));
    }

    @Test
    public void noticeBoardRulesGoBack() {
        Activity rules = open(NoticeBoardRulesActivity.class);
        assertEquals(rules.getString(R.string.notice_board_rules), text(rules, R.id.tvToolbarTitle));
        click(rules, R.id.ivIcon);
        assertTrue(rules.isFinishing());
    }

    @Test
    public void howToPlayLoadsItsPageWithTheProgressBar() {
        Activity howToPlay = open(HowToPlayActivity.class);
        WebView page = howToPlay.findViewById(R.id.youtube_player_view);
        assertEquals(server.baseUrl2() + "how-to-play.php", shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads no pages, so the client's page callbacks are called by hand.
        // The start callback shows the progress bar and the finish callback hides it.
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, server.baseUrl2() + "how-to-play.php", null);
        assertEquals(View.VISIBLE, howToPlay.findViewById(R.id.progressBar).getVisibility());
        client.onPageFinished(page, server.baseUrl2() + "how-to-play.php");
        assertEquals(View.GONE, howToPlay.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void profileOpensBankDetailsAndChangePassword() {
        Activity profile = open(ProfileDetailsActivity.class);
        click(profile, R.id.btnBankDetails);
        assertEquals(AddBankDetailsActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        click(profile, R.id.btnChangePassword);
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordNeedsTheOldOneAndLogsOut() {
        Activity change = open(ChangePasswordActivity.class);
        click(change, R.id.btn_change_password);
        assertEquals(change.getString(R.string.invalid_old_password), ((EditText) change.findViewById(R.id.et_old_password)).getError());
        type(change, R.id.et_old_password, "wrong");
        click(change, R.id.btn_change_password);
        assertEquals(change.getString(R.string.invalid_new_password), ((EditText) change.findViewById(R.id.et_new_password)).getError());
        type(change, R.id.et_new_password, "better@123");
        type(change, R.id.et_confirm_password, "better@124");
        click(change, R.id.btn_change_password);
        assertEquals(change.getString(R.string.password_not_matching), ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_confirm_password, "better@123");
        click(change, R.id.btn_change_password);
        assertTrue(Phone.waitFor(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(prefs.checklogin());

        // The right old password changes the password and logs the user out to the login screen,
        // where the new password then signs in.
        type(change, R.id.et_old_password, "asha@123");
        click(change, R.id.btn_change_password);
        Activity login = reach(change, LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
        assertFalse(prefs.checklogin());
        type(login, R.id.et_user_name, "asha");
        type(login, R.id.et_password, "better@123");
        click(login, R.id.btn_login);
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
    }

    @Test
    @Config(shadows = ShadowFirebaseMessaging.class, instrumentedPackages = "com.google.firebase.messaging")
    public void settingsStoreTheChoicesAndUnsubscribeTopicsTurnedOff() {
        // The shadow's list is static and keeps entries between tests, so it is cleared before any
        // switch is flipped.
        ShadowFirebaseMessaging.unsubscribed.clear();
        Activity settings = open(SettingsActivity.class);
        SwitchCompat main = settings.findViewById(R.id.switch_main_notification);
        assertTrue(main.isChecked());
        main.performClick();
        assertFalse(prefs.isMainNotificationEnabled());
        ((SwitchCompat) settings.findViewById(R.id.switch_starline_notification)).performClick();
        assertFalse(prefs.isStarlineNotificationEnabled());
        assertTrue(prefs.isGameNotificationEnabled());
        // Each switch turned off unsubscribes its topic, in the order the switches were flipped.
        // The game switch was never touched, so it stays enabled and its topic is absent from the
        // list.
        assertEquals(java.util.Arrays.asList("main_notification", "starline_notification"), ShadowFirebaseMessaging.unsubscribed);

        ((SwitchCompat) settings.findViewById(R.id.switch_mpin_login)).performClick();
        assertFalse(prefs.isMPinLoginEnabled());
        // A logged-in user now starts at the login screen.
        assertTrue(launch(LoginActivity.class) instanceof LoginActivity);
    }
}
