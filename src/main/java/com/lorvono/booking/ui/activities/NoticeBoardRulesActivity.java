/*
 * Shows the notice board and rules screen from its layout. It only sets up the toolbar, with a
 * back action and the notice board title, and hides the wallet amount area because no balance is
 * shown here.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.view.View;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class NoticeBoardRulesActivity extends BaseAppCompactActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_rules);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.notice_board_rules));
            rlUserWalletAmount.setVisibility(View.GONE);

        });
    }
}
