/*
 * Shows one game's bet-type menu and passes the chosen type on to the screen that takes the bet.
 * onCreate reads an optional serialized game record from the "bundle" extra and titles the toolbar
 * from it, or uses a fixed title when there is none. Each click handler builds a new intent with
 * that same record under "game_info" in a nested bundle and a "game_type" string. The five digit
 * and patti types start BettingDashboardActivity and the two sangam types start SangamActivity.
 * Every handler then finishes this screen.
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

public class OpenGameDashboardActivity extends BaseAppCompactActivity {

    /**
     * Stays null when the launching intent has no "bundle" extra; every handler then passes null
     * as "game_info".
     */
    MatkaGameInfo matkaGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("bundle")) {
            // requireNonNull throws if "bundle" exists but does not hold a Bundle, and the cast
            // throws if "game_info" holds another type.
            matkaGameInfo = (MatkaGameInfo) Objects.requireNonNull(intent.getBundleExtra("bundle")).getSerializable("game_info");
        }
        // The base class hands over its toolbar views; the wallet amount is hidden on this screen
        // and the icon acts as back.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            if (matkaGameInfo != null) {
                // The title is the game's name, a space and the dashboard string.
                tvToolbarTitle.setText(String.format("%s %s", matkaGameInfo.getName(), getString(R.string.dashboard)));
            } else {
                tvToolbarTitle.setText(getString(R.string.kuber_starline_dashboard));
            }
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        // Target screens read the record from the nested "bundle" extra and the bet type from the
        // top-level "game_type" extra, so both keys must stay in step with them.
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
        // Finishing after the start removes this menu from the back stack, so back from the
        // betting screen skips it.
        finish();
    }

    @OnClick(R.id.btn_jodi)
    void onJodiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "JODI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_double_patti)
    void onSingleDoublePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_triple_patti)
    void onSingleTriplePatti() {
        Intent intent = new Intent(mActivity, BettingDashboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_half_sangam)
    void onHalfSangamClick() {
        // Sangam bets go to a separate screen but use the same extras layout; only the activity
        // and the "game_type" value differ.
        Intent intent = new Intent(mActivity, SangamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "HALF_SANGAM");
        startActivityOnTop(intent, false);
        finish();
    }

    @OnClick(R.id.btn_full_sangam)
    void onFullSangamClick() {
        Intent intent = new Intent(mActivity, SangamActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", matkaGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "FULL_SANGAM");
        startActivityOnTop(intent, false);
        finish();
    }
}
