/*
 * Wires HistoryActivity's four buttons to its click methods and undoes the wiring. The constructor
 * finds each required button under the root and keeps a reference to it. It then sets a
 * DebouncingOnClickListener whose doClick calls the matching activity method. unbind uses the
 * stored references to remove the listeners and can run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View bidHistoryButton;
    private View starlineBidHistoryButton;
    private View starlineResultHistoryButton;
    private View fundRequestHistoryButton;


    public HistoryActivity_ViewBinding(HistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        // Reused for each of the four lookups in turn.
        View viewHolder;
        viewHolder = Utils.findRequiredView(source, R.id.btn_bid_history, "method 'onBidHistoryClick'");
        bidHistoryButton = viewHolder;
        // The debouncing listener ignores rapid repeat taps, so a double tap opens the screen
        // once.
        viewHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the activity passed to the constructor, captured by the lambda, not
                // this.target.
                target.onBidHistoryClick();
            }
        });

        viewHolder = Utils.findRequiredView(source, R.id.btn_starline_bid_history, "method 'onStarlineBidHistory'");
        starlineBidHistoryButton = viewHolder;
        viewHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarlineBidHistory();
            }
        });

        viewHolder = Utils.findRequiredView(source, R.id.btn_starline_result_history, "method 'onStarlineResultHistory'");
        starlineResultHistoryButton = viewHolder;
        viewHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStarlineResultHistory();
            }
        });

        viewHolder = Utils.findRequiredView(source, R.id.btn_fund_request_history, "method 'onFundRequestHistory'");
        fundRequestHistoryButton = viewHolder;
        viewHolder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFundRequestHistory();
            }
        });

    }

    @Override
    public void unbind() {
        // Only view listeners are cleared here, so no local copy of the activity is needed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous class that holds the activity.
        bidHistoryButton.setOnClickListener(null);
        bidHistoryButton = null;
        starlineBidHistoryButton.setOnClickListener(null);
        starlineBidHistoryButton = null;
        starlineResultHistoryButton.setOnClickListener(null);
        starlineResultHistoryButton = null;
        fundRequestHistoryButton.setOnClickListener(null);
        fundRequestHistoryButton = null;

    }
}
