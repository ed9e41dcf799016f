/*
 * Lets the user request a withdrawal from the wallet and reach support by call, WhatsApp or
 * Telegram. onCreate shows the balance passed in the "wallet_balance" extra and the WhatsApp
 * number. The withdraw button checks the typed amount against that displayed balance and a 1000
 * minimum; only then does withdrawFunds post it. The server's reply picks one of several modal
 * dialogs, each built fresh per call and kept in its field so that its own button can dismiss it.
 */
package com.lorvono.booking.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawFundsActivity extends BaseAppCompactActivity {

    private String TAG = WithdrawFundsActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.et_withdraw_funds)
    EditText etWithdrawFunds;
    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    /**
     * Each dialog field holds the latest dialog of its kind; a new call replaces it, and the OK
     * listener dismisses whatever the field holds when it is clicked.
     */
    private AlertDialog callOrWhatsAppDialog;
    private AlertDialog withdrawSuccessDialog;
    private AlertDialog errorMessageDialog;
    private AlertDialog insufficientBalanceDialog;
    private AlertDialog minimumWithdrawAmountDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.withdraw_funds));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
        tvWalletBalance.setText("\u20b9" + intent.getStringExtra("wallet_balance"));
        // The contact shown is the WhatsApp number, while the call button dials
        // mPrefManager.getCallNumber().
        this.tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
    }

    /**
     * Opens a non-cancelable contact dialog. Each action button launches its action and then
     * closes the dialog; the close icon only dismisses it.
     */
    @OnClick(R.id.ll_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WithdrawFundsActivity.this);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        builder.setView(dialogView);
        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_call_or_whatsapp);
        btnClose.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

        RelativeLayout btnCall = dialogView.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(v -> {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));

            // Without CALL_PHONE granted, the tap does nothing and the dialog stays open; no
            // permission request is made here.
            if (ActivityCompat.checkSelfPermission(WithdrawFundsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(call);
            callOrWhatsAppDialog.dismiss();
        });
        RelativeLayout btnWhatsApp = dialogView.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnTelegram = dialogView.findViewById(R.id.btn_telegram);
        btnTelegram.setOnClickListener(v -> {
            // The Telegram link also goes through openWhatsApp, which simply opens any URL with
            // ACTION_VIEW.
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW for it; startActivity throws
     * ActivityNotFoundException if no app does.
     */
    private void openWhatsApp(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Checks run in this order: empty input, then balance, then the minimum. With a balance of
     * 1500, entering 1200 sends "1200", 800 shows the minimum dialog, and 2000 shows insufficient
     * balance. Entering 500 against a balance of 300 also shows insufficient balance, because the
     * balance test comes first.
     */
    @OnClick(R.id.btn_withdraw_funds)
    void onWithdrawFunds() {
        if (!etWithdrawFunds.getText().toString().equals("")) {
            // Both texts must parse as ints, or Integer.parseInt throws NumberFormatException, for
            // example on a decimal balance or an amount too long for an int.
            int walletBalance = Integer.parseInt(tvWalletBalance.getText().toString().replace("\u20b9", ""));
            int withdrawAmount = Integer.parseInt(etWithdrawFunds.getText().toString());
            if (walletBalance >= withdrawAmount) {
                if (withdrawAmount >= 1000) {
                    // The typed text is sent rather than the parsed int, so the server receives
                    // the amount as a string.
                    withdrawFunds(etWithdrawFunds.getText().toString());
                } else {
                    showMinimumWithdrawAmount();
                }
            } else {
                showInsufficientBalance();
            }
        } else {
            etWithdrawFunds.setError("Invalid amount");
        }
    }

    /**
     * Posts the user id, access token and amount as a JSON body to withdraw.php.
     */
    private void withdrawFunds(String amount) {

        // The progress bar is hidden, and the button enabled, again on both the response path
        // and the error path; until then further taps send nothing.
        mProgressBar.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_withdraw_funds).setEnabled(false);

        // The app's RequestQueue.
        RequestQueue queue = App.getInstance().getRequestQueue();
        String url = mPrefManager.getBaseUrl1().concat("withdraw.php");

        // A JSONException from put is only printed, and the request still goes out with whatever
        // keys were added.
        JSONObject params = new JSONObject();

        try {
            params.put("userid", mPrefManager.getUserId());
            params.put("api_access_token", mPrefManager.getAccessToken());
            params.put("amount", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, url, params, response -> {
                    mProgressBar.setVisibility(View.GONE);
                    findViewById(R.id.btn_withdraw_funds).setEnabled(true);
                    try {
                        // Code 200 counts as success and clears the field; any other code shows
                        // the server's msg text. A reply without code or msg throws JSONException,
                        // which is printed and leaves no dialog.
                        if (response.getInt("code") == 200) {
                            etWithdrawFunds.setText("");
                            showWithdrawFundSuccess();
                        } else {
                            showErrorMessage(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    mProgressBar.setVisibility(View.GONE);
                    findViewById(R.id.btn_withdraw_funds).setEnabled(true);
                    // Network errors are only logged, so the user sees no message.
                    Log.i(TAG, error.toString());
                });

        // Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
        // The attempt times out after 15000 ms, with no retry: a withdrawal that the server may
        // already have recorded is not requested again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * AppConstants.SECOND_MILLIS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The four show methods share one pattern. Each inflates a layout and builds a non-cancelable
     * AlertDialog, so back presses and outside taps don't close it. It makes the window background
     * transparent so the layout's own shape shows, shows the dialog, then wires its button.
     */
    private void showInsufficientBalance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_insufficient_balance, null);
        builder.setView(dialogView);
        insufficientBalanceDialog = builder.create();
        insufficientBalanceDialog.setCancelable(false);
        Objects.requireNonNull(insufficientBalanceDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        insufficientBalanceDialog.show();

        Button btnOk = dialogView.findViewById(R.id.btn_insufficient_balance_ok);
        btnOk.setOnClickListener(v -> insufficientBalanceDialog.dismiss());
    }

    private void showMinimumWithdrawAmount() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_minimum_withdraw_amount, null);
        builder.setView(dialogView);
        minimumWithdrawAmountDialog = builder.create();
        minimumWithdrawAmountDialog.setCancelable(false);
        Objects.requireNonNull(minimumWithdrawAmountDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        minimumWithdrawAmountDialog.show();

        Button btnOk = dialogView.findViewById(R.id.btn_minimum_amount_withdraw_ok);
        btnOk.setOnClickListener(v -> minimumWithdrawAmountDialog.dismiss());
    }

    private void showWithdrawFundSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_withdraw_fund_success, null);
        builder.setView(dialogView);
        withdrawSuccessDialog = builder.create();
        withdrawSuccessDialog.setCancelable(false);
        Objects.requireNonNull(withdrawSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        withdrawSuccessDialog.show();

        Button btnOk = dialogView.findViewById(R.id.btn_withdraw_success);
        btnOk.setOnClickListener(v -> {
            withdrawSuccessDialog.dismiss();
            // After a successful withdrawal, OK dismisses the dialog and moves to
            // DashboardActivity through startActivityOnTop with false.
            startActivityOnTop(DashboardActivity.class, false);
        });
    }

    private void showErrorMessage(String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        final View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);
        builder.setView(dialogView);
        errorMessageDialog = builder.create();
        errorMessageDialog.setCancelable(false);
        Objects.requireNonNull(errorMessageDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        errorMessageDialog.show();

        Button btnOk = dialogView.findViewById(R.id.btn_error_msg_ok);
        btnOk.setOnClickListener(v -> errorMessageDialog.dismiss());

        TextView tvErrorMessage = dialogView.findViewById(R.id.tv_error_message);
        // The message is set after show; it still appears because the TextView belongs to the view
        // already on screen.
        tvErrorMessage.setText(error);
    }
}
