/*
 * Drives the main-market betting flow through Robolectric against the server that ServerTestCase
 * provides. Each test signs in, opens the dashboard, presses Play on a game row to reach its open
 * or close menu, and then presses a menu button to reach a betting screen. Bids are added through
 * shared helpers, and their totals are read back from the submit button's label. The confirm
 * dialog's wallet figures are checked against the starting balance of 5000. Server data is changed
 * mid-test to make a bid fail, and calls() counts requests so that a double submit shows up.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMarketTest extends ServerTestCase {

    /**
     * Opened fresh after sign-in before every test; menu() always starts from this instance, and
     * the last test checks that finishing a bid lands on a different one.
     */
    private Activity dashboard;

    @Before
    public void signInFirst() throws Exception {
        signIn();
        dashboard = open(DashboardActivity.class);
    }

    /** Presses Play on the dashboard's game at the position, and opens the menu it asks for. */
    private Activity menu(int game) {
        // The dashboard's game list must show three rows before a row can be pressed.
        RecyclerView games = list(dashboard, R.id.rvMatkaGames, 3);
        row(games, game).findViewById(R.id.btn_play).performClick();
        // Play does not open the menu directly; the test picks up the intent the dashboard queued
        // and opens that activity itself.
        return open(shadowOf(dashboard).getNextStartedActivity());
    }

    /** Presses a menu button, and opens the betting screen it asks for. */
    private Activity bettingScreen(Activity menu, int button) {
        click(menu, button);
        // A menu closes itself as soon as it starts a betting screen, so each call to
        // bettingScreen needs a fresh menu from menu().
        assertTrue(menu.isFinishing());
        return open(shadowOf(menu).getNextStartedActivity());
    }

    /**
     * Digits and points are typed before the add button is pressed, because the add button reads
     * both fields at press time.
     */
    private void addBid(Activity betting, String digit, String points) {
        type(betting, R.id.et_digits, digit);
        type(betting, R.id.et_points, points);
        click(betting, R.id.btn_add_bidding);
    }

    @Test
    public void theMenusOfferTheirGameTypes() {
        Activity open = menu(0);
        assertTrue(open instanceof OpenGameDashboardActivity);
        // Each row pairs a button id with the game_type extra it must send; row 0 of the dashboard
        // opens the open-side menu, which has all seven buttons.
        Object[][] openButtons = {{R.id.btn_single_ank, "SINGLE"}, {R.id.btn_jodi, "JODI"}, {R.id.btn_single_patti, "SINGLE_PATTI"},
                {R.id.btn_double_patti, "DOUBLE_PATTI"}, {R.id.btn_triple_patti, "TRIPLE_PATTI"},
                {R.id.btn_half_sangam, "HALF_SANGAM"}, {R.id.btn_full_sangam, "FULL_SANGAM"}};
        for (Object[] button : openButtons) {
            click(open, (Integer) button[0]);
            Intent started = shadowOf(open).getNextStartedActivity();
            assertEquals(button[1], started.getStringExtra("game_type"));
            // Game types ending in SANGAM go to SangamActivity, and every other type goes to
            // BettingDashboardActivity.
            assertEquals(button[1].toString().endsWith("SANGAM") ? SangamActivity.class.getName() : BettingDashboardActivity.class.getName(),
                    started.getComponent().getClassName());
        }
        assertTrue(open.isFinishing());

        Activity close = menu(1);
        assertTrue(close instanceof CloseGameDashboardActivity);
        // Row 1 opens the close-side menu, which offers only the single ank and three patti types.
        Object[][] closeButtons = {{R.id.btn_single_ank, "SINGLE"}, {R.id.btn_single_patti, "SINGLE_PATTI"},
                {R.id.btn_double_patti, "DOUBLE_PATTI"}, {R.id.btn_triple_patti, "TRIPLE_PATTI"}};
        for (Object[] button : closeButtons) {
            click(close, (Integer) button[0]);
            assertEquals(button[1], shadowOf(close).getNextStartedActivity().getStringExtra("game_type"));
        }
    }

    @Test
    public void singleAnkBidsAreCheckedListedConfirmedAndPaid() throws Exception {
        Activity betting = bettingScreen(menu(0), R.id.btn_single_ank);
        assertEquals("5000", text(betting, R.id.tvWalletBalance));
        // A non-digit is rejected, and so are 4 points, while 5 points are accepted further down,
        // so the smallest bid lies between them.
        addBid(betting, "x", "10");
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        addBid(betting, "7", "4");
        assertEquals(betting.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        addBid(betting, "7", "10");
        addBid(betting, "3", "25");
        addBid(betting, "4", "5");
        // Total points are 10 + 25 + 5 = 40.
        assertEquals("Submit (Bids=3 Points=40)", text(betting, R.id.btnSubmitBid));
        RecyclerView bids = list(betting, R.id.rv_biddings, 3);
        row(bids, 2).findViewById(R.id.iv_delete_bidding).performClick();
        // Deleting row 2, the 5-point bid, leaves 10 + 25 = 35.
        assertEquals("Submit (Bids=2 Points=35)", text(betting, R.id.btnSubmitBid));
        assertEquals("open", text(row(bids, 0), R.id.tv_bidding_game_type));

        // Changing side with bids in the list clears them.
        click(betting, R.id.btn_select_game_type);
        click(betting, R.id.btn_select_game_type);
        assertEquals("Close", text(betting, R.id.tv_game_type));
        assertEquals(0, bids.getAdapter().getItemCount());
        assertEquals("Submit", text(betting, R.id.btnSubmitBid));
        dialog().findViewById(R.id.btnClearBidOk).performClick();
        // The side chosen stays when the user comes back to the screen.
        leaveAndReturn(betting);
        assertEquals("Close", text(betting, R.id.tv_game_type));

        addBid(betting, "7", "6000");
        assertEquals("Submit (Bids=1 Points=6000)", text(betting, R.id.btnSubmitBid));
        click(betting, R.id.btnSubmitBid);
        Dialog tooMuch = dialog();
        // A single 6000-point bid against 5000 in the wallet shows 5000 - 6000 = -1000 after
        // deduction; the dialog still opens, and only its submit refuses.
        assertEquals("-1000", text(tooMuch, R.id.tv_wallet_after_deduction));
        tooMuch.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertEquals("You Have Insufficient Funds, Please add Funds.", ShadowToast.getTextOfLatestToast());
        tooMuch.findViewById(R.id.btn_dialog_cancel_bidding).performClick();
        // The 6000-point bid is removed so that the next total starts again from zero.
        row(bids, 0).findViewById(R.id.iv_delete_bidding).performClick();

        addBid(betting, "7", "10");
        addBid(betting, "3", "25");
        click(betting, R.id.btnSubmitBid);
        Dialog confirm = dialog();
        assertTrue(text(confirm, R.id.tv_betting_game_name).startsWith("KALYAN MORNING "));
        assertEquals("2", text(confirm, R.id.tv_total_bids));
        assertEquals("35", text(confirm, R.id.tv_total_bid_amount));
        assertEquals("5000", text(confirm, R.id.tv_wallet_before_deduction));
        // 5000 - (10 + 25) = 4965.
        assertEquals("4965", text(confirm, R.id.tv_wallet_after_deduction));
        // A bid request that fails says so, and leaves the dialog to submit again.
        JSONArray games = server.data().getJSONArray("main_games");
        // Replacing the main_games array with a string is what makes the next bid request fail;
        // the original array is held in games so it can be put back.
        server.data().put("main_games", "closed");
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertTrue(Phone.waitFor(() -> betting.getString(R.string.bids_not_confirmed).equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(confirm.isShowing() && confirm.findViewById(R.id.btn_dialog_submit_bidding).isEnabled());
        server.data().put("main_games", games);
        confirm.findViewById(R.id.btn_dialog_submit_bidding).performClick();
        assertTrue(Phone.waitFor(() -> !confirm.isShowing(), 10000));
        dialog().findViewById(R.id.btn_bidding_success).performClick();
        // Pressing the success button closes the betting screen.
        assertTrue(betting.isFinishing());

        Activity after = open(DashboardActivity.class);
        // The new dashboard shows the balance with a rupee sign, matching the 4965 that the
        // confirm dialog predicted.
        assertShows("\u20B94965", after, R.id.tvWalletBalance);
    }

    @Test
    public void jodiAndPattiScreensTakeOnlyTheirOwnDigits() {
        Activity jodi = bettingScreen(menu(0), R.id.btn_jodi);
        // Jodi has no open/close choice, so its side button is hidden.
        assertEquals(View.INVISIBLE, jodi.findViewById(R.id.btn_select_game_type).getVisibility());
        addBid(jodi, "7", "10");
        assertEquals(jodi.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        // Jodi needs two digits, so "7" is rejected and "07" is accepted.
        addBid(jodi, "07", "10");
        assertEquals("Submit (Bids=1 Points=10)", text(jodi, R.id.btnSubmitBid));

        int[] pattis = {R.id.btn_single_patti, R.id.btn_double_patti, R.id.btn_triple_patti};
        // For each panna type, index 0 holds digits that the screen accepts and index 1 holds
        // digits it rejects: 123 is a single patti, 112 a double, and 777 a triple.
        String[][] digits = {{"123", "112"}, {"112", "123"}, {"777", "123"}};
        for (int i = 0; i < pattis.length; i++) {
            Activity patti = bettingScreen(menu(0), pattis[i]);
            addBid(patti, digits[i][1], "10");
            assertEquals(patti.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
            addBid(patti, digits[i][0], "10");
            assertEquals("Submit (Bids=1 Points=10)", text(patti, R.id.btnSubmitBid));
            // Longer digits are cut to the panna's three.
            type(patti, R.id.et_digits, "12345");
            assertEquals("123", text(patti, R.id.et_digits));
        }
    }

    @Test
    public void sangamBidsJoinTheirPannasAndDigits() {
        Activity half = bettingScreen(menu(0), R.id.btn_half_sangam);
        // Half sangam starts with an open digit and a close panna; 121 is rejected as the panna,
        // while 123 is accepted.
        type(half, R.id.et_open_digit, "5");
        type(half, R.id.et_close_panna, "121");
        type(half, R.id.et_sangam_points, "10");
        click(half, R.id.btn_add_sangam);
        assertEquals(half.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        type(half, R.id.et_close_panna, "123");
        type(half, R.id.et_sangam_points, "10");
        click(half, R.id.btn_add_sangam);
        // btn_change swaps the fields to an open panna and a close digit, and the labels follow
        // the swap.
        click(half, R.id.btn_change);
        assertEquals(half.getString(R.string.open_panna), text(half, R.id.tv_open_digit));
        assertEquals(half.getString(R.string.close_digit), text(half, R.id.tv_close_panna));
        type(half, R.id.et_open_digit, "589");
        type(half, R.id.et_close_panna, "2");
        // As on the single ank screen, 4 points are rejected, and the same bid then goes in with
        // 20.
        type(half, R.id.et_sangam_points, "4");
        click(half, R.id.btn_add_sangam);
        assertEquals(half.getString(R.string.please_enter_valid_details), ShadowToast.getTextOfLatestToast());
        type(half, R.id.et_sangam_points, "20");
        click(half, R.id.btn_add_sangam);
        // Coming back to the screen loads the digits again, in place of those it had.
        AutoCompleteTextView panna = half.findViewById(R.id.et_open_digit);
        // The open-panna adapter's size is taken before leaving, and after the return it must
        // match the close-panna field's adapter.
        int pannas = panna.getAdapter().getCount();
        leaveAndReturn(half);
        assertEquals(pannas, ((AutoCompleteTextView) half.findViewById(R.id.et_close_panna)).getAdapter().getCount());
        RecyclerView halfBids = list(half, R.id.rv_sangam_biddings, 2);
        // Each bid is listed with its two parts joined by a hyphen, in the order shown on screen
        // when it was added.
        assertEquals("5-123", text(row(halfBids, 0), R.id.tv_bidding_digit));
        assertEquals("589-2", text(row(halfBids, 1), R.id.tv_bidding_digit));

        Activity full = bettingScreen(menu(0), R.id.btn_full_sangam);
        assertEquals(full.getString(R.string.open_panna), text(full, R.id.tv_open_digit));
        type(full, R.id.et_open_digit, "123");
        type(full, R.id.et_close_panna, "589");
        type(full, R.id.et_sangam_points, "15");
        click(full, R.id.btn_add_sangam);
        // The middle digits come from the last digit of each panna's sum: 1+2+3 = 6 and 5+8+9 =
        // 22, giving 62.
        assertEquals("123-62-589", text(row(list(full, R.id.rv_sangam_biddings, 1), 0), R.id.tv_bidding_digit));
        assertEquals("Submit (Bids=1 Points=15)", ((Button) full.findViewById(R.id.btnSubmitSangam)).getText().toString());
        click(full, R.id.btnSubmitSangam);
        Dialog confirm = dialog();
        // 5000 - 15 = 4985.
        assertEquals("4985", text(confirm, R.id.tv_wallet_after_deduction));
        submitTwice(confirm);
        assertTrue(Phone.waitFor(() -> !confirm.isShowing(), 10000));
        Dialog success = dialog();
        // Back does not dismiss the success dialog; only its button leaves.
        success.onBackPressed();
        assertTrue(success.isShowing());
        success.findViewById(R.id.btn_bidding_success).performClick();
        Activity back = reach(full, DashboardActivity.class);
        assertShows("\u20B94985", back, R.id.tvWalletBalance);
        assertFalse(back == dashboard);
        // submitTwice presses submit twice, yet the server sees one bid request.
        assertEquals(1, calls("main_markets_bid.php"));
    }
}
