/*
 * Lets a signed-in user top up a wallet by choosing an amount and then one of several payment
 * routes. onCreate sets up the TransactionProcess and posts to upi_details.php. The response fills
 * fields with the amount limits, a string on/off flag, name and URL or keys for each gateway, and
 * decides whether the amount form is shown. onAddFundsClick checks the amount against those limits
 * and opens a chooser dialog that lists only gateways whose flag is not "0". Each route ends in a
 * result dialog, either in onActivityResult keyed by request code 1002, 1003 or 1005, or through
 * the onSuccessStatus and onFailStatus listener callbacks.
 */
package com.lorvono.booking.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;
import com.sambhavpay.OptionalData;
import com.sambhavpay.TransactionCallBackListener;
import com.sambhavpay.TransactionProcess;
import com.switchpay.android.SwitchPayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TransactionCallBackListener so that the TransactionProcess, started with this
 * activity as its context, reports outcomes to onSuccessStatus and onFailStatus instead of
 * onActivityResult.
 */
public class AddFundsViaUpiActivity extends BaseAppCompactActivity implements TransactionCallBackListener {

    @BindView(R.id.btn_add_funds)
    Button btnAddFunds;
    @BindView(R.id.et_add_funds)
    EditText etAddFunds;
    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;
    @BindView(R.id.tv_min_amount_message)
    TextView tvMinAmountMessage;
    @BindView(R.id.tv_add_fund_flag_message)
    TextView tvAddFundFlagMessage;
    @BindView(R.id.ll_add_funds_suggestions)
    LinearLayout llAddFundsSuggestions;
    @BindView(R.id.ll_add_funds_suggestions_)
    LinearLayout llAddFundsSuggestions_;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    /**
     * Not bound by ButterKnife: it is the wallet amount view of the toolbar, assigned inside the
     * setUpToolbar callback in onCreate.
     */
    TextView tvWalletBalance;

    /**
     * Inclusive amount limits from the upi_details response. Both stay 0 until that response is
     * parsed, so until then only an amount of exactly 0 passes validatePaymentAmount.
     */
    private int minAmount, maxAmount;

    /**
     * Gateway flags in this group and below (mbPaymentGatewayStatus, mbPaymentGateway2,
     * switchPayPaymentGateway, sambhavpayPaymentGateway, mbUpiIntent) are server strings where "0"
     * hides that route. They stay null until getUpiDetails succeeds.
     */
    private String mbPaymentGatewayName;
    private String mbPaymentGatewayUrl;
    private String mbPaymentGatewayStatus;
    private String mbPaymentGatewayName2;
    private String mbPaymentGatewayUrl2;
    private String mbPaymentGateway2;

    private String switchPayPaymentGateway;
    private String switchPayUUID;
    private String switchPayBearerToken;
    private String switchPayBaseUrl;
    private String switchPayPGName;
    private String mbUpiIntent;
    private String mbUpiIntentName;
    private String TAG = "AddFundsViaUpiActivity";

    private AlertDialog selectUpiDialog;
    private AlertDialog errorMessageDialog;
    private AlertDialog callOrWhatsAppDialog;
    private AlertDialog showPaymentGatewayDisabledDialog;


    /**
     * Month and day in MM-dd form, computed once in onCreate and embedded in every order id; for 5
     * March it is "03-05".
     */
    private String todayDate;


    /**
     * Created in onCreate with location and site URL. It only gets its merchant id, secret key and
     * salt key when the upi_details response arrives. The chooser's first row calls
     * startTransaction on it.
     */
    private TransactionProcess transactionProcess;
    private String sambhavpayPaymentGateway;
    private String sambhavpayPGName;

