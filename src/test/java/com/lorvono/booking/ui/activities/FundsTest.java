/*
 * Robolectric tests drive the add-funds, withdrawal, bank-details, statement and history screens
 * against the test server from ServerTestCase, signing in and opening the dashboard before each
 * test. Most screens are reached by clicking a dashboard button and opening the intent Robolectric
 * recorded as started, so each test follows the path a user would take. TransactionProcess and
 * SwitchPayActivity each hold a static answer-paid switch that some tests turn on, and the @After
 * method turns both off again. Server state is changed through server.data() and direct post
 * calls, which set up flags, bids, orders and withdrawals before the screens read them.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;
import com.sambhavpay.TransactionProcess;
import com.switchpay.android.SwitchPayActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FundsTest extends ServerTestCase {

    private Activity dashboard;

    @Before
    public void signInFirst() throws Exception {
        signIn();
        dashboard = open(DashboardActivity.class);
        list(dashboard, R.id.rvMatkaGames, 3);
    }

    @After
    public void unpaid() {
        // Both switches are static, so they outlive a test. Resetting them here, not at the end of
        // each test, means a test that fails before its own cleanup still leaves the next test
        // with unpaid answers.
        TransactionProcess.setAnswerPaid(false);
        SwitchPayActivity.setAnswerPaid(false);
    }

    /**
     * getNextStartedActivity also removes the intent from the shadow's queue, so the activity
     * opened here is the one this click started, and a later call sees the next start instead.
     */
    private Activity fromDashboard(int button) {
        click(dashboard, button);
        return open(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Checks the minimum-amount notice before returning the screen, so every add-funds test starts
     * from a screen that has already shown it.
     */
    private Activity addFunds() {
        Activity addFunds = fromDashboard(R.id.btn_add_fund);
        assertShows("*Please enter minimum 500 Rs", addFunds, R.id.tv_min_amount_message);
        return addFunds;
    }

    /** Asks to add 1000 and picks the gateway row of the chooser. */
    private void pay(Activity addFunds, int gateway) {
        // The fixed 1000 button is used so the amounts later tests check are known; the UPI test
        // expects exactly am=1000.00 in the payment URI.
        click(addFunds, R.id.btn_add_fund_1000);
        click(addFunds, R.id.btn_add_funds);
        // Forgets the screens started so far, so that the next one is the gateway's.
        while (shadowOf(addFunds).getNextStartedActivityForResult() != null) {
            shadowOf(addFunds).getNextStartedActivity();
        }
        // The gateway argument is the row id inside the chooser dialog that btn_add_funds opened,
        // so it decides which payment path runs.
        dialog().findViewById(gateway).performClick();
    }

    @Test
    public void addFundsChecksTheAmountAndListsTheEnabledGateways() {
        Activity addFunds = addFunds();
        // The checks run from the simplest case up. An empty field gives an inline error on
        // et_add_funds. Amounts outside the allowed range give a toast instead: 100 falls below
        // the 500 minimum shown above, and 200000 is too large.
        assertEquals("\u20B95000", text(addFunds, R.id.tvWalletBalance));
        click(addFunds, R.id.btn_add_funds);
        assertEquals(addFunds.getString(R.string.invalid_amount), ((EditText) addFunds.findViewById(R.id.et_add_funds)).getError());
        type(addFunds, R.id.et_add_funds, "100");
        click(addFunds, R.id.btn_add_funds);
        assertEquals(addFunds.getString(R.string.please_enter_valid_amount), ShadowToast.getTextOfLatestToast());
        type(addFunds, R.id.et_add_funds, "200000");
        click(addFunds, R.id.btn_add_funds);
        assertEquals(addFunds.getString(R.string.please_enter_valid_amount), ShadowToast.getTextOfLatestToast());

        // The 1 lac button fills in 100000, which passes the range check that 200000 failed, so
        // this click opens the gateway chooser.
        click(addFunds, R.id.btn_add_fund_1_lac);
        assertEquals("100000", text(addFunds, R.id.et_add_funds));
        click(addFunds, R.id.btn_add_funds);
        Dialog chooser = dialog();
        assertEquals("SambhavPay", text(chooser, R.id.tv_sambhav_pay_name));
        // Row visibility follows the server's add_funds flags. With the default data, the web
        // gateway and SwitchPay rows show, while ll_mb_payment_gateway_2 stays GONE.
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.ll_other_payment).getVisibility());
        assertEquals(View.GONE, chooser.findViewById(R.id.ll_mb_payment_gateway_2).getVisibility());
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.ll_switchpay_upi_payment_gateway).getVisibility());
        assertEquals("Pay with a UPI app", text(chooser, R.id.ll_mb_upi_intent_gateway_name));
    }

    @Test
    public void theSdkGatewaysAnswerUnpaidUnlessATestPays() {
        Activity addFunds = addFunds();
        pay(addFunds, R.id.ll_sambhavpay_payment_gateway);
        assertTrue(shows(dialog(), "Payment failed"));
        dialog().findViewById(R.id.btnTransactionFailureOk).performClick();
        pay(addFunds, R.id.ll_switchpay_upi_payment_gateway);
        assertTrue(returnResult(addFunds) instanceof SwitchPayActivity);
        assertTrue(shows(dialog(), "Payment failed"));
        dialog().findViewById(R.id.btnTransactionFailureOk).performClick();

        // Each switch is turned on just before its own gateway is paid, so the failures above stay
        // unaffected. The @After method undoes both switches.
        TransactionProcess.setAnswerPaid(true);
        pay(addFunds, R.id.ll_sambhavpay_payment_gateway);
        assertTrue(shows(dialog(), "Payment successful"));
        SwitchPayActivity.setAnswerPaid(true);
        pay(addFunds, R.id.ll_switchpay_upi_payment_gateway);
        returnResult(addFunds);
        assertTrue(shows(dialog(), "Payment successful"));
        dialog().findViewById(R.id.btnTransactionSuccessOk).performClick();
        // The success dialog's OK is what finishes the add-funds screen after the paid SwitchPay
        // answer.
        assertTrue(addFunds.isFinishing());
    }

    @Test
    public void theWebGatewayEndsPendingOrFailed() {
        Activity addFunds = addFunds();
        pay(addFunds, R.id.ll_other_payment);
        Intent page = shadowOf(addFunds).getNextStartedActivityForResult().intent;
        // The page address is built from the server's second base URL, gateway/pay.php and an id
        // parameter.
        assertTrue(page.getStringExtra("webview_url").startsWith(server.baseUrl2() + "gateway/pay.php?id="));
        // Starts the gateway screen from the exact intent addFunds sent, so it receives the same
        // extras, and the test checks that the WebView loaded that webview_url.
        Activity gateway = Phone.start(page);
        assertEquals(page.getStringExtra("webview_url"), shadowOf((WebView) gateway.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The user goes back without paying.
        gateway.onBackPressed();
        // Robolectric does not deliver a finished activity's result back by itself, so the result
        // code and intent set by the gateway screen are handed to addFunds by hand.
        shadowOf(addFunds).receiveResult(page, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        Dialog failed = dialog();
        assertTrue(shows(failed, "Payment failed"));
        failed.dismiss();

        pay(addFunds, R.id.ll_other_payment);
        Intent again = shadowOf(addFunds).getNextStartedActivityForResult().intent;
        Activity paying = Phone.start(again);
        WebView view = paying.findViewById(R.id.web_view);
        // Hand-built request for the exit address, so the page's WebViewClient can be called
        // directly as if the page had navigated there. getUrl carries the address; the other
        // members return plain values that the WebResourceRequest interface requires.
        android.webkit.WebResourceRequest exit = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse(server.baseUrl2() + "gateway/exitme"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, exit);
        // Catching the exit address finishes the gateway screen, and its result then makes
        // addFunds show pending rather than failed.
        assertTrue(paying.isFinishing());
        shadowOf(addFunds).receiveResult(again, shadowOf(paying).getResultCode(), shadowOf(paying).getResultIntent());
        assertTrue(shows(dialog(), "Payment pending"));
    }

    @Test
    public void theUpiIntentCreatesAnOrderAndEndsPending() throws Exception {
        Activity addFunds = addFunds();
        pay(addFunds, R.id.ll_mb_upi_intent_gateway);
        assertTrue(Phone.waitFor(() -> shadowOf(addFunds).peekNextStartedActivityForResult() != null, 10000));
        Intent chooser = shadowOf(addFunds).getNextStartedActivityForResult().intent;
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(upi.getDataString().startsWith("upi://pay?pa=lorvono@upi"));
        assertTrue(upi.getDataString().contains("&am=1000.00"));
        // Cancelling the chooser still reports pending rather than failed, because the order
        // already exists on the server, as the funds report below shows.
        shadowOf(addFunds).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertTrue(shows(dialog(), "Payment pending"));
        dialog().findViewById(R.id.btnTransactionSuccessHome).performClick();
        assertTrue(reach(addFunds, DashboardActivity.class) instanceof DashboardActivity);

        // The first record in the funds report is a Deposit, proving the order was made before any
        // app was chosen.
        JSONObject funds = post("report.php?type=fund&page=1", new JSONObject().put("usr_id", prefs.getUserId())
                .put("api_access_token", prefs.getAccessToken()));
        assertEquals("Deposit", funds.getJSONArray("records").getJSONObject(0).getString("trans_type"));
    }

    @Test
    public void theServersFlagsAndHelpLinks() throws Exception {
        JSONObject flags = server.data().getJSONObject("add_funds");
        // With every gateway turned off except SwitchPay, the four other rows must be GONE and
        // only SwitchPay stays VISIBLE.
        flags.put("switchpay_PG", "1").put("mb_payment_gateway", "0").put("sambhavpay_payment_gateway", "0").put("mb_upi_intent", "0");
        Activity switchPayOnly = addFunds();
        click(switchPayOnly, R.id.btn_add_fund_1000);
        click(switchPayOnly, R.id.btn_add_funds);
        Dialog chooser = dialog();
        for (int row : new int[]{R.id.ll_sambhavpay_payment_gateway, R.id.ll_other_payment, R.id.ll_mb_payment_gateway_2, R.id.ll_mb_upi_intent_gateway}) {
            assertEquals(View.GONE, chooser.findViewById(row).getVisibility());
        }
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.ll_switchpay_upi_payment_gateway).getVisibility());

        // With all gateways off, the chooser offers only the disabled notice, and its button
        // finishes the add-funds screen.
        flags.put("switchpay_PG", "0");
        Activity addFunds = addFunds();
        click(addFunds, R.id.btn_add_fund_1000);
        click(addFunds, R.id.btn_add_funds);
        dialog().findViewById(R.id.btnPaymentGatewayDisabled).performClick();
        assertTrue(addFunds.isFinishing());

        // An add_fund_flag of 0 hides the amount field and shows the server's message in its
        // place. Setting add_fund to 0 as well makes the add button INVISIBLE rather than GONE.
        flags.put("add_fund_flag", 0);
        Activity paused = addFunds();
        assertEquals(View.GONE, paused.findViewById(R.id.et_add_funds).getVisibility());
        assertEquals(View.VISIBLE, paused.findViewById(R.id.tv_add_fund_flag_message).getVisibility());
        assertEquals("Adding funds is paused for a bank holiday.", text(paused, R.id.tv_add_fund_flag_message));
        flags.put("add_fund", 0);
        Activity off = addFunds();
        assertEquals(View.INVISIBLE, off.findViewById(R.id.btn_add_funds).getVisibility());

        click(off, R.id.tv_how_to_add_funds);
        Activity howTo = open(shadowOf(off).getNextStartedActivity());
        WebView page = howTo.findViewById(R.id.web_view);
        assertEquals(server.baseUrl2() + "how-to-add-fund.php", shadowOf(page).getLastLoadedUrl());
        // The JavaScript bridge registered as app is called through backThread. The test expects
        // the thread it reports for close_popup to be the main looper's.
        assertSame(Looper.getMainLooper().getThread(),
                backThread(howTo, ((HowToAddFundsActivity.MyJavaScriptInterface) shadowOf(page).getJavascriptInterface("app"))::close_popup));
        // The mobile-number link opens the helpline dialog. Its btn_whatsapp starts an intent
        // whose data is built from the helpline number.
        click(off, R.id.tv_user_mobile_no);
        dialog().findViewById(R.id.btn_whatsapp).performClick();
        assertEquals("https://wa.me/919876500002", shadowOf(off).getNextStartedActivity().getDataString());
    }

    @Test
    public void withdrawChecksTheAmountAndTheServerRecordsIt() {
        Activity withdraw = fromDashboard(R.id.btn_withdraw_fund);
        assertEquals("\u20B95000", text(withdraw, R.id.tv_wallet_balance));
        click(withdraw, R.id.btn_withdraw_funds);
        assertEquals("Invalid amount", ((EditText) withdraw.findViewById(R.id.et_withdraw_funds)).getError());
        type(withdraw, R.id.et_withdraw_funds, "6000");
        click(withdraw, R.id.btn_withdraw_funds);
        dialog().findViewById(R.id.btn_insufficient_balance_ok).performClick();
        type(withdraw, R.id.et_withdraw_funds, "999");
        click(withdraw, R.id.btn_withdraw_funds);
        dialog().findViewById(R.id.btn_minimum_amount_withdraw_ok).performClick();

        // The server pays out only to a stored bank account.
        type(withdraw, R.id.et_withdraw_funds, "1500");
        click(withdraw, R.id.btn_withdraw_funds);
        Dialog refused = dialog();
        // The test polls until tv_error_message exists before reading it.
        assertTrue(Phone.waitFor(() -> refused.findViewById(R.id.tv_error_message) != null, 10000));
        assertEquals("Please add your bank details first", text(refused, R.id.tv_error_message));
        refused.findViewById(R.id.btn_error_msg_ok).performClick();
    }

    @Test
    public void bankDetailsAreCheckedSavedAndReloaded() {
        Activity bank = open(AddBankDetailsActivity.class);
        assertShows("Add Bank", bank, R.id.btn_add_bank);
        type(bank, R.id.et_account_no, "123456789012");
        type(bank, R.id.et_ifsc_code, "SBIN0001");
        type(bank, R.id.et_bank_name, "State Bank");
        type(bank, R.id.et_account_holder_name, "Asha Rao");
        click(bank, R.id.btn_add_bank);
        assertEquals(bank.getString(R.string.invalid_ifsc), ((EditText) bank.findViewById(R.id.et_ifsc_code)).getError());
        type(bank, R.id.et_ifsc_code, "SBIN0001234");
        click(bank, R.id.btn_add_bank);
        Dialog saved = dialog();
        assertEquals("Bank details saved", text(saved, R.id.tv_success_message));
        saved.findViewById(R.id.btn_success_message_ok).performClick();
        assertShows("Update Bank", bank, R.id.btn_add_bank);

        // Now a withdrawal goes through, once however often it is tapped, and leads to the dashboard.
        Activity withdraw = fromDashboard(R.id.btn_withdraw_fund);
        type(withdraw, R.id.et_withdraw_funds, "1500");
        // Both taps happen inside whileTheServerWaits, with the main looper idled between them.
        // calls later counts exactly one withdraw.php request, so a repeated tap while a request
        // is pending must not send another.
        whileTheServerWaits(() -> {
            tap(withdraw.findViewById(R.id.btn_withdraw_funds));
            shadowOf(Looper.getMainLooper()).idle();
            tap(withdraw.findViewById(R.id.btn_withdraw_funds));
        });
        dialog().findViewById(R.id.btn_withdraw_success).performClick();
        assertTrue(reach(withdraw, DashboardActivity.class) instanceof DashboardActivity);
        assertEquals(1, calls("withdraw.php"));
    }

    @Test
    public void theStatementAndHistoriesLoadEachPageOnce() throws Exception {
        // Opened before anything is posted, so the statement ends on its empty-state text.
        Activity none = open(AccountStatementActivity.class);
        assertTrue(Phone.waitFor(() -> none.findViewById(R.id.tv_no_statement_found).getVisibility() == View.VISIBLE, 10000));

        // Each of the 21 rounds posts one 10-point bid and one 500 order. The first statement load
        // is checked for 10 rows, and pageThrough then checks 21 entries, so every list needs more
        // than one page.
        for (int i = 0; i < 21; i++) {
            post("main_markets_bid.php", new JSONObject().put("game_type", "single").put("digit_type", "single").put("game_id", "101")
                    .put("user_id", prefs.getUserId()).put("api_access_token", prefs.getAccessToken()).put("total_point", "10")
                    .put("date", "15/12/2026").put("bids", new JSONArray().put(new JSONObject().put("digit", "7").put("point", "10"))));
            // The path is relative to the bid endpoint's folder and reaches the add_fund_intent
            // directory one level up.
            post("../add_fund_intent/create_order.php", new JSONObject().put("id", prefs.getUserId())
                    .put("api_access_token", prefs.getAccessToken()).put("amount", "500"));
        }
        Activity statement = open(AccountStatementActivity.class);
        View line = row(list(statement, R.id.rv_account_statement, 10), 0);
        // A bid's 10 points appear in the first row as a Debit.
        assertEquals("Debit", text(line, R.id.tv_status));
        assertEquals("10", text(line, R.id.tv_transaction_amount));
        // Scrolled to its end, each list loads its next page, once, and nothing past the last.
        pageThrough(statement, R.id.rv_account_statement, "transaction", 21);
        // Bidding history needs its history_type extra, so it is opened from an explicit intent
        // rather than by class.
        pageThrough(open(new Intent(dashboard, BiddingHistoryActivity.class).putExtra("history_type", "Bidding History")),
                R.id.rv_bidding_history, "bidding", 21);
        pageThrough(open(FundsHistoryActivity.class), R.id.rv_funds_history, "fund", 21);
    }

    @Test
    public void historyListsBidsAndFundRequests() throws Exception {
        // A jodi bid keeps its digit as the string 07, with the leading zero intact, and the list
        // row must show it that way with the pending marker visible.
        post("main_markets_bid.php", new JSONObject().put("game_type", "jodi").put("digit_type", "jodi").put("game_id", "101")
                .put("user_id", prefs.getUserId()).put("api_access_token", prefs.getAccessToken()).put("total_point", "10")
                .put("date", "15/12/2026").put("bids", new JSONArray().put(new JSONObject().put("digit", "07").put("point", "10"))));
        ((DashboardActivity) dashboard).onNavigationItemSelected(((NavigationView) dashboard.findViewById(R.id.nav_view))
                .getMenu().findItem(R.id.nav_my_history));
        // The drawer item is chosen by calling onNavigationItemSelected directly, and the history
        // screen is the activity that call started.
        Activity history = open(shadowOf(dashboard).getNextStartedActivity());

        click(history, R.id.btn_bid_history);
        Activity bids = open(shadowOf(history).getNextStartedActivity());
        View bid = row(list(bids, R.id.rv_bidding_history, 1), 0);
        assertEquals("07", text(bid, R.id.tv_bid_history_digit));
        assertEquals(View.VISIBLE, bid.findViewById(R.id.rl_pending).getVisibility());

        click(history, R.id.btn_starline_bid_history);
        Activity starlineBids = open(shadowOf(history).getNextStartedActivity());
        // No starline bids were posted, so that list ends on its empty-state text.
        assertTrue(Phone.waitFor(() -> starlineBids.findViewById(R.id.tv_no_history_available).getVisibility() == View.VISIBLE, 10000));

        click(history, R.id.btn_starline_result_history);
        assertEquals(ResultHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // Bank details are saved first because withdraw.php refuses a payout without them, as the
        // withdraw test shows. The 1200 request then appears as a pending Withdraw.
        post("profile_update.php?type=bank_details", new JSONObject().put("user_id", prefs.getUserId())
                .put("api_access_token", prefs.getAccessToken()).put("account_number", "123456789012").put("ifsc", "SBIN0001234")
                .put("bank_name", "State Bank").put("account_holder_name", "Asha Rao"));
        post("withdraw.php", new JSONObject().put("userid", prefs.getUserId()).put("api_access_token", prefs.getAccessToken())
                .put("amount", "1200"));
        click(history, R.id.btn_fund_request_history);
        Activity fundHistory = open(shadowOf(history).getNextStartedActivity());
        View request = row(list(fundHistory, R.id.rv_funds_history, 1), 0);
        assertEquals("Withdraw", text(request, R.id.tv_fund_trans_type));
        assertEquals("\u20B91200", text(request, R.id.tv_fund_amount));
        assertEquals("Pending", text(request, R.id.tv_fund_status));
    }

    @Test
    public void theFundsScreenOpensItsThreeScreens() {
        Activity funds = open(new Intent(dashboard, FundsActivity.class).putExtra("wallet_balance", "5000"));
        Object[][] buttons = {{R.id.btn_add_funds, AddFundsViaUpiActivity.class}, {R.id.btn_withdraw_funds, WithdrawFundsActivity.class},
                {R.id.btn_fund_history, FundsHistoryActivity.class}};
        for (Object[] button : buttons) {
            click(funds, (Integer) button[0]);
            Intent started = shadowOf(funds).getNextStartedActivity();
            assertEquals(((Class<?>) button[1]).getName(), started.getComponent().getClassName());
            // The add and withdraw screens must get the wallet_balance extra of 5000. The first
            // half of the condition skips that check for FundsHistoryActivity.
            assertFalse(button[1] != FundsHistoryActivity.class && !"5000".equals(started.getStringExtra("wallet_balance")));
        }
    }
}
