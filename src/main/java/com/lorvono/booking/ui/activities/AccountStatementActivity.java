/*
 * Shows the user's transaction statement as a paged list loaded from the server's report endpoint.
 * onCreate binds the views, attaches an adapter over accountStatementArrayList and, when
 * connected, requests page 1. A scroll listener requests each later page once the last row is
 * fully visible. Each response appends its records to the shared list, refreshes the adapter and
 * switches between the list and the empty message. isLoading, currentPage and totalPages work
 * together so that only one page request runs at a time and the page number stays in step with
 * what has loaded.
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
import com.lorvono.booking.adapters.AdapterAccountStatement;
import com.lorvono.booking.model.AccountStatement;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountStatementActivity extends BaseAppCompactActivity {

    private String TAG = "AccountStatementActivity";

    @BindView(R.id.rv_account_statement) RecyclerView rvAccountStatement;
    @BindView(R.id.tv_no_statement_found) TextView tvNoStatementFound;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    /**
     * This list is shared by reference with the adapter. Rows are only ever appended, so every
     * page that has loaded stays on screen.
     */
    ArrayList<AccountStatement> accountStatementArrayList;
    AdapterAccountStatement adapterAccountStatement;
    /**
     * The 1-based page number sent in the query. It is raised before each follow-on request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Set from each successful response. It stays 0 until the first page arrives, so the scroll
     * check (currentPage 1 < 0) cannot ask for page 2 before then.
     */
    private int totalPages;
    /** True while a page request is on its way, so that no second one starts beside it. */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_statement);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.account_statement));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        accountStatementArrayList = new ArrayList<>();
        // The adapter reads the same list instance, so appending to the list and calling
        // notifyDataSetChanged is enough to show new rows.
        adapterAccountStatement = new AdapterAccountStatement(getApplicationContext(), accountStatementArrayList);
        rvAccountStatement.setHasFixedSize(true);
        rvAccountStatement.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvAccountStatement.setAdapter(adapterAccountStatement);

        // Only page 1 is requested here. With no connection the list stays empty, and the scroll
        // check never passes on an empty adapter, so this screen makes no later attempt.
        if (CommonUtils.isConnected()) {
            getAccountStatementDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }

        // Load the next page once the list is scrolled to its end
        rvAccountStatement.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll-state change that passes this check advances currentPage by one and
                // sends a request, once the earlier request has finished. With totalPages = 3, the
                // check passes while currentPage is 1 or 2.
                if (isLastItemDisplaying(recyclerView) && !isLoading
                        && currentPage < totalPages) {
                    ++currentPage;
                    getAccountStatementDetails();
                }
            }
        });
    }


    /**
     * Returns true only when the adapter has items and the last adapter position is completely
     * visible. For example, with 20 items a last fully visible position of 19 gives true and 18
     * gives false. NO_POSITION is returned when no row is fully visible.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (Objects.requireNonNull(recyclerView.getAdapter()).getItemCount() != 0) {
            // The cast relies on the LinearLayoutManager that onCreate installs.
            int lastVisibleItemPosition = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
            return lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1;
        }
        return false;
    }

    /**
     * Sends a GET for the current page with the user id, type=transaction and the access token.
     * isLoading is set before the send so the scroll listener cannot start an overlapping request.
     */
    private void getAccountStatementDetails() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        isLoading = true;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("report.php?usr_id=" + mPrefManager.getUserId() + "&type=transaction&page=" + currentPage + "&api_access_token=" + mPrefManager.getAccessToken()), null,
                response -> {
                    mProgressBar.setVisibility(View.GONE);
                    isLoading = false;
                    try {
                        JSONArray jsonArray =  response.getJSONArray("records");
                        // The page count is read from the key "totoalPages". If that key is
                        // missing, getInt throws before the loop starts, so none of this page's
                        // records are added and the adapter is not notified.
                        totalPages = response.getInt("totoalPages");
                        // Each record's eight string fields are copied into a new
                        // AccountStatement. A missing key throws part-way through, which leaves
                        // earlier rows of the page in the list but skips the notify and the
                        // empty-state update.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            AccountStatement accountStatement   =   new AccountStatement();
                            JSONObject jsonObject   =   jsonArray.getJSONObject(i);
                            accountStatement.setId(jsonObject.getString("id"));
                            accountStatement.setNarration(jsonObject.getString("narration"));
                            accountStatement.setDigit(jsonObject.getString("digit"));
                            accountStatement.setTrans_type(jsonObject.getString("trans_type"));
                            accountStatement.setAmount(jsonObject.getString("amount"));
                            accountStatement.setBalance(jsonObject.getString("balance"));
                            accountStatement.setDate(jsonObject.getString("date"));
                            accountStatement.setTime(jsonObject.getString("time"));
                            accountStatementArrayList.add(accountStatement);
                        }
                        adapterAccountStatement.notifyDataSetChanged();
                        setNoTransactionAvailable();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // Errors hide the progress bar and log. currentPage was already advanced before the
            // request; stepping it back lets the next scroll to the end ask for this page again.
            mProgressBar.setVisibility(View.GONE);
            isLoading = false;
            currentPage--;
            Log.e(TAG, error.toString());
        });
        queue.add(jsObjRequest);
        // Gives each attempt a 15-second timeout and keeps Volley's default retry count and
        // backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    /**
     * Called only after a page parses successfully. An empty list hides the RecyclerView and shows
     * the "no statement" text; any rows swap the two.
     */
    void setNoTransactionAvailable() {
        if (accountStatementArrayList.size() == 0) {
            rvAccountStatement.setVisibility(View.GONE);
            tvNoStatementFound.setVisibility(View.VISIBLE);
        } else {
            rvAccountStatement.setVisibility(View.VISIBLE);
            tvNoStatementFound.setVisibility(View.GONE);
        }
    }

}
