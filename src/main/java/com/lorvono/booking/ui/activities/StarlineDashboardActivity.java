/*
 * Lists starline games in a two-column grid, loaded by a POST to the server that also returns the
 * wallet balance shown in the toolbar. The list reloads each time the screen resumes and on
 * pull-to-refresh, both only after a connectivity check. The one ArrayList is shared with the
 * adapter and refilled in place by getStarlineGames. A tapped game is serialized into the intent
 * for StarlineGameDashboardActivity, and two text links open the chart and the result history.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.adapters.AdapterStarlineGames;
import com.lorvono.booking.model.StarlineGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarlineDashboardActivity extends BaseAppCompactActivity implements AdapterStarlineGames.StarlineButtonPlayClick, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_starline_games)
    RecyclerView rvStarlineGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Assigned in the toolbar setup callback; the load response writes the balance into it.
     */
    TextView tvWalletBalance;
    /**
     * Used both as the log tag and as the Volley request tag, so cancelAll(TAG) stops only this
     * screen's game request.
     */
    private String TAG = "StarlineDashboardActivity";
    AdapterStarlineGames adapterStarlineGames;
    ArrayList<StarlineGameInfo> starlineGameInfoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_dashboard);
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {

            ivIcon.setOnClickListener(view -> onBackPressed());
            this.tvWalletBalance = tvWalletAmount;
            tvToolbarTitle.setText(getString(R.string.starlinne_dashboard));
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);
        // Created once and handed to the adapter; it is always changed in place (clear and add),
        // never replaced, so the adapter keeps seeing the same list.
        starlineGameInfoArrayList = new ArrayList<>();
        adapterStarlineGames = new AdapterStarlineGames(mActivity, starlineGameInfoArrayList, this);
        // Two cards per row.
        rvStarlineGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvStarlineGames.setAdapter(adapterStarlineGames);
    }

    @OnClick(R.id.tv_starline_chart)
    void onStarlineChartClick() {
        startActivityOnTop(StarlineChartActivity.class, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than only in onCreate means the list and balance are fetched again
        // whenever the user comes back to this screen.
        if (CommonUtils.isConnected()) {
            getStarlineGames();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    @OnClick(R.id.tv_starline_view_history)
    void tvStarlineViewHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        // The history screen receives the starline history string under "history_type".
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    private void getStarlineGames() {

        mProgressBar.setVisibility(View.VISIBLE);
        // The list is cleared before each request so a reload replaces the old entries instead of
        // extending them, and the adapter is told at once. A load still on its way is cancelled,
        // so that only one fills the list.
        starlineGameInfoArrayList.clear();
        adapterStarlineGames.notifyDataSetChanged();
        RequestQueue queue = App.getInstance().getRequestQueue();
        queue.cancelAll(TAG);
        // Request body: the user id and access token kept in preferences.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid",  mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("starline_games_v2.php"), jsonObject,
                response -> {
                    Log.d(TAG, mPrefManager.getBaseUrl1().concat("starline_games_v2.php") + " " + response.toString());
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        JSONObject jsonObjectUserInfo = response.getJSONObject("user_details");
                        tvWalletBalance.setText("\u20b9" + jsonObjectUserInfo.getString("balance"));
                        JSONArray jsonArray = response.getJSONArray("starline_games");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            StarlineGameInfo starlineGameInfo = new StarlineGameInfo();
                            JSONObject jsonObjectStarlineGame = jsonArray.getJSONObject(i);
                            starlineGameInfo.setId(jsonObjectStarlineGame.getString("id"));
                            starlineGameInfo.setName(jsonObjectStarlineGame.getString("name"));
                            starlineGameInfo.setResult(jsonObjectStarlineGame.getString("result"));
                            starlineGameInfo.setTime(jsonObjectStarlineGame.getString("time"));
                            starlineGameInfo.setMsg(jsonObjectStarlineGame.getString("msg"));
                            starlineGameInfo.setDate(jsonObjectStarlineGame.getString("date"));
                            starlineGameInfo.setIs_betting_on(jsonObjectStarlineGame.getString("is_betting_on"));
                            // Every game gets the same balance copied in, so the serialized game
                            // passed on carries the balance as of this load.
                            starlineGameInfo.setUser_wallet_balance(jsonObjectUserInfo.getString("balance"));
                            starlineGameInfoArrayList.add(starlineGameInfo);
                        }
                        // The adapter is refreshed once after all games are added, not per item.
                        adapterStarlineGames.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a failed request the bar is hidden and the error only logged; the list
                    // stays cleared.
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(TAG, error.toString());
                }
        );
        // The tag is what lets the next call's cancelAll(TAG) find and cancel this request.
        jsonObjectRequest.setTag(TAG);
        queue.add(jsonObjectRequest);
        // 15000 ms initial timeout, with Volley's default retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    @Override
    public void onStarlineButtonPlayClick(StarlineGameInfo starlineGameInfo) {
        // The game goes in a Bundle under "game_info", and that Bundle goes in the intent as
        // "bundle"; StarlineGameDashboardActivity reads it back with the same two keys.
        Intent intent = new Intent(mActivity, StarlineGameDashboardActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, then runs the same connectivity check as onResume; the spinner is stopped
        // right after the request is queued, not when its response arrives.
        new Handler().postDelayed(() -> {

            if (CommonUtils.isConnected()) {
                getStarlineGames();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
            swipeRefreshLayout.setRefreshing(false);
        }, 2000);

    }
}
