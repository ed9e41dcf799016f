/*
 * Shows the jackpot games as a two-column grid and the user's wallet balance in the toolbar. Each
 * resume or pull-to-refresh runs getJackpotGames, which rebuilds the shared list from the server.
 * Once that parse succeeds, it chains getUserDetails to fetch the balance. Both requests use one
 * progress bar and the app-wide Volley queue. The adapter reports a tap on a game's play button
 * through JackpotButtonPlayClick, which opens the betting dashboard for that game, and the history
 * link opens ResultHistoryActivity.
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
import com.lorvono.booking.adapters.AdapterJackpotGames;
import com.lorvono.booking.model.JackpotGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuberJackpotActivity extends BaseAppCompactActivity implements
        AdapterJackpotGames.JackpotButtonPlayClick, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rv_jackpot_games)
    RecyclerView rvJackpotGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    AdapterJackpotGames adapterJackpotGames;
    /**
     * Serves as the log tag and as the Volley request tag. cancelAll in getJackpotGames only works
     * because setTag puts this same value on the games request.
     */
    private String TAG = "KuberJackpotActivity";

    /**
     * Owned here and passed by reference to the adapter, so changes show on screen only after
     * notifyDataSetChanged.
     */
    ArrayList<JackpotGameInfo> jackpotGameInfoArrayList;
    /**
     * The toolbar's wallet text view, handed over by the setUpToolbar callback. getUserDetails
     * writes the balance into it.
     */
    TextView tvWalletBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kuber_jackpot);
        // Must run before rvJackpotGames, swipeRefreshLayout and mProgressBar are used below;
        // until then those fields are null.
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvWalletBalance = tvWalletAmount;
            tvToolbarTitle.setText(getString(R.string.jackpot_dashboard));
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray,
                R.color.colorRed);

        jackpotGameInfoArrayList = new ArrayList<>();
        adapterJackpotGames = new AdapterJackpotGames(mActivity, jackpotGameInfoArrayList, this);
        // Span count 2 lays the cards out two per row. For example, five games fill three rows and
        // the last row holds one card.
        rvJackpotGames.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        rvJackpotGames.setAdapter(adapterJackpotGames);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes both the grid and the balance each time
        // the user comes back from betting or history.
        if (CommonUtils.isConnected()){
            getJackpotGames();
        }else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    @OnClick(R.id.tv_jackpot_view_history)
    void tvJackpotViewHistory(){
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        // The extra's value is a localized string resource, not a fixed code.
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    private void getJackpotGames() {
        // Cleared before each request so a reload never appends to the previous results, and the
        // adapter is told at once. A load still on its way is cancelled, so that only one fills the list.
        jackpotGameInfoArrayList.clear();
        adapterJackpotGames.notifyDataSetChanged();
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        queue.cancelAll(TAG);
        // The URL is the stored base plus jackpot_games.php, with the access token in the query
        // string. The request is a GET with no body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("jackpot_games.php?api_access_token="+mPrefManager.getAccessToken()),
                null, response -> {
            // Hidden before parsing, so a parse failure below still leaves the bar hidden.
            mProgressBar.setVisibility(View.GONE);
            try {
                // Every element of records must carry all six string keys. A missing key throws
                // JSONException, which ends the loop, keeps the items read so far and skips the
                // balance request.
                JSONArray array = response.getJSONArray("records");
                for (int i=0; i<array.length();i++){
                    JackpotGameInfo jackpotGameInfo = new JackpotGameInfo();
                    JSONObject jackpotData = array.getJSONObject(i);
                    jackpotGameInfo.setId(jackpotData.getString("id"));
                    jackpotGameInfo.setName(jackpotData.getString("name"));
                    jackpotGameInfo.setTime(jackpotData.getString("time"));
                    jackpotGameInfo.setMsg(jackpotData.getString("msg"));
                    jackpotGameInfo.setResult(jackpotData.getString("result"));
                    // The server key is is_bidding_on, and its value is stored through
                    // setIs_betting_on.
                    jackpotGameInfo.setIs_betting_on(jackpotData.getString("is_bidding_on"));
                    jackpotGameInfoArrayList.add(jackpotGameInfo);
                }
                adapterJackpotGames.notifyDataSetChanged();

                // The balance is fetched only after the games have parsed, so a failed games load
                // leaves the toolbar balance as it was.
                if (CommonUtils.isConnected()){
                    getUserDetails();
                }else {
                    CommonUtils.showNoInternetDialog(this);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.i(TAG, error.toString());
        });
        // The tag is set before add so that the next cancelAll(TAG) can find this request.
        jsonObjectRequest.setTag(TAG);
        queue.add(jsonObjectRequest);
        // Sets a 15000 ms timeout per try, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(
                new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getUserDetails() {
        // This request carries no tag, so cancelAll(TAG) in getJackpotGames does not stop it.
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the error is only logged, and the request still goes out with the fields
        // set so far.
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sends a POST to profile_details.php with the user id and access token as a JSON body.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                (mPrefManager.getBaseUrl1().concat("profile_details.php")), jsonObject, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                // Shows the balance string as received, after a rupee sign. For example, "250"
                // becomes ₹250. A response without balance only logs the error.
                tvWalletBalance.setText("₹"+response.getString("balance"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e("Error", error.toString());
        });

        requestQueue.add(objectRequest);
        objectRequest.setRetryPolicy(
                new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }

    @Override
    public void onRefresh() {
        // The pull spinner stays for 2000 ms, then the reload starts and the spinner is stopped at
        // once, leaving mProgressBar to show the request in flight. A Handler built with no
        // arguments uses the calling thread's looper, which is the main thread here.
        new Handler().postDelayed(() -> {
            if (CommonUtils.isConnected()){
                getJackpotGames();
            }else {
                CommonUtils.showNoInternetDialog(this);
            }
            swipeRefreshLayout.setRefreshing(false);
        },2000);
    }

    @Override
    public void onJackpotButtonPlayClick(JackpotGameInfo jackpotGameInfo) {
        Intent intent = new Intent(mActivity, JackpotBettingDashboardActivity.class);
        // The game travels as a Serializable inside a nested Bundle. The receiver must first read
        // the bundle extra, then game_info from that bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", jackpotGameInfo);
        intent.putExtra("bundle", bundle);
        startActivityOnTop(intent, false);
    }
}
