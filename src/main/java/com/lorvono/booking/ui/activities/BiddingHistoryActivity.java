/*
 * Shows a paged list of past bids of one of three kinds, picked by the "history_type" intent
 * extra. onCreate sets up the toolbar and an adapter over biddingHistoryArrayList, then loads page
 * 1 through the matching get...History method. A scroll listener loads later pages while
 * currentPage is below totalPages. Each load is a Volley GET to report.php; its response handler
 * appends the parsed records to the shared list, refreshes the adapter and switches between the
 * list and the empty message. The listener and all three load methods share isLoading, currentPage
 * and totalPages, and the three methods differ only in the type query value.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.lorvono.booking.adapters.AdapterBiddingHistory;
import com.lorvono.booking.model.BiddingHistory;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class BiddingHistoryActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_bidding_history)
    RecyclerView rvBiddingHistory;
    @BindView(R.id.tv_no_history_available)
    TextView tvNoHistoryAvailable;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Kept as a field so the scroll listener can read "history_type" again for every later page.
     */
    Intent intent;
    /**
     * Assigned inside the setUpToolbar callback. The switch in onCreate calls setText on it, so it
     * must be set before that switch runs.
     */
    TextView toolbarTitle;
    /**
     * Starts at 0 and is replaced from the response's "totoalPages" value after each successful
     * page. While it stays 0, currentPage < totalPages is false, so scrolling loads nothing more.
     */
    private int totalPages;
    /**
     * Shared with the adapter by reference. Each page is appended and the list is never cleared,
     * so rows stay in the order the pages arrived.
     */
    ArrayList<BiddingHistory> biddingHistoryArrayList;
    AdapterBiddingHistory mAdapterBiddingHistory;
    /**
     * One-based page number sent as the page parameter. The scroll listener raises it before a
     * load, and each error handler lowers it again.
     */
    private int currentPage = 1;
    /** True while a page request is on its way, so that no second one starts beside it. */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);
        ButterKnife.bind(this);

        intent = getIntent();

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            toolbarTitle = tvToolbarTitle;
            ivIcon.setOnClickListener(v -> onBackPressed());
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        biddingHistoryArrayList = new ArrayList<>();
        // The adapter gets this same list instance, so items appended by the response handlers
        // show up after notifyDataSetChanged.
        mAdapterBiddingHistory = new AdapterBiddingHistory(getApplicationContext(), biddingHistoryArrayList);
        rvBiddingHistory.setHasFixedSize(true);
        // isLastItemDisplaying casts the layout manager to LinearLayoutManager, so a different
        // manager type here would make that cast throw.
        rvBiddingHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvBiddingHistory.setAdapter(mAdapterBiddingHistory);



        // requireNonNull throws if the extra is missing. A value that matches none of the three
        // cases loads nothing and leaves the toolbar title unset.
        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))) {
            case "Jackpot History":
                toolbarTitle.setText(getString(R.string.jackpot_history));
                // When offline, only the dialog appears. The list stays empty, so
                // isLastItemDisplaying returns false and scrolling never starts a load.
                if (CommonUtils.isConnected()) {
                    getJackpotHistory();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "Starline History":
                toolbarTitle.setText(getString(R.string.starline_history));
                if (CommonUtils.isConnected()) {
                    getStarlineHistory();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
            case "Bidding History":
                toolbarTitle.setText(getString(R.string.bidding_history));
                if (CommonUtils.isConnected()) {
                    getBiddingHistory();
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
                break;
        }

        // Load the next page when the list has been scrolled to its last item
        rvBiddingHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The guard compares before incrementing. With totalPages = 3, loads are sent for
                // pages 2 and 3, each when the scroll state changes while the last row is fully
                // visible and no earlier page is still loading.
                if (isLastItemDisplaying(recyclerView) && !isLoading) {
                    if (currentPage < totalPages) {
                        currentPage++;
                        // Same dispatch as in onCreate. currentPage has already been raised, so
                        // the chosen method asks for the next page.
                        switch (Objects.requireNonNull(intent.getStringExtra("history_type"))) {
                            case "Jackpot History":
                                toolbarTitle.setText(getString(R.string.jackpot_history));
                                if (CommonUtils.isConnected()) {
                                    getJackpotHistory();
                                } else {
                                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                                }
                                break;
                            case "Starline History":
                                toolbarTitle.setText(getString(R.string.starline_history));
                                if (CommonUtils.isConnected()) {
                                    getStarlineHistory();
                                } else {
                                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                                }
                                break;
                            case "Bidding History":
                                toolbarTitle.setText(getString(R.string.bidding_history));
                                if (CommonUtils.isConnected()) {
                                    getBiddingHistory();
                                } else {
                                    CommonUtils.showNoInternetDialog(BiddingHistoryActivity.this);
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns true only when the adapter has at least one item and the last completely visible
     * position is the final index. For example, with 20 items it is true once position 19 is fully
     * on screen. NO_POSITION comes back when no row is fully visible, and that case returns false.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();

            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * Sets isLoading before queuing, so scroll events during the request start no second load. The
     * URL carries the user id, type=bidding, currentPage and the access token from mPrefManager.
     */
    private void getBiddingHistory() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        isLoading = true;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            // The progress bar is hidden on both the success and the error path.
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            try {

                // If "records" or "totoalPages" is missing, a JSONException goes to the catch
                // below, and the list, adapter and empty view stay unchanged.
                JSONArray resultArray = response.getJSONArray("records");
                totalPages = response.getInt("totoalPages");

                // Copies ten string fields from each record into a new BiddingHistory. If record k
                // lacks a key, getString throws after records 0 to k-1 were added, and the notify
                // and empty-view update below are skipped.
                for (int i = 0; i < resultArray.length(); i++) {
                    BiddingHistory biddingHistory = new BiddingHistory();
                    JSONObject jsonObject = resultArray.getJSONObject(i);
                    biddingHistory.setId(jsonObject.getString("id"));
                    biddingHistory.setNarration(jsonObject.getString("narration"));
                    biddingHistory.setDigit(jsonObject.getString("digit"));
                    biddingHistory.setGame_type(jsonObject.getString("game_type"));
                    biddingHistory.setAmount(jsonObject.getString("amount"));
                    biddingHistory.setResult(jsonObject.getString("result"));
                    biddingHistory.setBidTime(jsonObject.getString("bid_time"));
                    biddingHistory.setBidOn(jsonObject.getString("bid_on"));
                    biddingHistory.setPlayFor(jsonObject.getString("play_for"));
                    biddingHistory.setDigitType(jsonObject.getString("digit_type"));

                    biddingHistoryArrayList.add(biddingHistory);
                }
                // Called once after the whole page is appended, so the adapter redraws a single
                // time per page.
                mAdapterBiddingHistory.notifyDataSetChanged();
                // Runs after every successful page, including one with zero records.
                showNoHistoryAvailable();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            // currentPage steps back, so the next scroll to the end asks for this page again.
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            currentPage--;
            Log.e("Error", error.toString());
        });

        queue.add(jsonObjectRequest);
        // Sets a 15000 ms timeout with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow and shared state as getBiddingHistory, but with type=starline_bidding. Any change
     * to parsing or paging has to be made in all three load methods.
     */
    private void getStarlineHistory() {

        RequestQueue queue = App.getInstance().getRequestQueue();
        isLoading = true;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=starline_bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            try {

                JSONArray resultArray = response.getJSONArray("records");
                totalPages = response.getInt("totoalPages");

                for (int i = 0; i < resultArray.length(); i++) {
                    BiddingHistory biddingHistory = new BiddingHistory();
                    JSONObject jsonObject = resultArray.getJSONObject(i);
                    biddingHistory.setId(jsonObject.getString("id"));
                    biddingHistory.setNarration(jsonObject.getString("narration"));
                    biddingHistory.setDigit(jsonObject.getString("digit"));
                    biddingHistory.setGame_type(jsonObject.getString("game_type"));
                    biddingHistory.setAmount(jsonObject.getString("amount"));
                    biddingHistory.setResult(jsonObject.getString("result"));
                    biddingHistory.setBidTime(jsonObject.getString("bid_time"));
                    biddingHistory.setBidOn(jsonObject.getString("bid_on"));
                    biddingHistory.setPlayFor(jsonObject.getString("play_for"));
                    biddingHistory.setDigitType(jsonObject.getString("digit_type"));

                    biddingHistoryArrayList.add(biddingHistory);
                }

                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            // currentPage steps back, so the next scroll to the end asks for this page again.
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            currentPage--;
            Log.e("Error", error.toString());
        });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same flow and shared state as getBiddingHistory, but with type=jackpot_bidding.
     */
    private void getJackpotHistory() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        isLoading = true;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=jackpot_bidding&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null, response -> {
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            try {

                JSONArray resultArray = response.getJSONArray("records");
                totalPages = response.getInt("totoalPages");

                for (int i = 0; i < resultArray.length(); i++) {
                    BiddingHistory biddingHistory = new BiddingHistory();
                    JSONObject jsonObject = resultArray.getJSONObject(i);
                    biddingHistory.setId(jsonObject.getString("id"));
                    biddingHistory.setNarration(jsonObject.getString("narration"));
                    biddingHistory.setDigit(jsonObject.getString("digit"));
                    biddingHistory.setGame_type(jsonObject.getString("game_type"));
                    biddingHistory.setAmount(jsonObject.getString("amount"));
                    biddingHistory.setResult(jsonObject.getString("result"));
                    biddingHistory.setBidTime(jsonObject.getString("bid_time"));
                    biddingHistory.setBidOn(jsonObject.getString("bid_on"));
                    biddingHistory.setPlayFor(jsonObject.getString("play_for"));
                    biddingHistory.setDigitType(jsonObject.getString("digit_type"));

                    biddingHistoryArrayList.add(biddingHistory);
                }

                mAdapterBiddingHistory.notifyDataSetChanged();
                showNoHistoryAvailable();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            // currentPage steps back, so the next scroll to the end asks for this page again.
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            currentPage--;
            Log.e("Error", error.toString());
        });

        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Chooses visibility from the list size alone. The list only grows, so once any record has
     * arrived the empty message does not come back.
     */
    private void showNoHistoryAvailable() {
        if (biddingHistoryArrayList.size() == 0) {
            tvNoHistoryAvailable.setVisibility(View.VISIBLE);
            rvBiddingHistory.setVisibility(View.GONE);
        } else {
            tvNoHistoryAvailable.setVisibility(View.GONE);
            rvBiddingHistory.setVisibility(View.VISIBLE);
        }
    }
}
