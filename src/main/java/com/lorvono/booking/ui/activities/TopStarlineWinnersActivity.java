/*
 * Shows the top starline winners in a vertical list, fetched once when the screen is created. The
 * user id and access token go as query parameters on a POST with no body; each entry of the
 * response's records array becomes one TopFiveWinners item in a list shared with the adapter.
 * There is no refresh or reload path.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopStarlineWinnersActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_top_starline_winners)
    RecyclerView rvTopStarlineWinners;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Shared with the adapter and only appended to; the single load in onCreate keeps entries from
     * being added twice.
     */
    ArrayList<TopFiveWinners> topFiveWinnersArrayList;
    AdapterTopFiveWinners adapterTopFiveWinners;
    private String TAG = "TopStarlineWinnersActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_starline_winners);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            // The title is fixed text, not a string resource.
            tvToolbarTitle.setText("Top Starline Winners");
            ivIcon.setOnClickListener(view -> onBackPressed());
        });
        topFiveWinnersArrayList = new ArrayList<>();
        adapterTopFiveWinners = new AdapterTopFiveWinners(mActivity, topFiveWinnersArrayList);
        rvTopStarlineWinners.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvTopStarlineWinners.setAdapter(adapterTopFiveWinners);
        // The one load for this screen; it happens only when the activity is created.
        getTopStarlineWinners();
    }


    private void getTopStarlineWinners() {
        RequestQueue queue = App.getInstance().getRequestQueue();
        // The URL is built as the base URL plus
        // top_winner_starline.php?user_id=<id>&api_access_token=<token>, e.g. id 12 and token abc
        // give "top_winner_starline.php?user_id=12&api_access_token=abc". The values are joined
        // as-is, without URL encoding.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("top_winner_starline.php?user_id=" + mPrefManager.getUserId()
                        + "&api_access_token=" + mPrefManager.getAccessToken()), null,
                response -> {
                    // This class never shows the bar; it is only hidden here and in the error
                    // handler.
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, response.toString());
                    try {
                        // Each record must carry id, username, amount, open_days, game_name and
                        // digit as strings; a missing key throws and ends parsing in the catch
                        // below.
                        JSONArray jsonArray = response.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TopFiveWinners topFiveWinners = new TopFiveWinners();
                            topFiveWinners.setUserId(jsonObject.getString("id"));
                            topFiveWinners.setUserName(jsonObject.getString("username"));
                            topFiveWinners.setWinningAmount(jsonObject.getString("amount"));
                            topFiveWinners.setOpenDays(jsonObject.getString("open_days"));
                            topFiveWinners.setGameName(jsonObject.getString("game_name"));
                            topFiveWinners.setDigit(jsonObject.getString("digit"));
                            topFiveWinnersArrayList.add(topFiveWinners);
                        }
                        // The adapter is told once, after the whole array has been read.
                        adapterTopFiveWinners.notifyDataSetChanged();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On failure the error is only logged and the list stays empty.
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, error.toString());
                }
        );
        queue.add(jsonObjectRequest);
        // 15000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
