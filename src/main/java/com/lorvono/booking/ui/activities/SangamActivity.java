/*
 * Builds and submits half-sangam and full-sangam bids for the game passed in the intent. onCreate
 * reads the game and its type, wires the toolbar and lists, and then takes the wallet text and
 * toolbar title from the setUpToolbar callback. Each onResume loads the digit and panna lists from
 * string-array resources into the two autocomplete fields. Taps on add validate the fields and
 * append a SangamInfo to sangamInfoArrayList, which both AdapterSangam and AdapterConfirmSangam
 * share. Add and delete keep totalPoint and the submit button's label in step with that list.
 * Submit shows a confirmation dialog and then sends every bid in one Volley JSON POST.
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
import androidx.cardview.widget.CardView;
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
import com.lorvono.booking.adapters.AdapterConfirmSangam;
import com.lorvono.booking.adapters.AdapterDigits;
import com.lorvono.booking.adapters.AdapterSangam;
import com.lorvono.booking.model.BettingDates;
import com.lorvono.booking.model.Digits;
import com.lorvono.booking.model.MatkaGameInfo;
import com.lorvono.booking.model.SangamInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as AdapterSangam's delete callback, so a row's delete action comes back into
 * onDeleteSangam with the row position.
 */
public class SangamActivity extends BaseAppCompactActivity
        implements AdapterSangam.DeleteSangam {

    /**
     * Game read from the intent bundle in onCreate; later steps read its name, wallet balance,
     * date and child open id without a null check, so the screen needs the "bundle" extra.
     */
    MatkaGameInfo matkaGameInfo;
    /**
     * The digit list and its filter list hold the same Digits objects, and so do the panna list
     * and its filter list. The filter lists back the autocomplete adapters. checkDigitAvailable
     * reads only pannaArrayList.
     */
    ArrayList<Digits> pannaArrayList, digitsArrayList, pannaFilterArrayList,
            digitsFilterArrayList;
    /**
     * Bids added so far, in entry order. The sangam list adapter and the confirmation-dialog
     * adapter both hold this same list, so the dialog shows exactly the bids on screen.
     */
    ArrayList<SangamInfo> sangamInfoArrayList;

    @BindView(R.id.btn_change)
    CardView btnChange;

    @BindView(R.id.tv_open_digit)
    TextView tvOpenDigit;
    @BindView(R.id.et_open_digit)
    AppCompatAutoCompleteTextView etOpenDigit;

    @BindView(R.id.tv_close_panna)
    TextView tvClosePanna;

    @BindView(R.id.et_close_panna)
    AppCompatAutoCompleteTextView etClosePanna;

    @BindView(R.id.et_sangam_points)
    EditText etSangamPoints;

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;

    @BindView(R.id.rv_sangam_biddings)
    RecyclerView rvSangamBiddings;

    @BindView(R.id.tv_no_sangam)
    TextView tvNoSangam;

    @BindView(R.id.btnSubmitSangam)
    Button btnSubmitSangam;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    TextView txtWalletBalance, txtToolbarTitle;

    /**
     * Built in getSingleDigits and getPannaDigits on each resume; onChangeClick swaps them between
     * the two fields.
     */
    AdapterDigits adapterPannaDigits, adapterDigits;
    AdapterSangam adapterSangam;
    AdapterConfirmSangam adapterConfirmSangam;

    ArrayList<BettingDates> bettingDatesArrayList;

    /**
     * Kept as fields because later callbacks, such as the request callbacks and the dialog
     * buttons, dismiss the dialogs or look up views in them.
     */
    private AlertDialog submitSangamDialog, sangamSuccessDialog;

    /**
     * Running sum of the points of every bid in sangamInfoArrayList; add increases it and delete
     * decreases it, and the submit label shows it.
     */
    private int totalPoint = 0;
    /**
     * Either "HALF_SANGAM" or "FULL_SANGAM" in the branches below; it picks the field layout, the
     * bid string format and the game_type sent to the server.
     */
    String gameType;

    private String TAG = "SangamActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangam);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
            gameType = intent.getStringExtra("game_type");
        }

        // txtWalletBalance and txtToolbarTitle are captured here and used on the next lines, so
        // this call must come before any use of them.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            txtWalletBalance = tvWalletAmount;
            txtToolbarTitle = tvToolbarTitle;
        });

        txtWalletBalance.setText(matkaGameInfo.get_user_wallet_balance());
        tvBettingDate.setText(matkaGameInfo.get_present_date());

        pannaArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        pannaFilterArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();
        sangamInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();

        // The adapter keeps a reference to sangamInfoArrayList, so later add and remove calls only
        // need a notifyDataSetChanged to show.
        adapterSangam = new AdapterSangam(getApplicationContext(), sangamInfoArrayList, this);
        rvSangamBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                , RecyclerView.VERTICAL, false));
        rvSangamBiddings.setAdapter(adapterSangam);
        adapterConfirmSangam = new AdapterConfirmSangam(getApplicationContext(), sangamInfoArrayList);

        // Picking a suggestion writes its digit text into the field and moves focus to the next
        // input: open, then close, then points.
        etOpenDigit.setOnItemClickListener((parent, view, position, id) -> {
            Digits digits = (Digits) parent.getItemAtPosition(position);
            etOpenDigit.setText(digits.getDigit());
            etClosePanna.requestFocus();
        });
        etClosePanna.setOnItemClickListener((parent, view, position, id) -> {
            Digits digits = (Digits) parent.getItemAtPosition(position);
            etClosePanna.setText(digits.getDigit());
            etSangamPoints.requestFocus();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            // This runs on every return to the screen. The digit loaders replace the lists'
            // contents rather than adding to them. A missing game_type extra makes requireNonNull
            // throw.
            switch (Objects.requireNonNull(gameType)) {
                case "HALF_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Half Sangam Dashboard", matkaGameInfo.getName()));
                    if (CommonUtils.isConnected()) {
                        getSingleDigits();
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                    break;
                case "FULL_SANGAM":
                    txtToolbarTitle.setText(String.format("%s Full Sangam Dashboard", matkaGameInfo.getName()));
                    // Full sangam always takes panna on both sides, so the toggle is hidden and
                    // both fields are limited to 3 characters.
                    btnChange.setVisibility(View.INVISIBLE);
                    tvOpenDigit.setText(getString(R.string.open_panna));
                    tvClosePanna.setText(getString(R.string.close_panna));
                    if (CommonUtils.isConnected()) {
                        getPannaDigits();
                    } else {
                        CommonUtils.showNoInternetDialog(this);
                    }
                    etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    break;
            }
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

    }

    /**
     * The current label texts are the only record of which half-sangam layout is active. "Open
     * digit / close panna" switches to "open panna / close digit", and any other pair switches
     * back. Each switch also swaps the length filters (1 or 3) and the suggestion adapters, and
     * clears both fields so no value of the wrong length remains.
     */
    @OnClick(R.id.btn_change)
    void onChangeClick() {
        hideKeyboard();
        if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit))
                && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
            tvOpenDigit.setText(getString(R.string.open_panna));
            tvClosePanna.setText(getString(R.string.close_digit));
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etOpenDigit.setAdapter(adapterPannaDigits);
            etClosePanna.setAdapter(adapterDigits);
        } else {
            tvOpenDigit.setText(getString(R.string.open_digit));
            tvClosePanna.setText(getString(R.string.close_panna));
            etOpenDigit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            etClosePanna.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            etOpenDigit.setAdapter(adapterDigits);
            etClosePanna.setAdapter(adapterPannaDigits);
        }
        etOpenDigit.setText("");
        etClosePanna.setText("");
    }

    /**
     * Validates the two fields and the points, appends one bid, updates the running total and
     * label, and clears the inputs.
     */
    @OnClick(R.id.btn_add_sangam)
    void onAddSangamClick() {
        // An empty points field stays 0, which fails the MINIMUM_POINTS check, so a bid is never
        // added without points.
        int sangamPoints = 0;
        if (!etSangamPoints.getText().toString().equals("")) {
            sangamPoints = Integer.parseInt(etSangamPoints.getText().toString());
        }
        if (gameType.equals("HALF_SANGAM")) {
            // Open digit with close panna: the open field only needs to be non-empty, and the
            // close value must be a known panna. Example: open "5", close "123" gives the bid
            // "5-123".
            if (tvOpenDigit.getText().toString().equals(getString(R.string.open_digit))
                    && tvClosePanna.getText().toString().equals(getString(R.string.close_panna))) {
                if (!etOpenDigit.getText().toString().equals("") &&
                        checkDigitAvailable(etClosePanna) && sangamPoints >= AppConstants.MINIMUM_POINTS) {
                    sangamInfoArrayList.add(
                            new SangamInfo(etOpenDigit.getText().toString() + "-" +
                                    etClosePanna.getText().toString(),
                                    etSangamPoints.getText().toString(),
                                    "open"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    hideKeyboard();
                    totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                    btnSubmitSangam.setText(
                            getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                    etOpenDigit.requestFocus();
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Open panna with close digit: the open value must be a known panna. Example: open
                // "123", close "4" gives "123-4".
                if (checkDigitAvailable(etOpenDigit) & !etClosePanna.getText().toString().equals("") && sangamPoints >= AppConstants.MINIMUM_POINTS) {
                    sangamInfoArrayList.add(
                            new SangamInfo(etOpenDigit.getText().toString() + "-" +
                                    etClosePanna.getText().toString(),
                                    etSangamPoints.getText().toString(),
                                    "open"));
                    adapterSangam.notifyDataSetChanged();
                    showNoDataAvailable();
                    hideKeyboard();
                    totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                    btnSubmitSangam.setText(
                            getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                    etOpenDigit.setText("");
                    etClosePanna.setText("");
                    etSangamPoints.setText("");
                    etOpenDigit.requestFocus();
                } else {
                    Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Full sangam: both values must be known panna, and the stored bid puts each panna's
            // sangam digit in the middle. Example: open "123", close "479" gives 1+2+3=6 and
            // 4+7+9=20→0, so the bid is "123-60-479".
            if (checkDigitAvailable(etOpenDigit) &&
                    checkDigitAvailable(etClosePanna) &&
                    sangamPoints >= AppConstants.MINIMUM_POINTS) {
                sangamInfoArrayList.add(
                        new SangamInfo(etOpenDigit.getText().toString() + "-" +
                                getSangamDigit(etOpenDigit.getText().toString()) +
                                getSangamDigit(etClosePanna.getText().toString()) + "-" +
                                etClosePanna.getText().toString(),
                                etSangamPoints.getText().toString(),
                                "open"));
                adapterSangam.notifyDataSetChanged();
                showNoDataAvailable();
                hideKeyboard();
                totalPoint = totalPoint + Integer.parseInt(etSangamPoints.getText().toString());
                btnSubmitSangam.setText(
                        getString(R.string.submit) + " (Bids=" + sangamInfoArrayList.size() + " Points=" + totalPoint + ")");
                etOpenDigit.setText("");
                etClosePanna.setText("");
                etSangamPoints.setText("");
            } else {
                Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.btnSubmitSangam)
    void onBtnSubmitSangam() {
        if (sangamInfoArrayList.size() > 0) {
            AlertDialog.Builder dialogBuilderSubmitSangam = new AlertDialog.Builder(this);
            View layoutView = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            dialogBuilderSubmitSangam.setView(layoutView);
            submitSangamDialog = dialogBuilderSubmitSangam.create();
            dialogBuilderSubmitSangam.setCancelable(false);
            Objects.requireNonNull(submitSangamDialog.getWindow())
                    .setBackgroundDrawableResource(android.R.color.transparent);
            submitSangamDialog.show();
            JSONArray bidArray = new JSONArray();
            int totalBiddingAmount = 0;
            // Each bid becomes {"digit": sangam string, "point": points text}. The total is summed
            // again from the list here rather than taken from totalPoint.
            for (int i = 0; i < sangamInfoArrayList.size(); i++) {
                JSONObject bidObj = new JSONObject();
                try {
                    bidObj.put("digit", sangamInfoArrayList.get(i).getSangam());
                    bidObj.put("point", sangamInfoArrayList.get(i).getSangamPoints());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bidArray.put(bidObj);
                totalBiddingAmount = totalBiddingAmount + Integer.parseInt(sangamInfoArrayList.get(i).getSangamPoints());
            }
            RecyclerView rvConfirmBidding = layoutView.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext()
                    , RecyclerView.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmSangam);
            TextView txtGameName = layoutView.findViewById(R.id.tv_betting_game_name);
            txtGameName.setText(String.format("%s %s", matkaGameInfo.getName(), tvBettingDate.getText().toString()));
            TextView txtTotalBids = layoutView.findViewById(R.id.tv_total_bids);
            txtTotalBids.setText(String.valueOf(sangamInfoArrayList.size()));
            final int finalTotalBiddingAmount = totalBiddingAmount;
            TextView txtTotalBidAmount = layoutView.findViewById(R.id.tv_total_bid_amount);
            txtTotalBidAmount.setText(String.valueOf(finalTotalBiddingAmount));
            TextView txtWalletBeforeDeduction = layoutView.findViewById(R.id.tv_wallet_before_deduction);
            txtWalletBeforeDeduction.setText(txtWalletBalance.getText().toString());
            Button btnCancel = layoutView.findViewById(R.id.btn_dialog_cancel_bidding);
            btnCancel.setOnClickListener(view -> submitSangamDialog.dismiss());
            // The wallet text must parse as a whole number. Example: a balance of 500 with bids of
            // 100 and 50 gives 350. A negative result blocks submission with the
            // insufficient-funds toast.
            int walletAfterDeduction = Integer.parseInt(txtWalletBalance.getText().toString()) - totalBiddingAmount;
            TextView txtWalletAfterDeduction = layoutView.findViewById(R.id.tv_wallet_after_deduction);
            txtWalletAfterDeduction.setText(String.valueOf(walletAfterDeduction));
            Button btnSubmitBidding = layoutView.findViewById(R.id.btn_dialog_submit_bidding);
            btnSubmitBidding.setOnClickListener(v -> {
                // walletAfterDeduction is computed once when the dialog opens, so the check uses
                // the balance shown at that moment.
                if (walletAfterDeduction >= 0) {
                    if (CommonUtils.isConnected()) {
                        // No second tap sends the same bids while this request is on its way.
                        v.setEnabled(false);
                        placeBidding(matkaGameInfo.get_child_open_id(), mPrefManager.getUserId(), gameType, String.valueOf(finalTotalBiddingAmount),
                                tvBettingDate.getText().toString(), bidArray);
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
     * Posts one JSON body with the game, user, type, total, date, the bid array and the stored
     * access token to main_markets_bid.php under the first base URL. The progress bar stays
     * visible until a response or an error arrives.
     */
    private void placeBidding(String game_id, String user_id, String gameType, String total_point, String date,
                              JSONArray bidArray) {
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject biddingObj = new JSONObject();
        try {
            // game_type and digit_type both carry the lowercased type, e.g. "HALF_SANGAM" becomes
            // "half_sangam".
            biddingObj.put("game_type", gameType.toLowerCase());
            biddingObj.put("game_id", game_id);
            biddingObj.put("user_id", user_id);
            biddingObj.put("digit_type", gameType.toLowerCase());
            biddingObj.put("total_point", total_point);
            biddingObj.put("date", date);
            biddingObj.put("bids", bidArray);
            biddingObj.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("main_markets_bid.php"), biddingObj, response -> {
            try {
                mProgressBar.setVisibility(View.GONE);
                // The confirmation dialog is closed on any parsed response. On a network error
                // the progress bar is hidden, the user is told, and the dialog stays open with its
                // submit button enabled again.
                submitSangamDialog.dismiss();
                // Only status 200 counts as success; any other status shows the server's "msg"
                // text. A missing status or msg key ends in the JSONException catch with no
                // message to the user.
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder dialogBuilderBiddingSuccess = new AlertDialog.Builder(this);
                    View biddingSuccessView = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    dialogBuilderBiddingSuccess.setView(biddingSuccessView);
                    sangamSuccessDialog = dialogBuilderBiddingSuccess.create();
                    sangamSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(sangamSuccessDialog.getWindow())
                            .setBackgroundDrawableResource(android.R.color.transparent);
                    sangamSuccessDialog.show();
                    Button btnSuccess = biddingSuccessView.findViewById(R.id.btn_bidding_success);
                    // The success dialog can't be cancelled; its only button opens
                    // DashboardActivity through startActivityOnTop, so the user leaves this
                    // screen.
                    btnSuccess.setOnClickListener(v -> {
                        sangamSuccessDialog.dismiss();
                        startActivityOnTop(DashboardActivity.class, true);
                    });
                } else {
                    Toast.makeText(this, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            // Enabling the dialog's submit button again lets the user retry the same bid array.
            submitSangamDialog.findViewById(R.id.btn_dialog_submit_bidding).setEnabled(true);
            Toast.makeText(mActivity, getString(R.string.bids_not_confirmed), Toast.LENGTH_SHORT).show();
            Log.e("Error", error.toString());
        });
        queue.add(jsonObjectRequest);
        // 15 000 ms timeout and no retry: a bid that the server may already have placed is not
        // sent again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    // Sum of the three panna digits, keeping only the last digit of that sum
    public String getSangamDigit(String digit) {
        int first, second, third;
        first = Integer.parseInt(digit.substring(0, 1));
        second = Integer.parseInt(digit.substring(1, 2));
        third = Integer.parseInt(digit.substring(2, 3));
        String addition = String.valueOf(first + second + third);
        if (addition.length() == 2) {
            addition = addition.substring(1, 2);
        }
        return addition;
    }


    /**
     * True when the field's text equals any entry of pannaArrayList. An empty field, or a list not
     * yet loaded by onResume, gives false.
     */
    private boolean checkDigitAvailable(EditText editText) {
        boolean isPresent = false;
        for (int index = 0; index < pannaArrayList.size(); index++) {
            if (editText.getText().toString().equals(pannaArrayList.get(index).getDigit())) {
                isPresent = true;
            }
        }
        return isPresent;
    }

    /**
     * Builds one Digits per entry of the single-digits resource, with its index as id, and shows
     * them in the open field. It then calls getPannaDigits so the close field gets panna
     * suggestions too.
     */
    void getSingleDigits() {
        // Cleared first, as each resume loads the lists again.
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> single = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int j = 0; j < single.size(); j++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(j));
            digits.setDigit(single.get(j));
            digitsArrayList.add(digits);
            digitsFilterArrayList.add(digits);
        }

        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits,
                digitsFilterArrayList);
        // A threshold of 1 shows suggestions after the first typed character.
        etOpenDigit.setThreshold(1);
        etOpenDigit.setAdapter(adapterDigits);
        getPannaDigits();
    }

    /**
     * Loads every panna from resources into both panna lists and attaches them to the close field.
     * In full sangam it also attaches them to the open field, as both sides take panna there.
     */
    void getPannaDigits() {
        pannaArrayList.clear();
        pannaFilterArrayList.clear();
        List<String> panna = Arrays.asList(getResources().getStringArray(R.array.all_panna_digits));
        for (int j = 0; j < panna.size(); j++) {
            Digits digits = new Digits();
            digits.setId(String.valueOf(j));
            digits.setDigit(panna.get(j));
            pannaArrayList.add(digits);
            pannaFilterArrayList.add(digits);
        }

        adapterPannaDigits = new AdapterDigits(this,
                R.layout.adapter_digits, pannaFilterArrayList);
        etClosePanna.setThreshold(1);
        etClosePanna.setAdapter(adapterPannaDigits);
        if (gameType.equals("FULL_SANGAM")) {
            etOpenDigit.setThreshold(1);
            etOpenDigit.setAdapter(adapterPannaDigits);
        }
    }

    @Override
    public void onDeleteSangam(int position) {
        totalPoint = totalPoint - Integer.parseInt(sangamInfoArrayList.get(position).getSangamPoints());
        btnSubmitSangam.setText(
                getString(R.string.submit) + " (Bids=" + (sangamInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        sangamInfoArrayList.remove(position);
        adapterSangam.notifyDataSetChanged();
        showNoDataAvailable();
    }

    /**
     * Shows the empty-list message in place of the RecyclerView whenever no bid remains.
     */
    void showNoDataAvailable() {
        if (sangamInfoArrayList.size() == 0) {
            tvNoSangam.setVisibility(View.VISIBLE);
            rvSangamBiddings.setVisibility(View.GONE);
        } else {
            tvNoSangam.setVisibility(View.GONE);
            rvSangamBiddings.setVisibility(View.VISIBLE);
        }
    }
}
