/*
 * Offers four bet types for one game. onCreate reads an optional MatkaGameInfo from the "bundle"
 * extra and titles the toolbar with its name, or with a fixed dashboard title when no game info is
 * present. Each click handler passes that game info to BettingDashboardActivity with its own
 * "game_type" string, then finishes this screen.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.model.MatkaGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;

import java.util.Objects;

public class CloseGameDashboardActivity extends BaseAppCompactActivity {

    private String TAG = CloseGameDashboardActivity.class.getSimpleName();
    /**
     * Stays null when the intent has no "bundle" extra, and the handlers then forward null under
     * "game_info".
     */
    MatkaGameInfo matkaGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_close_game_dashboard);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // requireNonNull throws only if the "bundle" extra exists but is null. A bundle without
        // "game_info" leaves matkaGameInfo null.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
        }

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);

            if (matkaGameInfo != null)
                tvToolbarTitle.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            else
                tvToolbarTitle.setText(getString(R.string.kuber_starline_dashboard));

            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @OnClick(R.id.single_ank)
    void onSingleAnkClick() {
        // Uses the same "bundle" and "game_info" keys that onCreate reads, and a fresh Bundle on
        // each click.
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");
        // finish after starting the next screen takes this one off the back stack, so Back from
        // the betting screen does not return here.
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        // Differs from onSingleAnkClick only in the "game_type" value it sends.
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.single_double_patti)
    void onSingleDoublePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        // Differs from onSingleAnkClick only in the "game_type" value it sends.
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.single_triple_patti)
    void onSingleTriplePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        // Differs from onSingleAnkClick only in the "game_type" value it sends.
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }
}
