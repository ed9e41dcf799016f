/*
 * Covers the Starline and Jackpot sections through Robolectric: each test signs in, reaches the
 * section from the dashboard, and checks what the game lists show and which rows may be played. It
 * then places bids, whose accepted digits arrive from the server once it answers, so typing is
 * retried inside Phone.waitFor. The confirm and success dialogs are driven to the end, and the
 * wallet balance is checked on the screen that comes back. Other tests reload a screen while a
 * request is still in flight, check a chart WebView's reload and its JavaScript interface, and
 * pick result dates.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StarlineJackpotTest extends ServerTestCase {

    @Before
    public void signInFirst() throws Exception {
        signIn();
    }

    private Activity starlineDashboard() {
        Activity dashboard = open(DashboardActivity.class);
        // The main game list must have loaded its three rows before the Starline button is
        // pressed.
        list(dashboard, R.id.rvMatkaGames, 3);
        click(dashboard, R.id.btn_kuber_starline);
        return open(shadowOf(dashboard).getNextStartedActivity());
    }

    private Activity started(Activity from) {
        // Turns the most recent intent queued by from into a running activity; it needs one to be
        // queued.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Scrolls the games while the reload that the screen's resume starts is on its way; then it lands. */
    private void scrollWhileReloading(Activity screen, RecyclerView games) {
        // The row count is read before the reload so that the same count can be required once the
        // delayed reply lands.
        int rows = games.getAdapter().getItemCount();
        layOut(games, 1);
        // Leaving and returning restarts the load while the server holds its reply, so the scroll
        // happens against a list whose reload has not arrived.
        whileTheServerWaits(() -> {
            leaveAndReturn(screen);
            games.scrollBy(0, 500);
        });
        list(screen, games.getId(), rows);
    }

    @Test
    public void starlineGamesShowAndPlayOnlyWhileBettingIsOn() throws Exception {
        Activity starline = starlineDashboard();
        assertTrue(starline instanceof StarlineDashboardActivity);
        RecyclerView games = list(starline, R.id.rv_starline_games, 3);
        assertShows("\u20B95000", starline, R.id.tvWalletBalance);
        View first = row(games, 0);
        assertEquals("10:00 AM", text(first, R.id.tv_game_time));
        assertEquals("137-1", text(first, R.id.tv_game_result));
        // The first game's betting is closed, so Play starts nothing, while the second game opens
        // its game dashboard.
        assertEquals("Betting is closed", text(first, R.id.tv_game_msg));
        first.findViewById(R.id.btn_play).performClick();
        assertNull(shadowOf(starline).getNextStartedActivity());
        row(games, 1).findViewById(R.id.btn_play).performClick();
        assertEquals(StarlineGameDashboardActivity.class.getName(), shadowOf(starline).getNextStartedActivity().getComponent().getClassName());

        // The server's copy of game 1 gets a new result, and a pull-to-refresh must bring it onto
        // row 1.
        server.data().getJSONArray("starline_games").getJSONObject(1).put("result", "589-2");
        ((SwipeRefreshLayout.OnRefreshListener) starline).onRefresh();
        // Two seconds of main-looper time are run before the wait, so that work the refresh posts
        // on a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Phone.waitFor(() -> games.getAdapter().getItemCount() == 3
                && "589-2".equals(text(row(games, 1), R.id.tv_game_result)), 10000));
        scrollWhileReloading(starline, games);
    }

    @Test
    public void starlineBidsUseTheServersDigitsAndLowerTheBalance() {
        Activity starline = starlineDashboard();
        row(list(starline, R.id.rv_starline_games, 3), 1).findViewById(R.id.btn_play).performClick();
        Activity menu = started(starline);
        // Every type button targets the same betting activity. peek leaves the intent queued, and
        // all intents except the double patti one are popped, so started(menu) opens the double
        // patti screen.
        for (int button : new int[]{R.id.btn_single_ank, R.id.btn_single_patti, R.id.btn_double_patti, R.id.btn_triple_patti}) {
            click(menu, button);
            assertEquals(StarlineBettingDasboardActivity.class.getName(), shadowOf(menu).peekNextStartedActivity().getComponent().getClassName());
            if (button != R.id.btn_double_patti) shadowOf(menu).getNextStartedActivity();
        }
        Activity betting = started(menu);
        assertEquals(betting.getString(R.string.double_patti), text(betting, R.id.tv_digits_name));
        // The digit list comes from digits.php once it answers.
        assertTrue(Phone.waitFor(() -> {
            type(betting, R.id.et_digits, "112");
            type(betting, R.id.et_points, "10");
            click(betting, R.id.btn_add_bidding);
            return text(betting, R.id.btnSubmitBid).contains("Bids=1");
        }, 10000));
        type(betting, R.id.et_digits, "123");
        type(betting, R.id.et_points, "10");
        click(betting, R.id.btn_add_bidding);
        // 123 is not a double patti, so the add is refused.
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        type(betting, R.id.et_digits, "550");
        type(betting, R.id.et_points, "20");
        click(betting, R.id.btn_add_bidding);
        RecyclerView bids = list(betting, R.id.rv_biddings, 2);
        // Removing row 0, the 112 bid of 10, leaves the 550 bid of 20.
        row(bids, 0).findViewById(R.id.iv_delete_bidding).performClick();
        assertEquals("Submit (Bids=1 Points=20)", text(betting, R.id.btnSubmitBid));
        // Coming back to the screen loads the digits again, in place of those it had.
        AutoCompleteTextView digits = betting.findViewById(R.id.et_digits);
        Object loaded = digits.getAdapter();
        int count = digits.getAdapter().getCount();
        leaveAndReturn(betting);
        // The adapter held before leaving is replaced by a new one of the same size, rather than
        // being appended to.
        assertTrue(Phone.waitFor(() -> digits.getAdapter() != loaded, 10000));
        assertEquals(count, digits.getAdapter().getCount());

        click(betting, R.id.btnSubmitBid);
        Dialog confirm = dialog();
        // 5000 - 20 = 4980.
        assertEquals("4980", text(confirm, R.id.tv_wallet_after_deduction));
        submitTwice(confirm);
        assertTrue(Phone.waitFor(() -> !confirm.isShowing(), 10000));
        dialog().findViewById(R.id.btn_bidding_success).performClick();
        Activity back = reach(betting, StarlineDashboardActivity.class);
        assertShows("\u20B94980", back, R.id.tvWalletBalance);
        assertEquals(1, calls("starline_markets_bid.php"));
    }

    @Test
    public void theChartShowsTheStoredPageAndReloads() throws Exception {
        Activity starline = starlineDashboard();
        click(starline, R.id.tv_starline_chart);
        Activity chart = started(starline);
        WebView page = chart.findViewById(R.id.web_view);
        assertEquals(server.baseUrl2() + "starline-chart.php", shadowOf(page).getLastLoadedUrl());
        // The user moves on within the page; a pull reloads the page shown.
        shadowOf(page).pushEntryToHistory(server.baseUrl2() + "starline-chart.php?week=2");
        ((SwipeRefreshLayout.OnRefreshListener) chart).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(server.baseUrl2() + "starline-chart.php?week=2", shadowOf(page).getLastLoadedUrl());

        // close_popup is handed to backThread, and the thread it reports must be the main looper's
        // thread.
        assertSame(Looper.getMainLooper().getThread(),
                backThread(chart, ((StarlineChartActivity.MyJavaScriptInterface) shadowOf(page).getJavascriptInterface("app"))::close_popup));
    }

    @Test
    public void resultHistoryShowsTheResultsOfThePickedDate() {
        Activity starline = starlineDashboard();
        click(starline, R.id.tv_starline_view_history);
        Activity history = started(starline);
        // Today's date is shown first in day/month/year form; a picked date is shown year first.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()), text(history, R.id.tv_selected_date));
        RecyclerView results = list(history, R.id.rv_result_history, 1);
        assertEquals("137-1", text(row(results, 0), R.id.tv_result));

        click(history, R.id.btn_select_result_date);
        ShadowDatePickerDialog picker = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
        // DatePicker months count from zero, so 11 is shown as month 12.
        picker.getOnDateSetListenerCallback().onDateSet(null, 2026, 11, 14);
        assertEquals("2026-12-14", text(history, R.id.tv_selected_date));
        assertTrue(Phone.waitFor(() -> results.getAdapter().getItemCount() == 2, 10000));
        assertEquals("589-2", text(row(results, 1), R.id.tv_result));
        assertEquals("11:00 AM", text(row(results, 1), R.id.tv_result_time));

        // A date with no results shows the no-results view.
        picker.getOnDateSetListenerCallback().onDateSet(null, 2026, 0, 1);
        assertTrue(Phone.waitFor(() -> history.findViewById(R.id.tv_no_result_history_found).getVisibility() == View.VISIBLE, 10000));

        // A date whose load fails leaves an empty list that still scrolls.
        picker.getOnDateSetListenerCallback().onDateSet(null, 2026, 11, 14);
        assertTrue(Phone.waitFor(() -> results.getAdapter().getItemCount() == 2, 10000));
        // The list is made visible and laid out so that scrolling it has real bounds.
        results.setVisibility(View.VISIBLE);
        layOut(results, 1);
        // Removing starline_results makes the next date's load fail; the wait checks that the
        // request for that date was sent before the list is scrolled.
        server.data().remove("starline_results");
        picker.getOnDateSetListenerCallback().onDateSet(null, 2026, 11, 13);
        assertTrue(Phone.waitFor(() -> server.asked().get(server.asked().size() - 1).contains("date=2026-12-13"), 10000));
        shadowOf(Looper.getMainLooper()).idle();
        results.scrollBy(0, 500);
        // After the failed load the list holds no rows, and scrolling it must not throw.
        assertEquals(0, results.getChildCount());
    }

    @Test
    public void theDrawerLeadsToTheJackpotAndItsBids() throws Exception {
        JSONArray jackpotGames = server.data().getJSONArray("jackpot_games");
        // A copy of the first jackpot game is made via its JSON text so that changing id and
        // result leaves the original alone; it becomes the third row, with an empty result.
        jackpotGames.put(new JSONObject(jackpotGames.getJSONObject(0).toString()).put("id", "399").put("result", ""));
        Activity dashboard = open(DashboardActivity.class);
        Menu menu = ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_kuber_jackpot, 0);
        Activity jackpot = started(dashboard);
        assertTrue(jackpot instanceof KuberJackpotActivity);
        RecyclerView games = list(jackpot, R.id.rv_jackpot_games, 3);
        assertShows("\u20B95000", jackpot, R.id.tvWalletBalance);
        assertEquals("45", text(row(games, 0), R.id.tv_game_result));
        scrollWhileReloading(jackpot, games);
        row(games, 0).findViewById(R.id.btn_play).performClick();
        // Row 0 carries result 45, and pressing its Play starts nothing.
        assertNull(shadowOf(jackpot).getNextStartedActivity());

        click(jackpot, R.id.tv_jackpot_view_history);
        Intent history = shadowOf(jackpot).getNextStartedActivity();
        // The history screen is told which history to show through a history_type extra holding
        // the jackpot string.
        assertEquals(jackpot.getString(R.string.jackpot_history), history.getStringExtra("history_type"));
        assertEquals("45", text(row(list(open(history), R.id.rv_result_history, 1), 0), R.id.tv_result));

        row(games, 1).findViewById(R.id.btn_play).performClick();
        Activity betting = started(jackpot);
        // The betting screen shows the balance without the rupee sign that the game list uses.
        assertShows("5000", betting, R.id.tvWalletBalance);
        // Jodi digits, like starline digits, become usable only once the server has answered, so
        // the add is retried.
        assertTrue(Phone.waitFor(() -> {
            type(betting, R.id.et_jodi, "07");
            type(betting, R.id.et_jodi_points, "10");
            click(betting, R.id.btn_add_jodi_bid);
            return text(betting, R.id.btnSubmitBid).contains("Bids=1");
        }, 10000));
        type(betting, R.id.et_andar, "3");
        type(betting, R.id.et_andar_points, "15");
        click(betting, R.id.btn_add_andar_bid);
        // An "x" bahar bid is refused, so only the jodi bid of 10 and the andar bid of 15 remain,
        // for 25 points in all.
        type(betting, R.id.et_bahar, "x");
        type(betting, R.id.et_bahar_points, "15");
        click(betting, R.id.btn_add_bahar_bid);
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        assertEquals("Submit (Bids=2 Points=25)", text(betting, R.id.btnSubmitBid));
        RecyclerView bids = list(betting, R.id.rv_biddings, 2);
        assertEquals("open", text(row(bids, 1), R.id.tv_bidding_game_type));

        click(betting, R.id.btnSubmitBid);
        Dialog confirm = dialog();
        submitTwice(confirm);
        assertTrue(Phone.waitFor(() -> !confirm.isShowing(), 10000));
        dialog().findViewById(R.id.btn_bidding_success).performClick();
        Activity again = open(KuberJackpotActivity.class);
        // 5000 - 25 = 4975.
        assertShows("\u20B94975", again, R.id.tvWalletBalance);
        assertEquals(1, calls("jackpot_market_bid.php"));
    }
}
