/*
 * Lists the user's fund transactions page by page from a server report, growing one shared list as
 * the user scrolls. onCreate builds the list and adapter, requests page 1 when connected, and adds
 * a scroll listener that asks for the next page once the last row is fully shown. getFundsHistory
 * posts the request and appends each returned record. currentPage, totalPages and isLoading are
 * shared between the scroll listener and the Volley callbacks, which run on the main thread.
 */
package com.lorvono.booking.ui.activities;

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
import com.lorvono.booking.adapters.AdapterFundsHistory;
import com.lorvono.booking.model.FundsHistory;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundsHistoryActivity extends BaseAppCompactActivity {

    AdapterFundsHistory adapterFundsHistory;
    /**
     * Backing list for the adapter; each response appends to this same instance, so
     * notifyDataSetChanged shows the new rows.
     */
    ArrayList<FundsHistory> fundsHistoryArrayList;
    @BindView(R.id.rv_funds_history)
    RecyclerView rvFundsHistory;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_no_fund_history_found)
    TextView tvNoFundHistoryFound;

    private String TAG = "FundsHistoryActivity";
    /**
     * Page sent in the next request. It is raised before a scroll-triggered request and lowered
     * again when that request fails.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful response, so currentPage < totalPages is false and no
     * second page can be asked for before page 1 arrives.
     */
    private int totalPages;
    /** True while a page request is on its way, so that no second one starts beside it. */
    private boolean isLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_funds_history);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener((view) -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.funds_history));
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        fundsHistoryArrayList = new ArrayList<>();
        adapterFundsHistory = new AdapterFundsHistory(getApplicationContext(), fundsHistoryArrayList);

        rvFundsHistory.setHasFixedSize(true);
        rvFundsHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvFundsHistory.setAdapter(adapterFundsHistory);

        // Without a connection only the dialog is shown and no page is loaded. Scrolling won't
        // load one either, since the list is empty and totalPages is still 0.
        if (CommonUtils.isConnected()) {
            getFundsHistory();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

        // Loads the next page once the list is scrolled to its last item
        rvFundsHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All must hold: the last row is fully visible, no page is loading, and a page
                // after currentPage is within the totalPages from the latest response.
                if (isLastItemDisplaying(recyclerView) && !isLoading && currentPage < totalPages) {
                    // Raised before the call so the request URL carries the new page. With
                    // totalPages 3, two scrolls fetch pages 2 and 3; then 3 < 3 stops further
                    // loads.
                    ++currentPage;
                    getFundsHistory();
                }
            }
        });
    }

    /**
     * True only when the adapter has rows and the last one is completely visible; a partly shown
     * last row gives false, so loading waits until it is fully on screen.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        boolean isLastItemShown = false;
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            // The cast holds because onCreate installs a LinearLayoutManager.
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                isLastItemShown = true;
            }
        }
        return isLastItemShown;
    }

    /**
     * Posts with a null body and all parameters in the query string: user id, page and access
     * token from mPrefManager, plus type=fund.
     */
    private void getFundsHistory() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        isLoading = true;
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=fund" + "&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()),
                null,
                response -> {
                    // response
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                    try {
                        JSONArray fundsHistory = response.getJSONArray("records");
                        // Read again from every response, so the scroll check always uses the
                        // latest page count.
                        totalPages = response.getInt("totoalPages");
                        // Rows are appended, so page n lands after pages 1 to n-1. A record
                        // missing any of these keys throws JSONException, which the catch below
                        // handles by ending the loop.
                        for (int i = 0; i < fundsHistory.length(); i++) {
                            FundsHistory history = new FundsHistory();
                            JSONObject jsonObject = fundsHistory.getJSONObject(i);
                            history.setId(jsonObject.getString("id"));
                            history.setTrans_type(jsonObject.getString("trans_type"));
                            history.setAmount(jsonObject.getString("amount"));
                            history.setType(jsonObject.getString("type"));
                            history.setStatus(jsonObject.getString("status"));
                            history.setRemark(jsonObject.getString("remark"));
                            history.setDate(jsonObject.getString("date"));
                            history.setTime(jsonObject.getString("time"));
                            fundsHistoryArrayList.add(history);
                        }

                        adapterFundsHistory.notifyDataSetChanged();

                        // Shows the empty text whenever the list is still empty after a response,
                        // for example page 1 with zero records.
                        setNoTransactionAvailable();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network error the list and empty-state views stay as they were; the
                    // spinner is hidden, and currentPage steps back so the next scroll asks again.
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                    currentPage--;
                    Log.e(TAG, error.toString());
                }
        );
        queue.add(postRequest);
        // Gives each attempt a 15000 ms timeout, with Volley's default retry count and backoff
        // multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void setNoTransactionAvailable() {
        if (fundsHistoryArrayList.size() == 0) {
            rvFundsHistory.setVisibility(View.GONE);
            tvNoFundHistoryFound.setVisibility(View.VISIBLE);
        } else {
            rvFundsHistory.setVisibility(View.VISIBLE);
            tvNoFundHistoryFound.setVisibility(View.GONE);
        }
    }
}
