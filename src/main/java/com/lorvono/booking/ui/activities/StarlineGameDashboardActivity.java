/*
 * Shows the betting menu for one starline game received from the previous screen, and titles the
 * toolbar with that game's name. Each of the four buttons opens StarlineBettingDasboardActivity
 * with the same game and a different game_type string: SINGLE, SINGLE_PATTI, DOUBLE_PATTI or
 * TRIPLE_PATTI. The game field is set once in onCreate and read by all four click handlers.
 */
package com.lorvono.booking.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.model.StarlineGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;

import java.util.Objects;

public class StarlineGameDashboardActivity extends BaseAppCompactActivity {

    StarlineGameInfo starlineGameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline_game_dashboard);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without a "bundle" extra the game stays null: the title is left unset and every button
        // passes a null game on. requireNonNull throws if the extra exists but is not a Bundle.
        if (intent.hasExtra("bundle")) {
            Bundle bundle = intent.getBundleExtra("bundle");
            starlineGameInfo = (StarlineGameInfo) Objects.requireNonNull(bundle).getSerializable("game_info");
        }
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {

            rlUserWalletAmount.setVisibility(View.GONE);
            ivIcon.setOnClickListener(view -> onBackPressed());
            if (starlineGameInfo != null)
                tvToolbarTitle.setText(String.format("%s %s", starlineGameInfo.getName(), getString(R.string.dashboard)));
        });
    }

    @OnClick(R.id.btn_single_ank)
    void onSingleAnkClick() {
        // Same two-level layout as the sender uses: the game under "game_info" inside the "bundle"
        // extra, with game_type beside it.
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_single_patti)
    void onSinglePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "SINGLE_PATTI");
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_double_patti)
    void onDoublePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "DOUBLE_PATTI");
        startActivityOnTop(intent, false);

    }

    @OnClick(R.id.btn_triple_patti)
    void onTriplePattiClick() {
        Intent intent = new Intent(mActivity, StarlineBettingDasboardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("game_info", starlineGameInfo);
        intent.putExtra("bundle", bundle);
        intent.putExtra("game_type", "TRIPLE_PATTI");
        startActivityOnTop(intent, false);
    }
}
