/*
 * These Robolectric tests cover DashboardActivity against the stub API server through
 * ServerTestCase. Each test signs in and resets the dashboard's static popup flag. Most then open
 * the dashboard and wait until its three game rows have loaded from the server. From there they
 * click rows, buttons and drawer items, trigger a refresh, answer dialogs and permission requests,
 * and check the shown text, the next started intent, prefs and toasts. Some tests change
 * server.data() before opening the screen again, so the next load sees new data.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends ServerTestCase {

    /**
     * The dashboard is reassigned whenever a test opens the screen again. game() always reads rows
     * from games, the list of the last screen opened by openDashboard.
     */
    private Activity dashboard;
    private RecyclerView games;

    @Before
    public void signInAndOpen() throws Exception {
        signIn();
        // The popup flag is static and outlives any one activity, so it is reset before every
        // test.
        newProcess();
    }

    /** The home popup shows once a process; each test starts as a new process would. */
    private static void newProcess() throws ReflectiveOperationException {
        // The field is looked up by name. Renaming it, or changing it from an int, makes every
        // test fail here.
        Field isFirstTime = DashboardActivity.class.getDeclaredField("isFirstTime");
        isFirstTime.setAccessible(true);
        // A value of 0 lets the popup show again on the next open; the popup test relies on this.
        isFirstTime.setInt(null, 0);
    }

    private void openDashboard() {
        dashboard = open(DashboardActivity.class);
        games = dashboard.findViewById(R.id.rvMatkaGames);
        // The rows load from the server in the background. The wait lasts up to 10 seconds for the
        // three games the stub serves.
        assertTrue(Phone.waitFor(() -> games.getAdapter().getItemCount() == 3, 10000));
    }

    private View game(int position) {
        return row(games, position);
    }

    @Test
    public void gamesShowWithTheirTimesAndPlayOpensTheRightMenu() {
        openDashboard();
        assertShows("\u20B95000", dashboard, R.id.tvWalletBalance);
        assertShows("Asha Rao", dashboard, R.id.tvUserProfileName);
        assertShows("+919876543210", dashboard, R.id.tvUserProfileMobileNumber);
        assertShows("Welcome to Lorvono Booking. Results are declared on time every day.", dashboard, R.id.tv_loren_notice);
        assertShows("9876500002", dashboard, R.id.tv_user_mobile_no);

        // Row 1 is MILAN DAY, and its close result is still hidden as "***".
        View milan = game(1);
        assertEquals("MILAN DAY", ((TextView) milan.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("128-13-***", ((TextView) milan.findViewById(R.id.tv_game_result)).getText().toString());
        assertEquals("02:00 PM", ((TextView) milan.findViewById(R.id.tv_open_time)).getText().toString());
        assertEquals("Betting is running", ((TextView) milan.findViewById(R.id.tv_game_msg)).getText().toString());

        milan.findViewById(R.id.iv_game_info).performClick();
        // The info dialog shows the last bid time and result time for both open and close.
        Dialog info = dialog();
        assertEquals("02:00 PM", text(info, R.id.open_bid_last_time));
        assertEquals("04:00 PM", text(info, R.id.close_bid_last_time));
        assertEquals("02:05 PM", text(info, R.id.open_result_time));
        assertEquals("04:05 PM", text(info, R.id.close_result_time));
        info.findViewById(R.id.btn_ok_game_info).performClick();

        // Row 0 goes to the open game menu and row 1 to the close menu. getNextStartedActivity
        // takes each intent off the queue as it reads it.
        game(0).findViewById(R.id.btn_play).performClick();
        assertEquals(OpenGameDashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        milan.findViewById(R.id.btn_play).performClick();
        assertEquals(CloseGameDashboardActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // Main Bazar's betting is closed.
        game(2).findViewById(R.id.btn_play).performClick();
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void pullToRefreshReloadsWithTheProgressBar() throws Exception {
        openDashboard();
        // The first game's result is changed on the server so the reload can be told apart from
        // the first load.
        server.data().getJSONArray("main_games").getJSONObject(0).put("result", "500-5*-***");
        ((SwipeRefreshLayout.OnRefreshListener) dashboard).onRefresh();
        ProgressBar progress = dashboard.findViewById(R.id.progressBar);
        // The reload starts two seconds after the pull: the progress bar shows until it answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1990));
        assertEquals(View.GONE, progress.getVisibility());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The bar is hidden again only after the answer arrives, and the first row then shows
        // "500-5*-***".
        assertTrue(Phone.waitFor(() -> progress.getVisibility() == View.GONE
                && "500-5*-***".equals(((TextView) game(0).findViewById(R.id.tv_game_result)).getText().toString()), 10000));
    }

    @Test
    public void thePopupShowsOnceAndClosesEitherWay() throws Exception {
        // The popup URL points at the stub's second base URL, so the web view loads a page the
        // server serves.
        prefs.putInitialDetails("1", server.baseUrl2() + "popup.php", "t", "r", "c");
        openDashboard();
        Dialog popup = dialog();
        WebView page = popup.findViewById(R.id.web_view);
        assertEquals(server.baseUrl2() + "popup.php", shadowOf(page).getLastLoadedUrl());
        popup.findViewById(R.id.btn_close_popup_dialog).performClick();
        assertFalse(popup.isShowing());

        // Clearing the latest dialog means the null check that follows sees only what the second
        // open showed.
        ShadowDialog.reset();
        openDashboard();
        assertNull(ShadowDialog.getLatestDialog());

        newProcess();
        openDashboard();
        Dialog again = dialog();
        // The page's JavaScript bridge is registered under the name "app". Calling close_popup on
        // it does what the page's script would do.
        Object app = shadowOf((WebView) again.findViewById(R.id.web_view)).getJavascriptInterface("app");
        ((DashboardActivity.MyJavaScriptInterface) app).close_popup();
        assertFalse(again.isShowing());
    }

    @Test
    public void theDrawerOpensEachScreenAndLogsOut() {
        openDashboard();
        dashboard.findViewById(R.id.ivNavigationMenu).performClick();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // The drawer slides open as frames are drawn; each computeScroll is one frame's step.
        assertTrue(Phone.waitFor(() -> {
            // Each computeScroll moves the drawer one step further open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }, 5000));

        Menu menu = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        assertEquals("Version 1.0.52", menu.findItem(R.id.nav_version_no).getTitle().toString());
        // The funds item is hidden, and choosing Home starts nothing.
        assertFalse(menu.findItem(R.id.nav_funds).isVisible());
        menu.performIdentifierAction(R.id.nav_home, 0);
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Each item id is paired with the screen it must start. The queue is read after every
        // item, so each assert sees only that item's start.
        Object[][] items = {{R.id.nav_my_history, HistoryActivity.class}, {R.id.nav_top_five_winner, TopWinnersActivity.class},
                {R.id.nav_top_five_starlinw_winner, TopStarlineWinnersActivity.class},
                {R.id.nav_account_statement, AccountStatementActivity.class}, {R.id.nav_game_rates, GameRatesActivity.class},
                {R.id.nav_notice_board_rules, NoticeBoardRulesActivity.class}, {R.id.nav_notification, NotificationsActivity.class},
                {R.id.nav_refer_and_earn, ActivityReferAndEarn.class}, {R.id.nav_profile, ProfileDetailsActivity.class},
                {R.id.nav_settings, SettingsActivity.class}};
        for (Object[] item : items) {
            menu.performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }

        menu.performIdentifierAction(R.id.nav_logout, 0);
        // Logging out clears the session, and the dashboard then goes on to the login screen.
        assertFalse(prefs.checklogin());
        assertTrue(reach(dashboard, LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void theButtonsOpenTheirScreensWithTheBalance() throws Exception {
        openDashboard();
        Object[][] buttons = {{R.id.btn_add_fund, AddFundsViaUpiActivity.class}, {R.id.btn_withdraw_fund, WithdrawFundsActivity.class},
                {R.id.btn_account_statement, AccountStatementActivity.class}, {R.id.btn_profile, ProfileDetailsActivity.class},
                {R.id.ll_how_to_play, HowToPlayActivity.class}, {R.id.btn_kuber_starline, StarlineDashboardActivity.class}};
        for (Object[] button : buttons) {
            click(dashboard, (Integer) button[0]);
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // Only the two fund screens get the balance, and it is passed as the string "5000".
            if (button[0].equals(R.id.btn_add_fund) || button[0].equals(R.id.btn_withdraw_fund)) {
                assertEquals("5000", started.getStringExtra("wallet_balance"));
            }
        }
        // With no game records there is no balance to hand on, and the fund buttons open nothing.
        server.data().put("main_games", new org.json.JSONArray());
        // Opening the screen again loads the emptied game list. The wallet balance still shows,
        // because it does not come from the game records.
        dashboard = open(DashboardActivity.class);
        assertShows("\u20B95000", dashboard, R.id.tvWalletBalance);
        click(dashboard, R.id.btn_add_fund);
        click(dashboard, R.id.btn_withdraw_fund);
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        click(dashboard, R.id.ll_join_on_telegram);
        // The Telegram row starts an intent whose data is the Telegram link.
        assertEquals("https://t.me/lorvono_booking", shadowOf(dashboard).getNextStartedActivity().getDataString());

        click(dashboard, R.id.ll_user_mobile_no);
        // The call button in the contact dialog dials 9876500001.
        dialog().findViewById(R.id.btn_call).performClick();
        assertEquals("tel:9876500001", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLocationPermissionDeniedForGoodIsNotAskedForAgain() {
        // The third value "1" is what both location tests set before the dashboard goes after a
        // location.
        prefs.putBaseUrl(server.baseUrl1(), server.baseUrl2(), "1");
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        dashboard = open(DashboardActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        // Turning the request down counts as denied for good. Getting the same request object back
        // shows that no second request was made.
        Phone.answerPermissions(dashboard, false);
        assertSame(asked, shadowOf(dashboard).getLastRequestedPermission());
    }

    @Test
    public void theLocationIsReportedWhenRemoteConfigAsksForIt() {
        prefs.putBaseUrl(server.baseUrl1(), server.baseUrl2(), "1");
        // This fix is what the fused provider hands back once the permissions are granted.
        Phone.locate("19.0761,72.8775");
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        dashboard = open(DashboardActivity.class);
        // With no stored fix, the dashboard asks for the location permissions; granting them
        // takes the phone's fix through Play services' fused provider and sends it.
        String[] asked = shadowOf(dashboard).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        Phone.answerPermissions(dashboard, true);
        // The dashboard records "1" once the location has been sent, and it stores the latitude
        // taken from the fix "19.0761,72.8775".
        assertTrue(Phone.waitFor(() -> "1".equals(prefs.getLocationApiCall()), 10000));
        assertEquals("19.0761", prefs.getLatitude());

        // A stored fix without coordinates gets the server's 400 and its message.
        prefs.updateLatitude(null);
        open(DashboardActivity.class);
        assertTrue(Phone.waitFor(() -> "Location not received".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // An ended session sends the user back to the splash.
        prefs.updateLatitude("19.0761");
        // The session keeps the same user but gets the token "expired", which the stub server
        // treats as an ended session.
        prefs.CreateSession(prefs.getUserId(), prefs.getUserPhoneNo(), prefs.getUserName(), "user", "r", "expired");
        // Forgets the screens started so far (the permission request), so that the next one is the stale dashboard's.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // The loop body is empty on purpose: each call in the condition takes one started
            // intent off the queue until none are left.
            continue;
        }
        Activity stale = open(DashboardActivity.class);
        // peek leaves the intent in the queue, so the next line can still read and check it.
        assertTrue(Phone.waitFor(() -> shadowOf(stale).peekNextStartedActivity() != null, 10000));
        assertEquals(SplashActivity.class.getName(), shadowOf(stale).getNextStartedActivity().getComponent().getClassName());
    }
}
