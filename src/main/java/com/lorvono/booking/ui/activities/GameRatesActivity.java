/*
 * Shows the payout rate for each game type, fetched from the server every time the screen returns
 * to the foreground. onCreate inflates the layout, binds the views and sets up the toolbar.
 * onResume either sends one GET request or, when offline, shows the no-internet dialog. The JSON
 * response must hold "main", "starline" and "jackpot" arrays. Each entry in the main and starline
 * arrays is matched by its "game" name, and its "rate" text is written into the matching view. The
 * progress bar is hidden on success or failure.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on the base activity for setUpToolbar and mPrefManager, which supplies the base URL and
 * access token.
 */
public class GameRatesActivity extends BaseAppCompactActivity {

    /**
     * These fields are package-private so the generated GameRatesActivity_ViewBinding in the same
     * package can assign them when ButterKnife.bind runs.
     */
    @BindView(R.id.tv_single_digit_price)
    TextView tvSingleDigitPrice;
    @BindView(R.id.tv_jodi_digit_price)
    TextView tvJodiDigitPrice;
    @BindView(R.id.tv_single_panna_price)
    TextView tvSinglePannaPrice;
    @BindView(R.id.tv_double_panna_price)
    TextView tvDoublePannaPrice;
    @BindView(R.id.tv_triple_panna_price)
    TextView tvTriplePannaPrice;
    @BindView(R.id.tv_half_sangam_price)
    TextView tvHalfSangamPrice;
    @BindView(R.id.tv_full_sangam_price)
    TextView tvFullSangamPrice;
    @BindView(R.id.tv_starline_single_digit_price)
    TextView tvStarlineSingleDigitPrice;
    @BindView(R.id.tv_starline_single_panna_price)
    TextView tvStarlineSinglePannaPrice;
    @BindView(R.id.tv_starline_double_panna_price)
    TextView tvStarlineDoublePannaPrice;
    @BindView(R.id.tv_starline_triple_panna_price)
    TextView tvStarlineTriplePannaPrice;

    /**
     * This class only ever hides the progress bar, in both the success and error callbacks; it
     * never makes it visible.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Tag used when logging request errors.
     */
    String TAG = "GameRatesActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_rates_layout);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // The toolbar icon acts as back, and the wallet amount area is hidden on this screen.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.game_rates));
            rlUserWalletAmount.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the rates whenever the screen comes
        // back. When offline, the views keep whatever text they already show.
        if (CommonUtils.isConnected()) {
            getAllGameRates();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Builds the request URL by appending the path and the access token query parameter to the
     * first base URL, then queues the request on the app's shared Volley queue. Volley delivers
     * the response and error lambdas on the main thread, so they can update views directly.
     */
    private void getAllGameRates() {
        // Each call uses the app's one request queue.
        RequestQueue queue = App.getInstance().getRequestQueue();
        // concat adds no separator, so the base URL must already end with one. For a base "B/" and
        // token "T", the URL is "B/game_rates.php?type=all&api_access_token=T".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                mPrefManager.getBaseUrl1()
                        .concat("game_rates.php?type=all&api_access_token=" + mPrefManager.getAccessToken()),
                null,
                response -> {
                    // The spinner is hidden before parsing starts, so it disappears even if
                    // parsing throws.
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        // getJSONArray throws if a key is absent. A response missing any of the
                        // three arrays therefore fills no views at all.
                        JSONArray mainArray = response.getJSONArray("main");
                        JSONArray starlineArray = response.getJSONArray("starline");
                        JSONArray jackpotArray = response.getJSONArray("jackpot");
                        //Main Game Prices
                        for (int i = 0; i < mainArray.length(); i++) {
                            JSONObject jsonObject = mainArray.getJSONObject(i);
                            switch (jsonObject.getString("game")) {
                                case "Single":
                                    tvSingleDigitPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Jodi":
                                    tvJodiDigitPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Single Patti":
                                    tvSinglePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Double Patti":
                                    tvDoublePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Triple Patti":
                                    tvTriplePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Half Sangam":
                                    tvHalfSangamPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Full Sangam":
                                    tvFullSangamPrice.setText(jsonObject.getString("rate"));
                                    break;
                            }
                        }
                        //Starline Game Prices
                        for (int i = 0; i < starlineArray.length(); i++) {
                            JSONObject jsonObject = starlineArray.getJSONObject(i);
                            switch (jsonObject.getString("game")) {
                                case "Single":
                                    tvStarlineSingleDigitPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Single Patti":
                                    tvStarlineSinglePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Double Patti":
                                    tvStarlineDoublePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                                case "Triple Patti":
                                    tvStarlineTriplePannaPrice.setText(jsonObject.getString("rate"));
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network or HTTP error, the views are left unchanged and only the error
                    // is logged.
                    mProgressBar.setVisibility(View.GONE);
                    Log.e(TAG, error.toString());
                }
        );
        queue.add(jsonObjectRequest);
        // Sets a 15000 ms socket timeout and keeps Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

}
