/*
 * Builds a list of jackpot bids, reviews it in a confirm dialog and posts it to the server. On
 * each resume three requests run in a chain: profile details fill the wallet balance, then the
 * single digits load, then the jodi digits load, each starting only from the previous one's
 * response. The add handlers check typed digits against those loaded lists, so no bid can be added
 * before they arrive. biddingInfoArrayList is the shared state: the list adapter, the confirm
 * adapter and the running totalPoint all follow it, and the add and delete handlers keep
 * totalPoint in step with it. Submit turns the list into JSON, shows the wallet before and after
 * deduction, and placeBidding sends it once.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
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
import com.lorvono.booking.adapters.AdapterBidding;
import com.lorvono.booking.adapters.AdapterConfirmBidding;
import com.lorvono.booking.adapters.AdapterDigits;
import com.lorvono.booking.model.BiddingInfo;
import com.lorvono.booking.model.Digits;
import com.lorvono.booking.model.JackpotGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;
import com.lorvono.booking.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdapterBidding.DeleteBidding so the bid list adapter can call onDeleteBidding with
 * the position of the row to remove.
 */
public class JackpotBettingDashboardActivity extends BaseAppCompactActivity implements AdapterBidding.DeleteBidding {

    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;

    /**
     * Pending bids, not yet sent; the same list object is handed to both adapterBidding and
     * adapterConfirmBidding.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;

    AdapterBidding adapterBidding;

    /**
     * Created once in onCreate and attached to each new confirm dialog, so every dialog shows the
     * current contents of biddingInfoArrayList.
     */
    AdapterConfirmBidding adapterConfirmBidding;


    @BindView(R.id.et_andar)
    AutoCompleteTextView etAndar;

    @BindView(R.id.et_andar_points)
    EditText etAndarPoints;

    @BindView(R.id.et_bahar)
    AutoCompleteTextView etBahar;

    @BindView(R.id.et_bahar_points)
    EditText etBaharPoints;

    @BindView(R.id.et_jodi)
    AutoCompleteTextView etJodi;

    @BindView(R.id.et_jodi_points)
    EditText etJodiPoints;

    /**
     * Each load fills the full list and its filter list with the same Digits objects; the full
     * lists are what the check methods scan, the filter lists go to the dropdown adapters.
     */
    ArrayList<Digits> singleDigitsArrayList, singleDigitsFilterArrayList, jodiDigitsArrayList, jodiDigitsFilterArrayList;

    AdapterDigits adapterSingleDigits, adapterJodiDigits;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;


    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;


    /**
     * Not bound by ButterKnife: the toolbar callback in onCreate stores it, getUserDetails writes
     * the balance into it, and onSubmitBidClick parses its text as an int.
     */
    TextView txtWalletBalance;
    /**
     * Running sum of the points of the pending bids, used only for the submit button label; the
     * add handlers raise it, onDeleteBidding lowers it.
     */
    private int totalPoint = 0;

    /**
     * The most recently opened confirm dialog; placeBidding's callbacks dismiss it or re-enable
     * its submit button.
     */
    private AlertDialog submitBiddingDialog;
    /**
     * Stays null when the launching intent has no "bundle" extra; its name feeds the titles and
     * its id the bid request.
     */
    JackpotGameInfo jackpotGameInfo;

    private AlertDialog biddingSuccessDialog;

