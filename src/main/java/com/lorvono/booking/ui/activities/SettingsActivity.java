/*
 * Binds four switches to stored flags: each starts from the saved value and writes every change
 * straight back. The three notification switches also leave their messaging topic when turned off.
 * Turning one on only stores the flag and subscribes to nothing here.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;

/**
 * Turns the notification categories and MPIN login on and off. DashboardActivity subscribes to
 * each enabled category's topic; turning one off here unsubscribes it.
 */
public class SettingsActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            ivIcon.setOnClickListener(v -> onBackPressed());
            tvToolbarTitle.setText(getString(R.string.settings));
            rlUserWalletAmount.setVisibility(View.GONE);
        });

        SwitchCompat switchMainNotification = findViewById(R.id.switch_main_notification);
        // The saved state is applied before the listener is attached, so showing it neither writes
        // the flag back nor unsubscribes.
        switchMainNotification.setChecked(mPrefManager.isMainNotificationEnabled());
        switchMainNotification.setOnCheckedChangeListener((button, checked) -> {
            mPrefManager.putMainNotificationEnabled(checked);
            // The topic names here must match the subscribed names exactly, because a different
            // spelling would leave the device on the original topic.
            unsubscribeWhenOff(checked, "main_notification");
        });

        SwitchCompat switchGameNotification = findViewById(R.id.switch_game_notification);
        switchGameNotification.setChecked(mPrefManager.isGameNotificationEnabled());
        switchGameNotification.setOnCheckedChangeListener((button, checked) -> {
            mPrefManager.putGameNotificationEnabled(checked);
            unsubscribeWhenOff(checked, "game_notification");
        });

        SwitchCompat switchStarlineNotification = findViewById(R.id.switch_starline_notification);
        switchStarlineNotification.setChecked(mPrefManager.isStarlineNotificationEnabled());
        switchStarlineNotification.setOnCheckedChangeListener((button, checked) -> {
            mPrefManager.putStarlineNotificationEnabled(checked);
            unsubscribeWhenOff(checked, "starline_notification");
        });

        SwitchCompat switchMPinLogin = findViewById(R.id.switch_mpin_login);
        switchMPinLogin.setChecked(mPrefManager.isMPinLoginEnabled());
        // MPIN login only stores its flag, and no topic is involved.
        switchMPinLogin.setOnCheckedChangeListener((button, checked) ->
                mPrefManager.putMPinLoginEnabled(checked));
    }

    private void unsubscribeWhenOff(boolean checked, String topic) {
        if (!checked) {
            // The returned Task is not observed, so the switch's flag is already stored whatever
            // the unsubscribe's outcome.
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }
}
