/*
 * Lets a user build a list of Starline bids for one game type, confirm them in a dialog and post
 * them to the server. onCreate reads the game info and type from the launching intent, wires the
 * toolbar views and sets up the bid list. onResume then picks the digit kind from the type, caps
 * the input length and loads the allowed digits into the autocomplete dropdown. Adding a bid
 * checks the typed digit against the loaded digits and a minimum point value, appends it to
 * biddingInfoArrayList and keeps totalPoint and the submit button label in step; deleting a bid
 * reverses this. Submitting builds a JSON array of the bids and shows a confirm dialog with the
 * wallet balance before and after, and placeBidding posts the bids and, on status 200, shows a
 * success dialog that leads back to the Starline dashboard.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.adapters.AdapterConfirmBidding;
import com.lorvono.booking.adapters.AdapterDigits;
import com.lorvono.booking.adapters.AdapterStarlineBidding;
import com.lorvono.booking.model.BiddingInfo;
import com.lorvono.booking.model.Digits;
import com.lorvono.booking.model.StarlineGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own DeleteBidding listener, so a delete on a row of the bid list arrives in
 * onDeleteBidding with that row's position.
 */
public class StarlineBettingDasboardActivity extends BaseAppCompactActivity implements AdapterStarlineBidding.DeleteBidding {
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Both lists are refilled with the same Digits objects on every load. checkDigitAvailable
     * matches typed text against this list, and the filter list is handed to the dropdown adapter.
     */
    ArrayList<Digits> digitsArrayList;
    ArrayList<Digits> digitsFilterArrayList;
    StarlineGameInfo starlineGameInfo;
    /**
     * Expected to be one of the four values handled in onResume; it is also sent lower-cased as
     * digit_type when bids are posted.
     */
    String mGameType;
    AdapterStarlineBidding adapterStarlineBidding;
    AdapterDigits adapterDigits;
    /**
     * Both are set inside the setUpToolbar callback in onCreate. The wallet view's text is later
     * parsed as an integer to work out the balance left after the bids.
     */
    TextView txtToolbarTitle, txtWalletBalance;
    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;
    /**
     * The on-screen bid list and the confirm dialog's list share this one list, so both show the
     * same entries.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    AdapterConfirmBidding adapterConfirmBidding;
    /**
     * Running sum of the points of the listed bids, used only for the submit button label; adding
     * a bid raises it and deleting one lowers it.
     */
    private int totalPoint = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_betting_dashboard);
        ButterKnife.bind(this);

        Intent mIntent = getIntent();
        // The caller is expected to put a "bundle" holding a serializable "game_info", and a
        // "game_type" string directly on the intent rather than inside the bundle; the code below
        // uses both without further checks.
        if (mIntent.hasExtra("bundle")) {
            Bundle bundle = mIntent.getBundleExtra("bundle");
            Objects.requireNonNull(bundle);
            starlineGameInfo = (StarlineGameInfo) bundle.getSerializable("game_info");
            mGameType = mIntent.getStringExtra("game_type");
        }
        // The wallet and title views arrive only through this callback and are used on the next
        // lines and in onResume, so they must be set by the time setUpToolbar returns.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            txtWalletBalance = tvWalletAmount;
            txtToolbarTitle = tvToolbarTitle;
        });
        txtWalletBalance.setText(starlineGameInfo.getUser_wallet_balance());
        tvBettingDate.setText(starlineGameInfo.getDate());
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        biddingInfoArrayList = new ArrayList<>();
        adapterStarlineBidding = new AdapterStarlineBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddings.setAdapter(adapterStarlineBidding);
        // Created here, but it is attached to a list only when the confirm dialog is built in
        // onSubmitBidClick.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);
        // Choosing a suggestion writes its digit string into the field and moves focus to the
        // points field, ready for the add button.
        etDigits.setOnItemClickListener((parent, view, position, id) ->
        {
            Digits digitModel = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(digitModel.getDigit());
            etPoints.requestFocus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the digits are fetched again each time the screen comes back,
        // and each load replaces the lists. A type outside these four cases leaves the label,
        // length filter and title unchanged and loads no digits.
        switch (mGameType) {
            case "SINGLE":
                tvDigitName.setText(getString(R.string.single_digit));
                // The filter only caps how many characters can be typed: one for SINGLE, three for
                // every patti type. checkDigitAvailable still demands an exact match with a loaded
                // digit.
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getSingleDigits();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "SINGLE_PATTI":
                tvDigitName.setText(getString(R.string.single_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getSinglePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "DOUBLE_PATTI":
                tvDigitName.setText(getString(R.string.double_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getDoublePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "TRIPLE_PATTI":
                tvDigitName.setText(getString(R.string.triple_patti));
                etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", starlineGameInfo.getName()));
                if (CommonUtils.isConnected()) {
                    getTriplePattiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
        }
    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // An empty points field leaves this at 0, which then fails the minimum check below.
        int biddingPoints = 0;
        if (!etPoints.getText().toString().equals("")) {
            biddingPoints = Integer.parseInt(etPoints.getText().toString());
        }
        // Both failure paths show the same toast: digit text that is empty or not among the loaded
        // digits, or points that are empty or below AppConstants.MINIMUM_POINTS.
        if (!etDigits.getText().toString().equals("") && checkDigitAvailable()) {
            // a bid needs at least 5 points
            if (!etPoints.getText().toString().equals("") && (biddingPoints >= AppConstants.MINIMUM_POINTS)) {
                BiddingInfo biddingInfo = new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString());
                biddingInfoArrayList.add(biddingInfo);
                adapterStarlineBidding.notifyDataSetChanged();
                showNoDataAvailable();
                hideKeyboard();
                // For example, bids of 10 and 25 points give totalPoint 35 and the label "(Bids=2
                // Points=35)" after the submit text.
                totalPoint = totalPoint + Integer.parseInt(etPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                // The fields are cleared and focus returns to the digit field, ready for the next
                // bid.
                etDigits.setText("");
                etPoints.setText("");
                etDigits.requestFocus();
            } else
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        // An empty bid list shows only a toast, and no dialog is built.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(StarlineBettingDasboardActivity.this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            alertDialogBuilder.setView(dialogView);
            submitBiddingDialog = alertDialogBuilder.create();
            // Not cancelable, so only the cancel button or a server response closes it.
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();
            int totalBids = 0;
            JSONObject jsonObject = null;
            JSONArray jsonArray = new JSONArray();
            // Builds one {"digit","point"} object per bid, with both values kept as the strings
            // entered. The same loop sums the points as integers; bids of 10 and 25 give two
            // objects and totalBids 35.
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                totalBids = totalBids + Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            // Reuses the adapter over biddingInfoArrayList, so the dialog lists exactly the bids
            // that will be sent.
            rvConfirmBidding.setAdapter(adapterConfirmBidding);
            TextView tvBettingGameName = dialogView.findViewById(R.id.tv_betting_game_name);


            tvBettingGameName.setText(String.format("%s %s", starlineGameInfo.getName(), tvBettingDate.getText().toString()));
            ((TextView) dialogView.findViewById(R.id.tv_total_bids)).setText(String.valueOf(biddingInfoArrayList.size()));
            // The total is copied to a final local so the click lambdas below can capture it.
            final int bidAmount = totalBids;
            ((TextView) dialogView.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(bidAmount));
            ((TextView) dialogView.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());
            dialogView.findViewById(R.id.btn_dialog_cancel_bidding).setOnClickListener(v -> submitBiddingDialog.dismiss());
            // Wallet text "100" with 35 points of bids gives 65. With "30" it gives -5, and the
            // submit button then shows the insufficient funds toast and sends nothing.
            final int walletAfter = Integer.parseInt(txtWalletBalance.getText().toString()) - bidAmount;
            ((TextView) dialogView.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(walletAfter));
            dialogView.findViewById(R.id.btn_dialog_submit_bidding).setOnClickListener(v -> {
                if (walletAfter >= 0) {
                    if (CommonUtils.isConnected()) {
                        // No second tap sends the same bids while this request is on its way.
                        v.setEnabled(false);
                        // Sends the game id, the stored user id, the screen's type, the total as a
                        // string and the date shown on screen, with the JSON bid array built
                        // above.
                        placeBidding(starlineGameInfo.getId(), mPrefManager.getUserId(), mGameType, String.valueOf(bidAmount), tvBettingDate.getText().toString(), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });


        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    private void placeBidding(String game_id, String user_id, String game_type, String total_bid_amount, String playingDate, JSONArray bids) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The request body. game_type is always "starline", and the screen's type goes in
        // digit_type lower-cased, so "SINGLE_PATTI" becomes "single_patti". The access token
        // travels in the body.
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type", "starline");
            jsonObject.put("game_id", game_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("digit_type", game_type.toLowerCase());
            jsonObject.put("total_point", total_bid_amount);
            jsonObject.put("date", playingDate);
            jsonObject.put("bids", bids);
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the queue kept by App, which is shared across the app.
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("starline_markets_bid.php"),
                jsonObject, response -> {
            // The JSON status field decides the outcome, not the HTTP code. Any reply that arrives
            // closes the confirm dialog first; a status other than 200 then shows the server's
            // "msg" as a toast.
            try {
                mProgressBar.setVisibility(View.GONE);
                submitBiddingDialog.dismiss();
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    View biddingView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    alertDialogBuilder.setView(biddingView);
                    biddingSuccessDialog = alertDialogBuilder.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();
                    // The only way out of the non-cancelable success dialog; it opens
                    // StarlineDashboardActivity through startActivityOnTop.
                    biddingView.findViewById(R.id.btn_bidding_success).setOnClickListener(v -> {
                        biddingSuccessDialog.dismiss();
                        startActivityOnTop(StarlineDashboardActivity.class, true);
                    });


                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // The confirm dialog stays open, its submit button enabled again, and the user is told.
            mProgressBar.setVisibility(View.GONE);
            // Re-enables the submit button that was disabled when the request was sent, so the
            // same bids can be sent again.
            submitBiddingDialog.findViewById(R.id.btn_dialog_submit_bidding).setEnabled(true);
            Toast.makeText(mActivity, getString(R.string.bids_not_confirmed), Toast.LENGTH_SHORT).show();
            Log.e("Error", error.toString());
        });
        requestQueue.add(request);
        // The attempt waits 15 seconds, with no retry: a bid that the server may already have
        // placed is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Scans every loaded digit for an exact string match, without stopping early. If no digits are
     * loaded yet, or the load failed, every add is rejected.
     */
    private boolean checkDigitAvailable() {
        boolean isAvailable = false;
        for (int i = 0; i < digitsArrayList.size(); i++) {
            if (etDigits.getText().toString().equals(digitsArrayList.get(i).getDigit())) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Called after each add and each delete; it shows either the empty-list message or the list,
     * never both.
     */
    void showNoDataAvailable() {
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the allowed digits for SINGLE. The entries replace those in both lists, and the
     * dropdown is rebuilt with threshold 1 so suggestions show after the first character. A JSON
     * error keeps the entries parsed before it.
     */
    void getSingleDigits() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        // The access token is appended to the query string after the type, unlike the bid post,
        // which sends it in the body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("digits.php?type=single") + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                digitsArrayList.clear();
                digitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));
                    digitsArrayList.add(digits);
                    digitsFilterArrayList.add(digits);
                }
                // Each load builds a new adapter over the filter list, so the dropdown shows only
                // the digits from the latest response.
                adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                etDigits.setThreshold(1);
                etDigits.setAdapter(adapterDigits);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        // Unlike the bid post, this GET keeps Volley's default retry count, with a 15 second
        // timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Works like getSingleDigits, but asks for type=single_patti; it serves all three-character
     * inputs under SINGLE_PATTI.
     */
    void getSinglePattiDigits() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("digits.php?type=single_patti") + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                digitsArrayList.clear();
                digitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));
                    digitsArrayList.add(digits);
                    digitsFilterArrayList.add(digits);
                }
                adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                etDigits.setThreshold(1);
                etDigits.setAdapter(adapterDigits);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Works like getSingleDigits, but asks for type=double_patti; the results replace both digit
     * lists and the dropdown.
     */
    void getDoublePattiDigits() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("digits.php?type=double_patti") + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                digitsArrayList.clear();
                digitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));
                    digitsArrayList.add(digits);
                    digitsFilterArrayList.add(digits);
                }
                adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                etDigits.setThreshold(1);
                etDigits.setAdapter(adapterDigits);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Works like getSingleDigits, but asks for type=triple_patti; the results replace both digit
     * lists and the dropdown.
     */
    void getTriplePattiDigits() {
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("digits.php?type=triple_patti") + "&api_access_token=" + mPrefManager.getAccessToken(), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                digitsArrayList.clear();
                digitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));
                    digitsArrayList.add(digits);
                    digitsFilterArrayList.add(digits);
                }
                adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
                etDigits.setThreshold(1);
                etDigits.setAdapter(adapterDigits);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void onDeleteBidding(int position) {
        // The points are read and subtracted before the row is removed, because afterwards the
        // position no longer refers to it.
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        // The label uses size minus one because the removal comes after. Deleting the 25-point bid
        // from bids of 10 and 25 shows "Bids=1 Points=10".
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterStarlineBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }
}
