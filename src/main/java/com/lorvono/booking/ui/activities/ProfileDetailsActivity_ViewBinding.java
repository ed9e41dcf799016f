/*
 * Wires the profile screen's bank details and change password buttons to the activity's handlers
 * through debouncing listeners, which drop rapid repeated taps. unbind detaches both listeners.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class ProfileDetailsActivity_ViewBinding implements Unbinder {
    private ProfileDetailsActivity target;

    private View bankDetailsView;
    private View changePasswordView;

    /**
     * With no source view given, the buttons are looked up in the window's decor view.
     */
    public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileDetailsActivity_ViewBinding(ProfileDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id, naming onBankDetailsClick in the message.
        view = Utils.findRequiredView(source, R.id.btnBankDetails, "method 'onBankDetailsClick'");
        bankDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBankDetailsClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onChangePasswordClick'");
        changePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        // No target fields are bound here, so no local copy of target is needed before clearing
        // it; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        bankDetailsView.setOnClickListener(null);
        bankDetailsView = null;
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