    private String sambhavPayMID;
    private String sambhavPaySaltKey;
    private String sambhavPaySecretKey;
    /**
     * Result dialogs. showUpiPendingDialog is shared by both pending variants, so it holds
     * whichever was built last, and the button listeners dismiss that instance.
     */
    AlertDialog showUpiSuccessDialog, showUpiFailureDialog, showUpiPendingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);

        // Binding has to follow setContentView because the @BindView fields and @OnClick targets
        // are looked up in the layout inflated there.
        ButterKnife.bind(this);
        Intent intent = getIntent();

        // The formatter uses the device locale and the current clock. An activity kept open past
        // midnight keeps the earlier day in its order ids.
        SimpleDateFormat sd = new SimpleDateFormat("MM-dd", Locale.getDefault());
        todayDate = sd.format(new Date());

        Log.d(TAG, mPrefManager.getUserId());

        transactionProcess = new TransactionProcess(mActivity);
        transactionProcess.setLatLong(28.38, 77.12);
        // The SDK is given the same base URL that getUpiDetails later posts to.
        transactionProcess.setClientWebSiteURL(mPrefManager.getBaseUrl1());

        // The toolbar hands its views to this callback. Back navigation and the title are wired
        // here, and the wallet amount view is kept so the balance can be written below.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.add_funds));
            this.tvWalletBalance = tvWalletAmount;
        });

        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
        tvAppVersion.setText("1.0.52");
        // Shows the balance the caller passed as the wallet_balance extra, prefixed with the rupee
        // sign. If the extra is missing, string concatenation prints "₹null".
        tvWalletBalance.setText("₹" + intent.getStringExtra("wallet_balance"));
        // Gateway details are requested only when online. Offline, the limits stay 0 and the
        // gateway fields stay null while the no-internet dialog is shown.
        if (CommonUtils.isConnected()) {
            getUpiDetails();
        } else CommonUtils.showNoInternetDialog(mActivity);
    }

    @OnClick(R.id.tv_how_to_add_funds)
    void howToAddFundsClicked() {
        startActivityOnTop(HowToAddFundsActivity.class, false);
    }

    /**
     * Each preset button only writes its amount into the field. Nothing is sent until
     * btn_add_funds is pressed, and the server limits are still enforced by validatePaymentAmount.
     */
    @OnClick(R.id.btn_add_fund_500)
    void onFiveHundredClicked() {
        etAddFunds.setText("500");
    }

    @OnClick(R.id.btn_add_fund_1000)
    void onOneThousandClick() {
        etAddFunds.setText("1000");
    }

    @OnClick(R.id.btn_add_fund_2000)
    void onTwoThousandClick() {
        etAddFunds.setText("2000");
    }

    @OnClick(R.id.btn_add_fund_5000)
    void onFiveThousandClick() {
        etAddFunds.setText("5000");
    }

    @OnClick(R.id.btn_add_fund_10000)
    void onTenThousandClick() {
        etAddFunds.setText("10000");
    }

    @OnClick(R.id.btn_add_fund_50000)
    void onFiftyThousandClick() {
        etAddFunds.setText("50000");
    }

    @OnClick(R.id.btn_add_fund_1_lac)
    void onOneLacClick() {
        etAddFunds.setText("100000");
    }

    /**
     * Posts the app version, package, access token, user id and stored location state, and then
     * copies the response into this activity's fields. onAddFundsClick and the gateway routes
     * depend on those fields. The response also chooses one of three layouts for the amount form.
     */
    private void getUpiDetails() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("version", "1.0.52");
            jsonParams.put("package_name", "com.lorvono.booking");
            jsonParams.put("api_access_token", mPrefManager.getAccessToken());
            jsonParams.put("user_id", mPrefManager.getUserId());

            jsonParams.put("state", mPrefManager.getUserLocationState());
        } catch (JSONException e) {
            // A failure to build the parameters is only printed, and the request is still sent
            // with whatever keys were added before the failure.
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("upi_details.php"), jsonParams, responseData -> {
            // The response carries gateway keys and tokens, so its contents are not logged
            Log.e(TAG, "upi_details response received");
            try {
                // getInt and getString throw JSONException for a missing key. That jumps to the
                // catch below, so every field after the missing key stays unset and the form
                // visibility is left as inflated.
                minAmount = responseData.getInt("min_amount");
                maxAmount = responseData.getInt("max_amount");

                mbPaymentGatewayName = responseData.getString("mb_payment_gateway_name");
                mbPaymentGatewayUrl = responseData.getString("mb_payment_gateway_url");
                mbPaymentGatewayStatus = responseData.getString("mb_payment_gateway");

                mbUpiIntent = responseData.getString("mb_upi_intent");
                mbUpiIntentName = responseData.getString("mb_upi_intent_name");


                switchPayPaymentGateway = responseData.getString("switchpay_PG");
                switchPayUUID = responseData.getString("switchpay_USER_UUID");
                switchPayBearerToken = responseData.getString("switchpay_BEARER_TOKEN");
                switchPayBaseUrl = responseData.getString("switchpay_BASE_URL");
                switchPayPGName = responseData.getString("switchpay_PG_NAME");

                mbPaymentGateway2 = responseData.getString("mb_payment_gateway_2");
                mbPaymentGatewayName2 = responseData.getString("mb_payment_gateway_name_2");
                mbPaymentGatewayUrl2 = responseData.getString("mb_payment_gateway_url_2");

                sambhavpayPaymentGateway = responseData.getString("sambhavpay_payment_gateway");
                sambhavpayPGName = responseData.getString("sambhavpay_pg_name");

                sambhavPayMID = responseData.getString("MID");
                sambhavPaySaltKey = responseData.getString("salt_key");
                sambhavPaySecretKey = responseData.getString("secret_key");

                // This is the only place the SDK receives its merchant id and keys, so a
                // SambhavPay transaction relies on this response having been parsed.
                transactionProcess.setMerchantID(sambhavPayMID);
                transactionProcess.setSecretKey(sambhavPaySecretKey);
                transactionProcess.setSaltKey(sambhavPaySaltKey);

                tvAddFundFlagMessage.setText(responseData.getString("add_fund_flag_msg"));

                // add_fund is checked first. If it is 0, the form is made INVISIBLE, keeping its
                // space, and the flag message is left as it is. Otherwise add_fund_flag 0
                // collapses the form with GONE and shows the flag message. Any other value shows
                // the form and hides the message. Example: add_fund 1 with add_fund_flag 0 takes
                // the middle branch.
                if (responseData.getInt("add_fund") == 0) {
                    etAddFunds.setVisibility(View.INVISIBLE);
                    btnAddFunds.setVisibility(View.INVISIBLE);
                    tvMinAmountMessage.setVisibility(View.INVISIBLE);
                    llAddFundsSuggestions.setVisibility(View.INVISIBLE);
                    llAddFundsSuggestions_.setVisibility(View.INVISIBLE);
                } else if (responseData.getInt("add_fund_flag") == 0) {

                    etAddFunds.setVisibility(View.GONE);
                    btnAddFunds.setVisibility(View.GONE);
                    tvMinAmountMessage.setVisibility(View.GONE);
                    llAddFundsSuggestions.setVisibility(View.GONE);
                    llAddFundsSuggestions_.setVisibility(View.GONE);
                    tvAddFundFlagMessage.setVisibility(View.VISIBLE);

                } else {
                    etAddFunds.setVisibility(View.VISIBLE);
                    btnAddFunds.setVisibility(View.VISIBLE);
                    tvMinAmountMessage.setVisibility(View.VISIBLE);
                    llAddFundsSuggestions.setVisibility(View.VISIBLE);
                    llAddFundsSuggestions_.setVisibility(View.VISIBLE);
                    tvAddFundFlagMessage.setVisibility(View.GONE);
                }

                // Example: a min_amount of 100 reads "*Please enter minimum 100 Rs".
                tvMinAmountMessage.setText("*Please enter minimum " + minAmount + " Rs");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a network or server error only the error is logged, and the fields keep their
            // earlier values.
            Log.e(TAG, error.toString());
        });
        requestQueue.add(jsonObjReq);
        // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Runs three checks in order: the field must be non-empty, the amount must lie within the
     * limits, and at least one gateway flag must be non-zero. Only then is the chooser built. Each
     * row reads the field again when tapped, so it uses the amount shown at that moment.
     */
    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        // An empty field sets an inline error on the field instead of showing a toast.
        if (!etAddFunds.getText().toString().equals("")) {
            if (validatePaymentAmount()) {
                // All five routes report "0", so a disabled notice is shown instead of the
                // chooser. Its only button closes the notice and leaves this screen.
                if (switchPayPaymentGateway.equals("0") && mbPaymentGatewayStatus.equals("0") && mbPaymentGateway2.equals("0") && sambhavpayPaymentGateway.equals("0") && mbUpiIntent.equals("0")) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    final View dialogView = getLayoutInflater().inflate(R.layout.dialog_payment_gateway_disabled, null);
                    dialogBuilder.setView(dialogView);
                    showPaymentGatewayDisabledDialog = dialogBuilder.create();

                    dialogBuilder.setCancelable(false);
                    Objects.requireNonNull(showPaymentGatewayDisabledDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

                    showPaymentGatewayDisabledDialog.show();

                    Button button = dialogView.findViewById(R.id.btnPaymentGatewayDisabled);
                    button.setOnClickListener(view -> {

                        showPaymentGatewayDisabledDialog.dismiss();
                        onBackPressed();


                    });

                } else {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    final View dialogView = getLayoutInflater().inflate(R.layout.dialog_select_upi_payment, null);
                    dialogBuilder.setView(dialogView);
                    selectUpiDialog = dialogBuilder.create();

                    dialogBuilder.setCancelable(false);
                    Objects.requireNonNull(selectUpiDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

                    selectUpiDialog.show();

                    ImageView btnClose = dialogView.findViewById(R.id.btn_close_upi_payment);
                    btnClose.setOnClickListener(view -> selectUpiDialog.dismiss());

                    // First chooser row. It is hidden when sambhavpayPaymentGateway is "0", and
                    // its label comes from the server.
                    LinearLayout llSambhavPayPaymentGateway = dialogView.findViewById(R.id.ll_sambhavpay_payment_gateway);

                    TextView tvSambhavPay = dialogView.findViewById(R.id.tv_sambhav_pay_name);
                    tvSambhavPay.setText(sambhavpayPGName);
                    if (sambhavpayPaymentGateway.equals("0"))
                        llSambhavPayPaymentGateway.setVisibility(View.GONE);
                    llSambhavPayPaymentGateway.setOnClickListener(view -> {

                        Random random = new Random();


                        int min = 100000;
                        int max = 1000000;
                        // nextInt(900000) returns 0 to 899999; adding 100000 gives 100000 to
                        // 999999, so the suffix always has six digits.
                        int randomNumber = random.nextInt(max - min) + min;

                        OptionalData optionalData = new OptionalData();
                        optionalData.setAddField3(mPrefManager.getUserId());
                        optionalData.setAddField4(mPrefManager.getAccessToken());
                        // The amount gets ".00" appended, so "500" is sent as "500.00". The user
                        // id, access token, package name and version travel in the SDK's
                        // additional fields.
                        optionalData.setAddField5(etAddFunds.getText().toString() + ".00");
                        optionalData.setAddField6("com.lorvono.booking");
                        optionalData.setAddField7("1.0.52");

                        transactionProcess.startTransaction(this,
                                etAddFunds.getText().toString() + ".00",
                                "ordmb" + "-" + mPrefManager.getUserId() + "-" + todayDate + "-" + randomNumber,
                                mPrefManager.getUserId().concat("@gmail.com"),
                                mPrefManager.getUserPhoneNo().replace("+91", ""),
                                optionalData);
                    });

                    LinearLayout llOtherPayment = dialogView.findViewById(R.id.ll_other_payment);

                    // Second row: a web gateway hidden when mbPaymentGatewayStatus is "0".
                    TextView tvOtherUpiName = dialogView.findViewById(R.id.tv_other_upi_name);
                    tvOtherUpiName.setText(mbPaymentGatewayName);
                    if (mbPaymentGatewayStatus.equals("0"))
                        llOtherPayment.setVisibility(View.GONE);
                    llOtherPayment.setOnClickListener(view -> {
                        Intent webView = new Intent(mActivity, PaymentWebViewActivity.class);
                        // The query string holds the raw field text with no ".00". Example:
                        // "url?id=42&api_access_token=T&amount=500&package_name=com.lorvono.booking&version=1.0.52".
                        webView.putExtra("webview_url", mbPaymentGatewayUrl + "?id=" +
                                mPrefManager.getUserId() +
                                "&api_access_token=" + mPrefManager.getAccessToken() +
                                "&amount=" +
                                etAddFunds.getText().toString() +
                                "&package_name=com.lorvono.booking&version=1.0.52");
                        // Request code 1005 marks the web-view routes. onActivityResult shows the
                        // pending dialog on RESULT_OK and the failure dialog otherwise.
                        startActivityForResult(webView, 1005);
                        selectUpiDialog.dismiss();
                    });


                    // Third row: the same web-view flow as the second row, but with the second
                    // gateway's name, flag and URL.
                    LinearLayout llMbPaymentGateway2 = dialogView.findViewById(R.id.ll_mb_payment_gateway_2);

                    TextView tvMbOtherUpiName = dialogView.findViewById(R.id.tv_mb_payment_gateway_name_2);
                    tvMbOtherUpiName.setText(mbPaymentGatewayName2);
                    if (mbPaymentGateway2.equals("0"))
                        llMbPaymentGateway2.setVisibility(View.GONE);
                    llMbPaymentGateway2.setOnClickListener(view -> {
                        Intent webView = new Intent(mActivity, PaymentWebViewActivity.class);
                        webView.putExtra("webview_url", mbPaymentGatewayUrl2 + "?id=" +
                                mPrefManager.getUserId() +
                                "&api_access_token=" + mPrefManager.getAccessToken() +
                                "&amount=" +
                                etAddFunds.getText().toString() +
                                "&package_name=com.lorvono.booking&version=1.0.52");
                        startActivityForResult(webView, 1005);
                        selectUpiDialog.dismiss();
                    });


                    // Fourth row: it hands the amount with ".00" appended to
                    // callSiwtchPaymentGateway and then closes the chooser.
                    LinearLayout llSwitchPayPaymentGateway = selectUpiDialog.findViewById(R.id.ll_switchpay_upi_payment_gateway);

                    TextView tvSwitchPay = selectUpiDialog.findViewById(R.id.tv_switch_pay_name);
                    tvSwitchPay.setText(switchPayPGName);
                    if (switchPayPaymentGateway.equals("0"))
                        llSwitchPayPaymentGateway.setVisibility(View.GONE);
                    llSwitchPayPaymentGateway.setOnClickListener(view -> {
                        callSiwtchPaymentGateway(etAddFunds.getText().toString() + ".00");
                        selectUpiDialog.dismiss();
                    });

                    // Fifth row: it creates a server order and opens a UPI app chooser. The
                    // selection dialog stays open behind it.
                    LinearLayout llMbUpiIntent = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway);

                    TextView tvMbUpiIntent = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway_name);
                    tvMbUpiIntent.setText(mbUpiIntentName);
                    if (mbUpiIntent.equals("0")) llMbUpiIntent.setVisibility(View.GONE);
                    llMbUpiIntent.setOnClickListener(view -> {
                        upiIntentGateway(mPrefManager.getUserId(), mPrefManager.getAccessToken(), etAddFunds.getText().toString() + ".00");
                    });
                }

            } else
                App.showToast(getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT);
        } else etAddFunds.setError(getString(R.string.invalid_amount));
    }

    /**
     * Shows the progress bar and posts the order to add_fund_intent/create_order.php on the second
     * base URL. A code of 200 returns a payment URI, which is opened in an app chooser. Any other
     * code shows the server's msg. The progress bar is hidden on both success and error.
     */
    private void upiIntentGateway(String userId, String apiAccessToken, String amount) {
        mProgressBar.setVisibility(View.VISIBLE);

        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("id", userId);
            jsonParams.put("api_access_token", apiAccessToken);
            jsonParams.put("version", "1.0.52");
            jsonParams.put("package_name", "com.lorvono.booking");
            jsonParams.put("amount", amount);
        } catch (JSONException e) {
            // A JSON failure here, and in the response parsing below, is rethrown unchecked rather
            // than reported to the user.
            throw new RuntimeException(e);
        }

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl2().concat("add_fund_intent/create_order.php"), jsonParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mProgressBar.setVisibility(View.GONE);
                Log.d(TAG, response.toString());
                try {

                    if (response.getInt("code") == 200) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // The intent value is parsed as a URI and sent as ACTION_VIEW, so any
                        // installed app that handles that URI can appear in the chooser.
                        intent.setData(Uri.parse(response.getString("intent")));
                        Intent chooser = Intent.createChooser(intent, "Pay with...");
                        // Request code 1003. onActivityResult treats every result of this code as
                        // pending, whatever its result code.
                        startActivityForResult(chooser, 1003);
                    } else showErrorMessage(response.getString("msg"));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgressBar.setVisibility(View.GONE);
                Log.d(TAG, error.toString());
            }
        });
        requestQueue.add(jsonObjReq);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows the server's message in a dialog that can only be closed with its button, since
     * setCancelable(false) is called on the dialog itself. The text is filled in after show(),
     * when the inflated view already exists.
     */
    private void showErrorMessage(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        final View dialogView = inflater.inflate(R.layout.dialog_error_message, null);
        dialogBuilder.setView(dialogView);
        errorMessageDialog = dialogBuilder.create();
        errorMessageDialog.setCancelable(false);
        Objects.requireNonNull(errorMessageDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        errorMessageDialog.show();

        Button btnGotIt = dialogView.findViewById(R.id.btn_error_msg_ok);
        btnGotIt.setOnClickListener(v -> {
            errorMessageDialog.dismiss();
        });

        TextView tvErrorMessage = dialogView.findViewById(R.id.tv_error_message);
        tvErrorMessage.setText(message);
    }

    /**
     * Starts SwitchPayActivity with the amount, user details, the stored UUID, bearer token and
     * base URL, and an order id in the same form used for SambhavPay. The result returns under
     * request code 1002.
     */
    private void callSiwtchPaymentGateway(String amount) {

        Random random = new Random();


        int min = 100000;
        int max = 1000000;
        // Same six-digit suffix as the SambhavPay route: 100000 to 999999.
        int randomNumber = random.nextInt(max - min) + min;

        try {

            Intent intent = new Intent(mActivity, SwitchPayActivity.class);

            intent.putExtra("amount", amount);
            intent.putExtra("description", "Add Funds");

            intent.putExtra("name", mPrefManager.getUserName());
            intent.putExtra("mobile", mPrefManager.getUserPhoneNo().replace("+91", ""));
            intent.putExtra("email", mPrefManager.getUserId().concat("@gmail.com"));

            intent.putExtra("user_uuid", switchPayUUID);
            intent.putExtra("bearer_token", switchPayBearerToken);
            intent.putExtra("base_url", switchPayBaseUrl);
            intent.putExtra("order_id", "ordmb" + "-" + mPrefManager.getUserId() + "-" + todayDate + "-" + randomNumber);

            startActivityForResult(intent, 1002);
        } catch (ActivityNotFoundException anfe) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Routes results by request code. 1002 (SwitchPay) maps RESULT_OK to success. 1005 (web
        // view) maps RESULT_OK to pending. 1003 (UPI chooser) always maps to pending. Any other
        // code counts only on RESULT_OK, and its paymentResponse extra then picks the dialog.
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1002) {

            if (resultCode == Activity.RESULT_OK) {
                showUpiSuccessDialog();

            } else {
                showUpiFailureDialog();
            }

        } else if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                showPendingResponseDialog();

            } else {
                showUpiFailureDialog();
            }
        } else if (requestCode == 1003) {
            // The chooser's result code is not checked, so cancelling it still shows the pending
            // dialog.
            showPendingResponseDialogOne();
        } else if (resultCode == RESULT_OK) {
            String paymentResponse = intent.getStringExtra("paymentResponse");
            // "1" maps to success, while "2" and "3" both map to failure. Any other value shows no
            // dialog.
            switch (paymentResponse) {
                case "1":
                    //success
                    showUpiSuccessDialog();
                    break;
                case "2":
                    //fail
                    showUpiFailureDialog();
                    break;
                case "3":
                    //reject
                    showUpiFailureDialog();
                    break;
            }
        }

    }

    /**
     * The check is inclusive at both ends. Example: with limits 100 and 50000, an entry of 100 or
     * 50000 passes, while 99 or 50001 fails.
     */
    private boolean validatePaymentAmount() {
        if (Integer.parseInt(etAddFunds.getText().toString()) < minAmount || Integer.parseInt(etAddFunds.getText().toString()) > maxAmount)
            return false;
        return true;
    }

    /**
     * Pending dialog for the UPI intent route. Both of its buttons clear the amount and open
     * DashboardActivity instead of simply going back.
     */
    public void showPendingResponseDialogOne() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_pending_one, null);
        dialogBuilder.setView(dialogView);
        showUpiPendingDialog = dialogBuilder.create();

        dialogBuilder.setCancelable(false);
        Objects.requireNonNull(showUpiPendingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        showUpiPendingDialog.show();

        Button btnGotIt = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnGotIt.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            startActivityOnTop(DashboardActivity.class, true);
        });
        Button btnHome = dialogView.findViewById(R.id.btnTransactionSuccessHome);
        btnHome.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            startActivityOnTop(DashboardActivity.class, true);
        });
    }

    @SuppressLint("InflateParams")
    public void showUpiSuccessDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_success, null);
        dialogBuilder.setView(dialogView);
        showUpiSuccessDialog = dialogBuilder.create();

        dialogBuilder.setCancelable(false);
        Objects.requireNonNull(showUpiSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        showUpiSuccessDialog.show();

        Button btnGotIt = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnGotIt.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiSuccessDialog.dismiss();
            onBackPressed();
        });
    }

    @SuppressLint("InflateParams")
    public void showPendingResponseDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_pending, null);
        dialogBuilder.setView(dialogView);
        showUpiPendingDialog = dialogBuilder.create();

        dialogBuilder.setCancelable(false);
        Objects.requireNonNull(showUpiPendingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        showUpiPendingDialog.show();

        Button btnGotIt = dialogView.findViewById(R.id.btnTransactionSuccessOk);
        btnGotIt.setOnClickListener(v -> {
            etAddFunds.setText("");
            showUpiPendingDialog.dismiss();
            onBackPressed();
        });
    }

    @SuppressLint("InflateParams")
    public void showUpiFailureDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_upi_failure, null);
        dialogBuilder.setView(dialogView);
        showUpiFailureDialog = dialogBuilder.create();

        dialogBuilder.setCancelable(false);
        Objects.requireNonNull(showUpiFailureDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        showUpiFailureDialog.show();

        Button btnGotIt = dialogView.findViewById(R.id.btnTransactionFailureOk);
        btnGotIt.setOnClickListener(view -> {
            etAddFunds.setText("");
            showUpiFailureDialog.dismiss();
            onBackPressed();
        });
    }

    /**
     * Support dialog opened by tapping the mobile number. Each option starts an external app and
     * then closes the dialog.
     */
    @OnClick(R.id.tv_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        dialogBuilder.setView(dialogView);
        callOrWhatsAppDialog = dialogBuilder.create();

        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        callOrWhatsAppDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_call_or_whatsapp);
        btnClose.setOnClickListener(view -> callOrWhatsAppDialog.dismiss());

        RelativeLayout llCall = dialogView.findViewById(R.id.btn_call);
        llCall.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The number is placed in a tel: URI with ACTION_VIEW, so the dialer opens it
            // prefilled and no call is placed directly.
            intent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(intent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = dialogView.findViewById(R.id.btn_whatsapp);
        btnWhatsApp.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnTelegram = dialogView.findViewById(R.id.btn_telegram);
        btnTelegram.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Opens any URL with ACTION_VIEW. It serves both the WhatsApp link and the Telegram link.
     */
    private void openWhatsApp(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onSuccessStatus(JSONObject jsonObject) {

        showUpiSuccessDialog();
        Log.d(TAG, "SAMBHAV_PAY_SUCCESS " + jsonObject.toString());
    }

    @Override
    public void onFailStatus(JSONObject jsonObject) {

        showUpiFailureDialog();
        Log.d(TAG, "SAMBHAV_PAY_FAILURE " + jsonObject.toString());
    }
}
