/*
 * Builds a list of digit bids, each with a number of points, for one game, and posts that list to
 * the server. onCreate reads the game info and the bet kind from the intent. It also wires the
 * toolbar and binds two adapters to the same biddingInfoArrayList. onResume picks the open or
 * close side, then loads the allowed digits for the bet kind from a string-array resource. The add
 * handler checks each entry against those digits and keeps totalPoint equal to the sum of the
 * list; onDeleteBidding subtracts. The submit handler opens a confirm dialog that shows the totals
 * and the balance left, and its button calls placeBidding.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.lorvono.booking.adapters.AdapterBidding;
import com.lorvono.booking.adapters.AdapterConfirmBidding;
import com.lorvono.booking.adapters.AdapterDigits;
import com.lorvono.booking.model.BettingDates;
import com.lorvono.booking.model.BiddingInfo;
import com.lorvono.booking.model.Digits;
import com.lorvono.booking.model.GameType;
import com.lorvono.booking.model.MatkaGameInfo;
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

public class BettingDashboardActivity extends BaseAppCompactActivity implements AdapterBidding.DeleteBidding {

    @BindView(R.id.tv_betting_date)
    TextView tvBettingDate;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_digits_name)
    TextView tvDigitName;
    @BindView(R.id.et_digits)
    AppCompatAutoCompleteTextView etDigits;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_biddings)
    RecyclerView rvBiddings;
    @BindView(R.id.tv_no_betting)
    TextView tv_no_betting;
    @BindView(R.id.btn_select_game_type)
    CardView btnSelectGameType;
    @BindView(R.id.btnSubmitBid)
    Button btnSubmitBid;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Drives the on-screen bid list and passes this activity as the DeleteBidding callback, so
     * removing a row comes back through onDeleteBidding.
     */
    AdapterBidding adapterBidding;

    AdapterDigits adapterDigits;
    AdapterConfirmBidding adapterConfirmBidding;

    /**
     * The bids the user has entered. AdapterBidding and AdapterConfirmBidding both hold this same
     * list, so every add, remove or clear shows in both without copying.
     */
    ArrayList<BiddingInfo> biddingInfoArrayList;
    ArrayList<BettingDates> bettingDatesArrayList;
    ArrayList<Digits> digitsArrayList;
    /**
     * Holds the same Digits objects as digitsArrayList and is the list handed to the autocomplete
     * adapter; validation reads digitsArrayList instead.
     */
    ArrayList<Digits> digitsFilterArrayList;


    private AlertDialog submitBiddingDialog;
    private AlertDialog biddingSuccessDialog;
    private AlertDialog showClearBidDialog;

    /**
     * Bet kind from the intent ("SINGLE", "JODI", "SINGLE_PATTI", "DOUBLE_PATTI" or "TRIPLE_PATTI"
     * in the switch below); it selects the digit set and the input length and is sent as both
     * game_type and digit_type.
     */
    String mGameType;
    /**
     * The chosen open or close side; its type stays null until the first connected onResume sets
     * it, and its id is sent as game_id.
     */
    GameType gameTypes;
    MatkaGameInfo matkaGameInfo;

    /**
     * Running sum of the points in biddingInfoArrayList, used only for the submit button label.
     */
    private int totalPoint = 0;
    TextView txtToolbarTitle;
    TextView txtWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_betting_dashbaord);
        ButterKnife.bind(this);

        // initializing objects
        matkaGameInfo = new MatkaGameInfo();
        gameTypes = new GameType();

        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            Bundle extraBundle = intent.getBundleExtra("bundle");
            // When the "bundle" extra exists, a null bundle inside it makes requireNonNull throw
            // here rather than later.
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(extraBundle).getSerializable("game_info");
            mGameType = intent.getStringExtra("game_type");
        }

        // The toolbar callback stores the wallet and title views in fields. The next line and
        // onResume use them, so they rely on the callback having run by then; otherwise
        // txtWalletBalance is still null here.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            txtWalletBalance = tvWalletAmount;
            txtToolbarTitle = tvToolbarTitle;
        });

        txtWalletBalance.setText(matkaGameInfo.get_user_wallet_balance());

        tvBettingDate.setText(matkaGameInfo.get_present_date());
        // auto complete text view action on value click
        etDigits.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a suggestion copies its digit text into the field and moves focus to points,
            // ready for the add button.
            Digits digitModel = (Digits) parent.getItemAtPosition(position);
            etDigits.setText(digitModel.getDigit());
            etPoints.requestFocus();
        });

        // giving initial values
        biddingInfoArrayList = new ArrayList<>();
        bettingDatesArrayList = new ArrayList<>();
        digitsArrayList = new ArrayList<>();
        digitsFilterArrayList = new ArrayList<>();

        // creating new objects
        adapterBidding = new AdapterBidding(getApplicationContext(), biddingInfoArrayList, this);
        rvBiddings.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvBiddings.setAdapter(adapterBidding);

        // Built once and reused by every confirm dialog; because it shares the bid list, it always
        // shows the current bids.
        adapterConfirmBidding = new AdapterConfirmBidding(getApplicationContext(), biddingInfoArrayList);

        btnSelectGameType.setOnClickListener(view -> onSelectGameTypeClick());
        btnSubmitBid.setOnClickListener(view -> onSubmitBidClick());
    }

    @OnClick(R.id.btn_add_bidding)
    void onAddBiddingClick() {
        // A blank points field leaves bidPoints at 0, which then also fails the minimum-points
        // check.
        int bidPoints = 0;
        if (!etPoints.getText().toString().equals("")) {
            bidPoints = Integer.parseInt(etPoints.getText().toString());
        }

        // The digit must equal one entry of the loaded digit set exactly. Before onResume has
        // loaded a set, that list is empty, so every digit is rejected.
        if (etDigits.getText().toString().equals("") || !checkDigitAvailable()) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else if (etPoints.getText().toString().equals("") || tvGameType.getText().toString().equals(getString(R.string.select_game_type)) || bidPoints < AppConstants.MINIMUM_POINTS) {
            Toast.makeText(mActivity, getString(R.string.please_enter_valid_details), Toast.LENGTH_SHORT).show();
        } else {
            // Any type other than "close", including null, is stored on the bid as "open".
            String type = gameTypes.getType().equals("close") ? "close" : "open";

            biddingInfoArrayList.add(new BiddingInfo(etDigits.getText().toString(), etPoints.getText().toString(), type));
            adapterBidding.notifyDataSetChanged();
            showNoDataAvailable();

            // Keeps totalPoint in step with the list; e.g. after bids of 10 and 25 the label
            // suffix reads " (Bids=2 Points=35)".
            totalPoint += Integer.parseInt(etPoints.getText().toString());
            btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + biddingInfoArrayList.size() + " Points=" + totalPoint + ")");

            etDigits.setText("");
            etPoints.setText("");
            etDigits.requestFocus();
        }
    }

    /**
     * Linear scan with no early exit; it returns true if any loaded digit equals the typed text.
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
     * Switching side discards all bids, because each bid was recorded with the old side's type.
     * The total and the button label are reset, and a notice dialog is shown only when something
     * was cleared.
     */
    void onSelectGameTypeClick() {
        hideKeyboard();
        if (!biddingInfoArrayList.isEmpty()) {
            biddingInfoArrayList.clear();
            adapterBidding.notifyDataSetChanged();
            totalPoint = 0;
            btnSubmitBid.setText(getString(R.string.submit));
            showClearDialog();
        }
        // Only the exact label "Open" switches to close. Any other text, such as the placeholder
        // or a side name set by onResume, switches to open.
        if (tvGameType.getText().equals("Open")) {
            tvGameType.setText("Close");
            gameTypes = new GameType();
            gameTypes.setId(matkaGameInfo.get_child_close_id());
            gameTypes.setName(matkaGameInfo.get_child_close_name());
            gameTypes.setType("close");
        } else {
            tvGameType.setText("Open");
            gameTypes = new GameType();
            gameTypes.setId(matkaGameInfo.get_child_open_id());
            gameTypes.setName(matkaGameInfo.get_child_open_name());
            gameTypes.setType("open");
        }
    }

    /**
     * Shows the "bids cleared" notice. It closes either from its OK button or by itself 5000 ms
     * later, via a Handler bound to the calling (main) thread.
     */
    private void showClearDialog() {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips the timed dismiss when OK has already closed the
                // dialog.
                if (showClearBidDialog.isShowing()) {
                    showClearBidDialog.dismiss();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(BettingDashboardActivity.this);
        View view = getLayoutInflater().inflate(R.layout.dialog_clear_all_bids, null);
        builder.setView(view);

        showClearBidDialog = builder.create();
        showClearBidDialog.setCancelable(false);
        Objects.requireNonNull(showClearBidDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        showClearBidDialog.show();

        view.findViewById(R.id.btnClearBidOk).setOnClickListener(v -> showClearBidDialog.dismiss());
        handler.postDelayed(runnable, 5000);
    }

    // on submit bidding action redirects to dialog to confirm bidding details
    void onSubmitBidClick() {
        // With no bids, only a toast is shown and no dialog is built.
        if (biddingInfoArrayList.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BettingDashboardActivity.this);
            View view = getLayoutInflater().inflate(R.layout.dialog_confirm_bidding, null);
            builder.setView(view);
            submitBiddingDialog = builder.create();
            submitBiddingDialog.setCancelable(false);
            Objects.requireNonNull(submitBiddingDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
            submitBiddingDialog.show();

            // The JSON bid array is fixed when the dialog opens and captured by the submit lambda;
            // points are sent as the strings the user typed.
            JSONArray jsonArray = new JSONArray();
            int totalAmount = 0;
            for (int i = 0; i < biddingInfoArrayList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("digit", biddingInfoArrayList.get(i).getBiddingDigit());
                    jsonObject.put("point", biddingInfoArrayList.get(i).getBiddingPoints());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
                // The dialog total is recomputed from the list here rather than taken from
                // totalPoint.
                totalAmount += Integer.parseInt(biddingInfoArrayList.get(i).getBiddingPoints());
            }

            RecyclerView rvConfirmBidding = view.findViewById(R.id.rv_confirm_bidding);
            rvConfirmBidding.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
            rvConfirmBidding.setAdapter(adapterConfirmBidding);

            TextView tvBettingGameName = view.findViewById(R.id.tv_betting_game_name);
            // The heading joins the game name and the shown betting date with one space.
            tvBettingGameName.setText(String.format("%s %s", matkaGameInfo.getName(), (tvBettingDate.getText().toString())));

            // set totals for bids and bid amount
            ((TextView) view.findViewById(R.id.tv_total_bids)).setText(String.valueOf(biddingInfoArrayList.size()));
            ((TextView) view.findViewById(R.id.tv_total_bid_amount)).setText(String.valueOf(totalAmount));
            ((TextView) view.findViewById(R.id.tv_wallet_before_deduction)).setText(txtWalletBalance.getText().toString());

            // cancel bidding action
            view.findViewById(R.id.btn_dialog_cancel_bidding).setOnClickListener(v -> submitBiddingDialog.dismiss());

            // submit bid on final dialog action
            Button btnSubmit = view.findViewById(R.id.btn_dialog_submit_bidding);
            // The wallet text is parsed as a double and truncated before subtracting; e.g. a
            // balance of "150.75" with bids totalling 100 gives 50.
            int totalAmountAfterDeduction = Double.valueOf(txtWalletBalance.getText().toString()).intValue() - totalAmount;
            // setting textview for value
            ((TextView) view.findViewById(R.id.tv_wallet_after_deduction)).setText(String.valueOf(totalAmountAfterDeduction));
            // Effectively final copy so the click lambda can capture the total.
            int finalTotalAmount = totalAmount;
            btnSubmit.setOnClickListener(v -> {
                // A negative balance after deduction blocks the request and only shows the
                // insufficient-funds toast.
                if (totalAmountAfterDeduction >= 0) {
                    if (CommonUtils.isConnected()) {
                        // Disabling the button stops a second tap from sending the same bids
                        // again; the error listener in placeBidding turns it back on.
                        btnSubmit.setEnabled(false);
                        // The game id comes from the chosen side, and mGameType is passed as
                        // digit_type.
                        placeBidding(gameTypes.getId(), mPrefManager.getUserId(), mGameType, String.valueOf(finalTotalAmount), tvBettingDate.getText().toString(), jsonArray);
                    } else
                        CommonUtils.showNoInternetDialog(BettingDashboardActivity.this);

                } else {
                    Toast.makeText(mActivity, "You Have Insufficient Funds, Please add Funds.", Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mActivity, getString(R.string.no_bidding_added), Toast.LENGTH_SHORT).show();
        }
    }

    // method for placing bidding
    private void placeBidding(String game_id, String user_id, String digit_type, String total_point, String date, JSONArray bids) {
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_type", mGameType.toLowerCase());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
            jsonObject.put("game_id", game_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("digit_type", digit_type.toLowerCase());
            jsonObject.put("total_point", total_point);
            jsonObject.put("date", date);
            jsonObject.put("bids", bids);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = mPrefManager.getBaseUrl1().concat("main_markets_bid.php");

        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        // On any parsed response, the progress bar hides and the confirm dialog is dismissed
        // first. A status of 200 then shows the success dialog; any other status shows the
        // server's "msg" as a toast, with the confirm dialog already closed.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
            try {
                mProgressBar.setVisibility(View.GONE);
                submitBiddingDialog.dismiss();
                if (response.getInt("status") == 200) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(BettingDashboardActivity.this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_bidding_success, null);
                    builder.setView(view);
                    biddingSuccessDialog = builder.create();
                    biddingSuccessDialog.setCancelable(false);
                    Objects.requireNonNull(biddingSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    biddingSuccessDialog.show();
                    // The success button closes its dialog and leaves the screen through
                    // onBackPressed.
                    view.findViewById(R.id.btn_bidding_success).setOnClickListener(v -> {
                        biddingSuccessDialog.dismiss();
                        onBackPressed();
                    });
                } else
                    Toast.makeText(BettingDashboardActivity.this, response.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Network and HTTP errors hide the progress bar and tell the user; the confirm dialog
            // stays open with its submit button enabled again.
            mProgressBar.setVisibility(View.GONE);
            // The submit button is looked up again inside the still-open confirm dialog so that it
            // can be tapped once more.
            submitBiddingDialog.findViewById(R.id.btn_dialog_submit_bidding).setEnabled(true);
            Toast.makeText(mActivity, getString(R.string.bids_not_confirmed), Toast.LENGTH_SHORT).show();
            Log.e("Error", error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        // The attempt times out after 15 s, with no retry: a bid that the server may already
        // have placed is not sent again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Runs on every resume but only does work when connected; otherwise it shows the no-internet
     * dialog. Each connected resume rebuilds the digit set and the autocomplete adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // checking internet connection
        if (CommonUtils.isConnected()) {
            // setting game type open or close, on the first resume only: later ones keep the side
            // that the user chose and the bids in the list belong to
            if (gameTypes.getType() == null && mGameType.equals("JODI")) {
                // JODI always starts on the open side, whatever default the game info gives.
                tvGameType.setText(matkaGameInfo.get_child_open_name());
                gameTypes.setId(matkaGameInfo.get_child_open_id());
                gameTypes.setName(matkaGameInfo.get_child_open_name());
                gameTypes.setType("open");
            } else if (gameTypes.getType() == null) {
                // For the other kinds, a default of "close" picks the close side; any other
                // default picks open.
                if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
                    tvGameType.setText(matkaGameInfo.get_child_close_name());
                    gameTypes.setId(matkaGameInfo.get_child_close_id());
                    gameTypes.setName(matkaGameInfo.get_child_close_name());
                    gameTypes.setType("close");
                } else {
                    tvGameType.setText(matkaGameInfo.get_child_open_name());
                    gameTypes = new GameType();
                    gameTypes.setId(matkaGameInfo.get_child_open_id());
                    gameTypes.setName(matkaGameInfo.get_child_open_name());
                    gameTypes.setType("open");
                }
            }

            // Sets the digit-name label, the maximum input length (1 for single, 2 for jodi, 3 for
            // the patti kinds), the toolbar title and the digit set. An unmatched kind loads no
            // digits, so every add is rejected.
            switch (mGameType) {
                case "SINGLE":
                    tvDigitName.setText(getString(R.string.single_digit));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    txtToolbarTitle.setText(String.format("%s Single Ank Dashboard ", matkaGameInfo.getName()));
                    getSingleDigits();
                    break;
                case "JODI":
                    tvDigitName.setText(getString(R.string.jodi_digits));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    txtToolbarTitle.setText(String.format("%s JODI Dashboard", matkaGameInfo.getName()));
                    // JODI hides the side toggle, keeping its layout space, so its side stays
                    // fixed at open.
                    btnSelectGameType.setVisibility(View.INVISIBLE);
                    getJodiDigits();
                    break;
                case "SINGLE_PATTI":
                    tvDigitName.setText(getString(R.string.single_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Single Patti Dashboard", matkaGameInfo.getName()));
                    getSinglePattiDigits();
                    break;
                case "DOUBLE_PATTI":
                    tvDigitName.setText(getString(R.string.double_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Double Patti Dashboard", matkaGameInfo.getName()));
                    getDoublePattiDigits();
                    break;
                case "TRIPLE_PATTI":
                    tvDigitName.setText(getString(R.string.triple_patti));
                    etDigits.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                    txtToolbarTitle.setText(String.format("%s Triple Patti Dashboard", matkaGameInfo.getName()));
                    getTriplePattiDigits();
                    break;
            }
        } else
            CommonUtils.showNoInternetDialog(BettingDashboardActivity.this);
    }

    // action on get single game digits
    void getSingleDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> digitsListValues = Arrays.asList(getResources().getStringArray(R.array.single_digits));
        for (int i = 0; i < digitsListValues.size(); i++) {
            Digits digitModel = new Digits();
            digitModel.setId(String.valueOf(i));
            digitModel.setDigit(digitsListValues.get(i));
            digitsArrayList.add(digitModel);
            digitsFilterArrayList.add(digitModel);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    // action on get jodi game digits
    void getJodiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> jodiDigitsList = Arrays.asList(getResources().getStringArray(R.array.jodi_digits));
        for (int i = 0; i < jodiDigitsList.size(); i++) {
            Digits digitsModel = new Digits();
            digitsModel.setId(String.valueOf(i));
            digitsModel.setDigit(jodiDigitsList.get(i));
            digitsArrayList.add(digitsModel);
            digitsFilterArrayList.add(digitsModel);
        }

        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    // action on get single patti game digits
    void getSinglePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> spDigitsList = Arrays.asList(getResources().getStringArray(R.array.sp_digits));

        for (int i = 0; i < spDigitsList.size(); i++) {
            Digits digitsModel = new Digits();
            digitsModel.setId(String.valueOf(i));
            digitsModel.setDigit(spDigitsList.get(i));
            digitsArrayList.add(digitsModel);
            digitsFilterArrayList.add(digitsModel);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    // action on get double patti game digits
    void getDoublePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> dpDigitsList = Arrays.asList(getResources().getStringArray(R.array.dp_digits));

        for (int i = 0; i < dpDigitsList.size(); i++) {
            Digits digitsModel = new Digits();
            digitsModel.setId(String.valueOf(i));
            digitsModel.setDigit(dpDigitsList.get(i));
            digitsArrayList.add(digitsModel);
            digitsFilterArrayList.add(digitsModel);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    // action on get triple patti game digits
    void getTriplePattiDigits() {
        digitsArrayList.clear();
        digitsFilterArrayList.clear();
        List<String> tpDigitsList = Arrays.asList(getResources().getStringArray(R.array.tp_digits));

        for (int i = 0; i < tpDigitsList.size(); i++) {
            Digits digitsModel = new Digits();
            digitsModel.setId(String.valueOf(i));
            digitsModel.setDigit(tpDigitsList.get(i));
            digitsArrayList.add(digitsModel);
            digitsFilterArrayList.add(digitsModel);
        }
        adapterDigits = new AdapterDigits(this, R.layout.adapter_digits, digitsFilterArrayList);
        etDigits.setThreshold(1);
        etDigits.setAdapter(adapterDigits);
    }

    @Override
    public void onDeleteBidding(int position) {
        totalPoint = totalPoint - Integer.parseInt(biddingInfoArrayList.get(position).getBiddingPoints());
        btnSubmitBid.setText(getString(R.string.submit) + " (Bids=" + (biddingInfoArrayList.size() - 1) + " Points=" + totalPoint + ")");
        biddingInfoArrayList.remove(position);
        adapterBidding.notifyDataSetChanged();
        showNoDataAvailable();
    }

    // action on show no data available on display
    void showNoDataAvailable() {
        if (biddingInfoArrayList.size() == 0) {
            tv_no_betting.setVisibility(View.VISIBLE);
            rvBiddings.setVisibility(View.GONE);
        } else {
            tv_no_betting.setVisibility(View.GONE);
            rvBiddings.setVisibility(View.VISIBLE);
        }
    }
}
