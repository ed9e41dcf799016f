/*
 * Menu screen with four buttons, each opening a history screen. The bid history and starline bid
 * history buttons both open BiddingHistoryActivity, and the starline result button opens
 * ResultHistoryActivity. Each of these passes a "history_type" extra taken from string resources.
 * The fund request button opens FundsHistoryActivity without extras. The click methods are wired
 * by the generated HistoryActivity_ViewBinding.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class HistoryActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must follow setContentView, since binding attaches the @OnClick handlers to buttons in
        // the inflated layout.
        ButterKnife.bind(this);
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.history));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

    }


    /**
     * Package-private so the binding class can call it from its click listener.
     */
    @OnClick(R.id.btn_bid_history)
    void onBidHistoryClick() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        // The extra's value is a resource string, so it follows the device's language setting.
        intent.putExtra("history_type", getString(R.string.bidding_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_bid_history)
    void onStarlineBidHistory() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        // Same key and target screen as the bid history button; only the string value differs.
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_result_history)
    void onStarlineResultHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        // The starline_history string also serves as the type for ResultHistoryActivity.
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_fund_request_history)
    void onFundRequestHistory() {
        startActivityOnTop(FundsHistoryActivity.class, false);
    }

}
