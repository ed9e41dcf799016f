/*
 * Shows a vertical list of top winners that is fetched once, when the screen is created. onCreate
 * binds the views and sets up the toolbar. It then gives the adapter the same ArrayList that the
 * response handler later fills, and starts the request. The handler appends one TopFiveWinners per
 * record and then tells the adapter to redraw.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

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
import com.lorvono.booking.adapters.AdapterTopFiveWinners;
import com.lorvono.booking.model.TopFiveWinners;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopWinnersActivity extends BaseAppCompactActivity {

    private String TAG = TopWinnersActivity.class.getSimpleName();
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rv_top_five_winners)
    RecyclerView rvTopFiveWinners;

    /**
     * Adapter and list share one ArrayList, so rows added to topFiveWinnersArrayList appear only
     * after notifyDataSetChanged.
     */
    AdapterTopFiveWinners adapterTopFiveWinners;
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_winners);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText("Top Winners");
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

        // The list and adapter must exist before getTopFiveWinners runs, because the response
        // callback writes into both.
        this.topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity, topFiveWinnersArrayList);
        rvTopFiveWinners.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvTopFiveWinners.setAdapter(adapterTopFiveWinners);

        getTopFiveWinners();
    }

    /**
     * Sends a POST with a null JSON body, carrying the user id and access token from mPrefManager
     * in the query string. Volley delivers both callbacks on the main thread, so they can touch
     * views directly.
     */
    private void getTopFiveWinners() {

        RequestQueue queue = App.getInstance().getRequestQueue();
        String url = mPrefManager.getBaseUrl1().concat("top_5_winner.php?user_id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, response -> {
            // The progress bar is hidden on both the response path and the error path.
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, response.toString());
            try {
                // Every record must carry id, username, amount, open_days, game_name and digit. A
                // missing key, or a missing records array, throws JSONException, which is printed
                // and ends parsing.
                JSONArray jsonArray = response.getJSONArray("records");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    TopFiveWinners topFiveWinners = new TopFiveWinners();
                    topFiveWinners.setUserId(object.getString("id"));
                    topFiveWinners.setUserName(object.getString("username"));
                    topFiveWinners.setWinningAmount(object.getString("amount"));
                    topFiveWinners.setOpenDays(object.getString("open_days"));
                    topFiveWinners.setGameName(object.getString("game_name"));
                    topFiveWinners.setDigit(object.getString("digit"));
                    topFiveWinnersArrayList.add(topFiveWinners);
                }
                adapterTopFiveWinners.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            // Errors are only logged, and the list is left as it was.
            Log.d(TAG, error.toString());
        });
        // add it to the RequestQueue
        queue.add(jsonObjectRequest);
        // The timeout is 15 times AppConstants.SECOND_MILLIS, with Volley's default retry count
        // and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * AppConstants.SECOND_MILLIS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
