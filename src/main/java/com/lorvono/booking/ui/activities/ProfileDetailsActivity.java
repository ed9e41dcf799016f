/*
 * Shows the profile details screen with a toolbar and two buttons that open the bank details and
 * change password screens. ButterKnife.bind connects the buttons to the handlers below. Unlike the
 * game dashboard, these handlers do not finish this screen, so back returns here.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

public class ProfileDetailsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_details);
        ButterKnife.bind(this);
        // The wallet amount is hidden, and the toolbar icon acts as back.
        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.profile_details));
            ivIcon.setOnClickListener(v -> onBackPressed());

        });
    }

    @OnClick(R.id.btnBankDetails)
    void onBankDetailsClick() {
        startActivityOnTop(AddBankDetailsActivity.class, false);
    }

    @OnClick(R.id.btnChangePassword)
    void onChangePasswordClick() {
        startActivityOnTop(ChangePasswordActivity.class, false);
    }
}
