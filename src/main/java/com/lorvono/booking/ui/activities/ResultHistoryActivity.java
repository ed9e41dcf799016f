/*
 * Shows the result records for one date, fetched from the server, for the history kind named by
 * the "history_type" intent extra. onCreate binds the views, sets up the toolbar and the list,
 * shows today's date and makes the first fetch. The date card opens a picker, and the chosen date
 * goes through updateLabel to the same fetch method. Both fetch methods share one row list and one
 * request tag: each clears the rows, cancels earlier tagged requests, sends a GET with the date
 * and access token, and on success appends the "records" entries and switches between the list and
 * the empty message.
 */
package com.lorvono.booking.ui.activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.adapters.AdapterResultHistory;
import com.lorvono.booking.model.ResultHistory;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultHistoryActivity extends BaseAppCompactActivity {

    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.rv_result_history)
    RecyclerView rvResultHistory;
    @BindView(R.id.btn_select_result_date)
    CardView btnSelectResultDate;
    @BindView(R.id.tv_selected_history_topic)
    TextView tv_selected_history_topic;
    @BindView(R.id.tv_no_result_history_found)
    TextView tvNoResultHistoryFound;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Assigned only inside the setUpToolbar callback, yet the switch in onCreate dereferences it
     * right after that call.
     */
    TextView toolbarTitle;
    /**
     * Starts at the current moment; the picker writes the chosen day into it, so it holds the
     * selected date and the picker reopens on it.
     */
    Calendar calendarToday;
    /**
     * Formats the request's date parameter and, after a date is picked, the on-screen label too.
     */
    private SimpleDateFormat sdf;
    /**
     * Serves both as the log tag and as the Volley request tag that cancelAll matches.
     */
    private String TAG = "ResultHistoryActivity";

    /**
     * The fetch methods clear and refill this list, then notify the adapter built on it.
     */
    ArrayList<ResultHistory> resultHistoryArrayList;
    AdapterResultHistory adapterResultHistory;

    /**
     * Kept so that updateLabel can read "history_type" again after a date is picked.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_history);
        ButterKnife.bind(this);
        intent = getIntent();
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            toolbarTitle = tvToolbarTitle;
            ivIcon.setOnClickListener(v -> onBackPressed());
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        // set up recycler view result history
        resultHistoryArrayList = new ArrayList<>();
        adapterResultHistory = new AdapterResultHistory(getApplicationContext(), resultHistoryArrayList);
        rvResultHistory.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false)
        );
        rvResultHistory.setAdapter(adapterResultHistory);

        calendarToday = Calendar.getInstance();
        Date currentDate = calendarToday.getTime();
        // Latin digits whatever the device's locale, as the server reads the date parameter.
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat labelDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        tvSelectedDate.setText(labelDateFormat.format(currentDate));
        // A missing extra throws NullPointerException here; an unknown value reaches default, so
        // no fetch runs and the title is left unset.
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))){

            case "Jackpot History":
                toolbarTitle.setText(getString(R.string.jackpot_result_history));
                tv_selected_history_topic.setText(getString(R.string.andar_bahar_result_by_date));
                // When offline, only the dialog is shown and the list stays empty.
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(currentDate);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "Starline History":
                toolbarTitle.setText(getString(R.string.starline_result_history));
                tv_selected_history_topic.setText(getString(R.string.starline_result_result_by_date));
                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(currentDate);
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            default:
                break;
        }

        btnSelectResultDate.setOnClickListener(view -> onSelectResultDate());

    }

    /**
     * Builds the jackpot endpoint URL for the given day and queues one GET whose response replaces
     * the list contents.
     */
    private void getJackpotResultHistory(Date currentDate) {
        // Cleared first so that a new date's rows are not appended to the previous date's rows,
        // and the adapter is told at once, whether or not the request succeeds. An earlier
        // date's request still on its way is cancelled, so its rows cannot mix in.
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        String formatDate = sdf.format(currentDate);
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        requestQueue.cancelAll(TAG);
        // The URL is the base URL plus "jackpot_result.php?date=" with the day as four-digit year,
        // month and day joined by hyphens, then "&api_access_token=" and the stored token.
        StringBuilder urlRecord =
                new StringBuilder(mPrefManager.getBaseUrl1().concat("jackpot_result.php" + "?" + "date="+formatDate))
                        .append("&").append("api_access_token=").append(mPrefManager.getAccessToken());
        String url = urlRecord.toString();
        // Volley delivers this callback on the main thread, so the list and views can be touched
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            mProgressBar.setVisibility(View.GONE);
            ResultHistory resultHistory;
            try {
                // If "records" is absent or not an array, the catch below runs and the list stays
                // as cleared, with visibility left unchanged.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    resultHistory = new ResultHistory();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // A missing "result" or "time" key throws, skipping the notify and the
                    // visibility update below.
                    resultHistory.setResult(jsonObject.getString("result"));
                    resultHistory.setTime(jsonObject.getString("time"));
                    resultHistoryArrayList.add(resultHistory);
                }
                adapterResultHistory.notifyDataSetChanged();
                // Runs after the notify so the empty message matches the final row count; a
                // zero-length array shows the message.
                setNoHistoryAvailable();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            // Failure only logs; the list was already emptied before the request was sent.
            mProgressBar.setVisibility(View.GONE);
            Log.i(TAG, error.toString());
        });
        // The tag lets the next fetch's cancelAll drop this request if it is still pending.
        jsonObjectRequest.setTag(TAG);
        requestQueue.add(jsonObjectRequest);
        // Allows 15000 ms per attempt, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow as the jackpot fetch but against "starline_result.php"; it shares the list and
     * tag, so a newer fetch of either kind cancels an older one.
     */
    private void getStarlineResultHistory(Date currentDate) {
        resultHistoryArrayList.clear();
        adapterResultHistory.notifyDataSetChanged();
        String formatDate = sdf.format(currentDate);
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        requestQueue.cancelAll(TAG);
        StringBuilder urlRecord =
                new StringBuilder(mPrefManager.getBaseUrl1().concat("starline_result.php" + "?" + "date="+formatDate))
                        .append("&").append("api_access_token=").append(mPrefManager.getAccessToken());
        String url = urlRecord.toString();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, response -> {
            mProgressBar.setVisibility(View.GONE);
            ResultHistory resultHistory;
            try {
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    resultHistory = new ResultHistory();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    resultHistory.setResult(jsonObject.getString("result"));
                    resultHistory.setTime(jsonObject.getString("time"));
                    resultHistoryArrayList.add(resultHistory);
                }
                adapterResultHistory.notifyDataSetChanged();
                setNoHistoryAvailable();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.i(TAG, error.toString());
        });
        jsonObjectRequest.setTag(TAG);
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    void onSelectResultDate() {
        setDateTimeField();
    }

    /**
     * Opens a date picker seeded from calendarToday; Calendar.MONTH and the picker both count
     * months from zero, so the values pass straight through.
     */
    private void setDateTimeField() {
        // Only year, month and day are overwritten; the time-of-day fields keep their values from
        // creation.
        DatePickerDialog.OnDateSetListener date = (view, year, month, dayOfMonth) -> {
            calendarToday.set(Calendar.YEAR, year);
            calendarToday.set(Calendar.MONTH, month);
            calendarToday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, date, calendarToday
                .get(Calendar.YEAR), calendarToday.get(Calendar.MONTH),
                calendarToday.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Refreshes the date label and fetches the picked day using the same history-type switch as
     * onCreate, leaving the title and topic untouched.
     */
    private void updateLabel() {
        tvSelectedDate.setText(sdf.format(calendarToday.getTime()));
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))){

            case "Jackpot History":
                if (CommonUtils.isConnected()) {
                    getJackpotResultHistory(calendarToday.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "Starline History":
                if (CommonUtils.isConnected()) {
                    getStarlineResultHistory(calendarToday.getTime());
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called only after a successful parse: hides the list and shows the message when there are no
     * rows, otherwise the reverse.
     */
    private void setNoHistoryAvailable() {
        if (resultHistoryArrayList.size() == 0) {
            rvResultHistory.setVisibility(View.GONE);
            tvNoResultHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvResultHistory.setVisibility(View.VISIBLE);
            tvNoResultHistoryFound.setVisibility(View.GONE);
        }
    }
}