    /**
     * Holds the betting date as dd/MM/yyyy; getCurrentDate turns this text into the form the
     * server receives.
     */
    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jackpot_betting_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The game is read only from the "game_info" serializable inside a "bundle" extra;
        // requireNonNull stops here if that extra holds no bundle.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            Objects.requireNonNull(bundle);
            jackpotGameInfo = (JackpotGameInfo) bundle.getSerializable("game_info");
        }
        // The callback hands over toolbar views; keeping tvWalletAmount is how the balance view
        // becomes reachable from the rest of the activity.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            this.txtWalletBalance = tvWalletAmount;
            tvToolbarTitle.setText(String.format("Kalyan Jackpot Dashboard %s", jackpotGameInfo.getName()));
        });

        // Showing Current date in betting date
        Date c = Calendar.getInstance().getTime();
        // The same dd/MM/yyyy pattern is parsed back in getCurrentDate, so the two must stay
        // identical or the conversion fails.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        tvBettingDate.setText(formattedDate);

        // Initializing ArrayLists
        biddingInfoArrayList = new ArrayList<>();
        singleDigitsArrayList = new ArrayList<>();
        jodiDigitsArrayList = new ArrayList<>();
        singleDigitsFilterArrayList = new ArrayList<>();
        jodiDigitsFilterArrayList = new ArrayList<>();

        // Passing this as the third argument wires the adapter's delete action to onDeleteBidding.
        adapterBidding = new AdapterBidding(mActivity, biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,
                false));
        rvBiddings.setAdapter(adapterBidding);

        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        // A view keeps one click listener, so this one replaces the one ButterKnife set for the
        // @OnClick on onSubmitBidClick; a tap still runs that method once.
        btnSubmitBid.setOnClickListener(view -> onSubmitBidClick());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the balance and digit lists reload after returning from another
        // screen; offline, nothing loads and, on a first visit, empty digit lists make every add
        // fail validation.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Adds an "open" bid. Example: with "5" among the loaded single digits and points "20" at or
     * above MINIMUM_POINTS, one bid is added, totalPoint goes from 0 to 20 and the button reads
     * the submit text plus "(Bids=1 Points=20)".
     */
    @OnClick(R.id.btn_add_andar_bid)
    void onBtnAddAndarBidClick() {
        int andarPoints = 0;
        // Parsing only non-empty text keeps Integer.parseInt away from ""; an empty field leaves 0
        // and is rejected by the emptiness check below.
        if (!etAndarPoints.getText().toString().equals("")) {
            andarPoints = Integer.parseInt(etAndarPoints.getText().toString());
        }
        // The typed value must equal one loaded single digit exactly; text that was not picked
        // from the server's list fails here.
        if (!etAndar.getText().toString().equals("") && checkSigleDigitAvailable(etAndar)) {
            if (!etAndarPoints.getText().toString().equals("") && andarPoints >= AppConstants.MINIMUM_POINTS) {
                biddingInfoArrayList.add(new BiddingInfo(etAndar.getText().toString(),
                        etAndarPoints.getText().toString(), "open"));
                adapterBidding.notifyDataSetChanged();
                // Switches from the "no betting" text to the list once the first bid exists.
                showNoDataAvailable();
                hideKeyboard();
                totalPoint = totalPoint + Integer.parseInt(etAndarPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                // Fields are cleared only after a successful add, so a rejected entry stays on
                // screen for correction.
                etAndar.setText("");
                etAndarPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the andar handler, reading the bahar fields and tagging the bid "close"; it
     * validates against the same single digit list.
     */
    @OnClick(R.id.btn_add_bahar_bid)
    void onAddBaharBidClick() {
        int baharPoints = 0;
        if (!etBaharPoints.getText().toString().equals("")) {
            baharPoints = Integer.parseInt(etBaharPoints.getText().toString());
        }
        if (!etBahar.getText().toString().equals("") && checkSigleDigitAvailable(etBahar)) {
            if (!etBaharPoints.getText().toString().equals("") && baharPoints >= AppConstants.MINIMUM_POINTS) {
                biddingInfoArrayList.add(new BiddingInfo(etBahar.getText().toString(),
                        etBaharPoints.getText().toString(), "close"));
                adapterBidding.notifyDataSetChanged();
                showNoDataAvailable();
                hideKeyboard();
                totalPoint = totalPoint + Integer.parseInt(etBaharPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                etBahar.setText("");
                etBaharPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same steps as the andar handler, but the value must match a loaded jodi entry and the bid is
     * tagged "jodi".
     */
    @OnClick(R.id.btn_add_jodi_bid)
    void onAddJodiBidClick() {
        int jodiPoints = 0;
        if (!etJodiPoints.getText().toString().equals("")) {
            jodiPoints = Integer.parseInt(etJodiPoints.getText().toString());
        }
        if (!etJodi.getText().toString().equals("") && checkJodiDigitAvailable(etJodi)) {
            if (!etJodiPoints.getText().toString().equals("") && jodiPoints >= AppConstants.MINIMUM_POINTS) {
                biddingInfoArrayList.add(new BiddingInfo(etJodi.getText().toString(),
                        etJodiPoints.getText().toString(), "jodi"));
                adapterBidding.notifyDataSetChanged();
                showNoDataAvailable();
                hideKeyboard();
                totalPoint = totalPoint + Integer.parseInt(etJodiPoints.getText().toString());
                btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");
                etJodi.setText("");
                etJodiPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With no pending bids only a toast is shown; otherwise a confirm dialog opens, built fresh on
     * every tap.
     */
    @OnClick(R.id.btnSubmitBid)
    void onSubmitBidClick() {
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(dialogView);
            // Each tap overwrites submitBiddingDialog with the new dialog; being non-cancelable,
            // it closes only through its cancel button or placeBidding's response.
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).
                    setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // Each bid becomes an object with digit, point and digit_type; point keeps the string
            // form stored in BiddingInfo.
            JSONArray jsonArray = new JSONArray();
            int totalBiddingAmount = 0;
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());
                    jsonObject.put("digit_type", biddingInfoArrayList.get(i).getBiddingGameType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // The total is recomputed from the list rather than read from totalPoint; bids of
                // 20 and 30 give 50.
                totalBiddingAmount += Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = dialogView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                    LinearLayoutManager.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);


            TextView tvBettingGameName = dialogView.findViewById(R.id.tv_betting_game_name);
            // Title is the game name followed by the date in yyyy-MM-dd form.
            tvBettingGameName.setText(String.format("%s %s", jackpotGameInfo.getName(),
                    getCurrentDate(tvBettingDate.getText().toString())));

            TextView tvNoOfTotalBids = dialogView.findViewById(R.id.tv_total_bids);
            tvNoOfTotalBids.setText(String.valueOf(biddingInfoArrayList.size()));

            TextView tvTotalAmount = dialogView.findViewById(R.id.tv_total_bid_amount);
            tvTotalAmount.setText(String.valueOf(totalBiddingAmount));


            TextView tvWalletBeforeDeduction = dialogView.findViewById(R.id.tv_wallet_before_deduction);
            tvWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());

            Button btnSubmitBidding = dialogView.findViewById(R.id.btn_dialog_submit_bidding);
            Button btnCancelBidding = dialogView.findViewById(R.id.btn_dialog_cancel_bidding);

            btnCancelBidding.setOnClickListener(view -> submitBiddingDialog.dismiss());

            // Computed once when the dialog opens. Example: balance "100" and total 50 give 50; a
            // total of 120 gives -20, and submit then only shows the insufficient funds toast.
            int balAfterDeduction = Integer.parseInt(txtWalletBalance.getText().toString()) - totalBiddingAmount;
            TextView tvWalletAfterDeduction = dialogView.findViewById(R.id.tv_wallet_after_deduction);
            tvWalletAfterDeduction.setText(String.valueOf(balAfterDeduction));

            // A lambda can capture only effectively final locals, hence this copy of the running
            // total.
            int finalTotalBiddingAmount = totalBiddingAmount;
            btnSubmitBidding.setOnClickListener(view -> {
                if (balAfterDeduction >= 0) {
                    if (CommonUtils.isConnected()) {
                        // No second tap sends the same bids while this request is on its way.
                        view.setEnabled(false);
                        // Sends the game id, the stored user id, the total as text, the converted
                        // date and the array built above.
                        placeBidding(jackpotGameInfo.getId(), mPrefManager.getUserId(),
                                String.valueOf(finalTotalBiddingAmount),
                                getCurrentDate(tvBettingDate.getText().toString()), jsonArray);
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses dd/MM/yyyy and formats it as yyyy-MM-dd, so day/month/year text comes back as
     * year-month-day. If parsing fails, date stays null and requireNonNull throws a
     * NullPointerException.
     */
    public String getCurrentDate(String bettingDate) {
        SimpleDateFormat simpleDateFormatIn = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat simpleDateFormatOut = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date date = null;
        try {
            date = simpleDateFormatIn.parse(bettingDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(date);
        return simpleDateFormatOut.format(date);
    }

    /**
     * Posts the pending bids; the progress bar shows until either callback hides it.
     */
    private void placeBidding(String gameId, String userId, String totalBidAmount, String bettingDate, JSONArray jsonArray) {
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject biddingObject = new JSONObject();
        try {
            // The game type is fixed to "jackpot"; the rest of the body comes from the arguments
            // and stored preferences.
            biddingObject.put("game_type", "jackpot");
            biddingObject.put("game_id", gameId);
            biddingObject.put("user_id", userId);
            biddingObject.put("total_point", totalBidAmount);
            biddingObject.put("date", bettingDate);
            biddingObject.put("bids", jsonArray);
            biddingObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the app-wide Volley queue from App rather than a queue of its own.
        RequestQueue volleyQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().
                concat("jackpot_market_bid.php"), biddingObject, response -> {
            try {
                mProgressBar.setVisibility(View.GONE);
                // The confirm dialog closes for both a success and a server error message. On a
                // network error it stays open, its submit button enabled again, so the user can
                // press submit again.
                submitBiddingDialog.dismiss();
                // Success is judged by the "status" field of the body, not the HTTP code; any
                // other status shows the server's "msg" as a toast.
                if (response.getInt("status") == 200) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    builder.setView(dialogView);
                    biddingSuccessDialog = builder.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).
                            setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();

                    Button btnBiddingSuccess = dialogView.findViewById(R.id.btn_bidding_success);
                    // Confirming the success dialog closes it and then leaves the screen through
                    // onBackPressed.
                    btnBiddingSuccess.setOnClickListener(view -> {
                        biddingSuccessDialog.dismiss();
                        onBackPressed();
                    });
                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            // Looks the button up again in the stored dialog because the click handler disabled it
            // before sending.
            submitBiddingDialog.findViewById(R.id.btn_dialog_submit_bidding).setEnabled(true);
            Toast.makeText(mActivity, getString(R.string.bids_not_confirmed), Toast.LENGTH_SHORT).show();
            Log.e("Error", error.toString());

        });
        volleyQueue.add(objectRequest);
        // The attempt gets 15 s and there is no retry: a bid that the server may already have
        // placed is not sent again.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the user id and token, writes the returned "balance" into the wallet view and then
     * starts getSingleDigits. On a network error it only logs, so the chain stops and the balance
     * keeps its previous text.
     */
    private void getUserDetails() {
        RequestQueue volleyQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("userid", mPrefManager.getUserId());
            reqObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().
                concat("profile_details.php"), reqObject, response -> {
            mProgressBar.setVisibility(View.GONE);

            try {
                // The balance is kept as text; onSubmitBidClick later parses it as an int for the
                // deduction.
                txtWalletBalance.setText(response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The connection is checked again before chaining, since the network may drop between
            // the two requests.
            if (CommonUtils.isConnected()) {
                getSingleDigits();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());

        });
        volleyQueue.add(objectRequest);
        // Unlike placeBidding, this read is allowed Volley's default number of retries.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * GETs the single digits with the token in the query string, replaces both single lists and
     * gives etAndar and etBahar their dropdown.
     */
    void getSingleDigits() {
        RequestQueue volleyQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("digits.php?type=single&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                singleDigitsArrayList.clear();
                singleDigitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));

                    // The lists were cleared above, so a later onResume does not add them again.
                    singleDigitsArrayList.add(digits);
                    singleDigitsFilterArrayList.add(digits);
                }

                // One adapter serves both andar and bahar; threshold 1 makes suggestions appear
                // after the first typed character.
                adapterSingleDigits = new AdapterDigits(this, R.layout.adapter_digits, singleDigitsFilterArrayList);
                etAndar.setThreshold(1);
                etBahar.setThreshold(1);
                etAndar.setAdapter(adapterSingleDigits);
                etBahar.setAdapter(adapterSingleDigits);
                // Only a successful parse of the single digits leads on to the jodi request; a
                // JSONException ends the chain here.
                if (CommonUtils.isConnected()) {
                    getJodiDigits();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());

        });
        volleyQueue.add(objectRequest);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Last link of the chain: loads the jodi list the same way and attaches it to etJodi only.
     */
    void getJodiDigits() {
        RequestQueue volleyQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("digits.php?type=jodi&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                // Cleared first so that repeated loads on each resume replace the entries rather
                // than appending duplicates.
                jodiDigitsArrayList.clear();
                jodiDigitsFilterArrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Digits digits = new Digits();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    digits.setId(jsonObject.getString("id"));
                    digits.setDigit(jsonObject.getString("digit"));

                    jodiDigitsArrayList.add(digits);
                    jodiDigitsFilterArrayList.add(digits);
                }

                adapterJodiDigits = new AdapterDigits(this, R.layout.adapter_digits, jodiDigitsFilterArrayList);
                etJodi.setThreshold(1);
                etJodi.setAdapter(adapterJodiDigits);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());

        });
        volleyQueue.add(objectRequest);
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows the "no betting" text for an empty list and the list view otherwise; called after
     * every add and delete.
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

    @Override
    public void onDeleteBidding(int position) {
        // Points are subtracted before removal because the entry is still needed to read them.
        // Example: bids of 20 and 30, total 50; deleting position 0 gives 30 and "Bids=1
        // Points=30".
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        // The label uses size minus one because removal happens on the next line.
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Linear scan with exact string equality; it does not stop at the first match, and an empty
     * list, before digits load, always returns false.
     */
    private boolean checkSigleDigitAvailable(AutoCompleteTextView autoCompleteTextView) {
        boolean valid = false;
        for (int i = 0; i < singleDigitsArrayList.size(); i++) {
            if (autoCompleteTextView.getText().toString().equals(singleDigitsArrayList.get(i).getDigit())) {
                valid = true;
            }
        }
        return valid;
    }

    /**
     * Same scan as the single digit check, but over jodiDigitsArrayList, which getJodiDigits
     * fills.
     */
    private boolean checkJodiDigitAvailable(AutoCompleteTextView autoCompleteTextView) {
        boolean valid = false;
        for (int i = 0; i < jodiDigitsArrayList.size(); i++) {
            if (autoCompleteTextView.getText().toString().equals(jodiDigitsArrayList.get(i).getDigit())) {
                valid = true;
            }
        }
        return valid;
    }
}
