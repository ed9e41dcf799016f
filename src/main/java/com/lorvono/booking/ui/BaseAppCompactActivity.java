/*
 * Base activity that gives its subclasses shared preference helpers, a close-on-broadcast hook,
 * toolbar wiring, navigation and keyboard helpers. onCreate registers a local receiver for the
 * close action that FCMService sends for crash_app, and onDestroy unregisters it. As a result,
 * every created and not yet destroyed subclass finishes when that broadcast arrives. Subclasses
 * must call the toolbar setup methods after their layout is set, because the views are looked up
 * by id in the current content.
 */
package com.lorvono.booking.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.receiver.SmsBroadcastReceiver;
import com.lorvono.booking.utils.PermissionPrefUtils;
import com.lorvono.booking.utils.PreferenceUtils;

import java.util.Objects;

public class BaseAppCompactActivity extends AppCompatActivity {

    protected PreferenceUtils mPrefManager;
    protected PermissionPrefUtils mPermissionPrefManager;
    /**
     * Holds this instance so the helpers below can use it as a Context.
     */
    protected BaseAppCompactActivity mActivity;
    protected SmsBroadcastReceiver smsBroadcastReceiver;
    LocalBroadcastManager mLocalBroadcastManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mActivity = this;

        // Both helpers are built on the application context rather than on this activity.
        mPrefManager = new PreferenceUtils(App.getInstance());
        mPermissionPrefManager = new PermissionPrefUtils(App.getInstance());

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.action.close");
        // Registered here and removed in onDestroy; this pairing keeps the receiver from outliving
        // the activity.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.action.close")) {
                // Finishes only this activity, but every registered subclass instance gets the
                // same broadcast, so all of them close.
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Method to setup the toolbar
     *
     * @param listener - interface for communication of fragments with activity, defines all the ui components of toolbar
     */
    protected void setUpToolbar(ToolbarListener listener) {
        try {

            TextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
            // Selecting the title lets a marquee-ellipsized TextView scroll. If the layout has no
            // tvToolbarTitle, this call throws, the catch logs it, and the listener is never
            // called.
            tvToolbarTitle.setSelected(true);
            AppCompatImageView ivIcon = findViewById(R.id.ivIcon);

            RelativeLayout rlUserWalletAmount = findViewById(R.id.rlUserWalletAmount);
            TextView tvWalletAmount = findViewById(R.id.tvWalletBalance);

            // The other three views are not dereferenced first, so any of them missing from the
            // layout reaches the listener as null.
            if (listener != null)
                listener.onToolBarSetup(ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Method to setup the toolbar for Dashboard fragment
     *
     * @param listener - interface for communication of fragments with activity, defines all the ui components of toolbar
     */
    protected void setUpDashboardToolbar(DashboardToolbarListener listener) {
        try {

            AppCompatImageView ivNavigationMenu = findViewById(R.id.ivNavigationMenu);
            TextView tvWalletAmount = findViewById(R.id.tvWalletBalance);
            RelativeLayout rlUserWalletAmount = findViewById(R.id.rl_wallet);

            // Nothing is dereferenced before this call, so missing views reach the listener as
            // null rather than being caught.
            if (listener != null)
                listener.onToolBarSetup(ivNavigationMenu, tvWalletAmount, rlUserWalletAmount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startActivityOnTop(Intent intent, boolean shouldFinish) {

        // With shouldFinish, the flags clear the whole task, so the started activity becomes the
        // only one in it, and this activity is finished as well.
        if (shouldFinish)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);

        if (shouldFinish)
            finish();

        // Called after startActivity and finish so the fade applies to that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Method to start an activity on top of the history of activities
     *
     * @param className    - class of the activity to start
     * @param shouldFinish - boolean variable for whether the current activity need to be finish or not
     */
    public void startActivityOnTop(Class<?> className, boolean shouldFinish) {

        // Behaves like the Intent overload, building an explicit intent for the class from this
        // activity.
        Intent intent = new Intent(mActivity, className);
        if (shouldFinish)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);

        if (shouldFinish)
            finish();

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Method to hide keyboard
     */
    protected void hideKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocusedView = mActivity.getCurrentFocus();

        // When nothing is focused, a fresh unattached View stands in so getWindowToken can be
        // called without a null check; its token is null.
        if (currentFocusedView == null) {
            currentFocusedView = new View(mActivity);
        }

        Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow
                (currentFocusedView.getWindowToken(), 0);
    }


    /**
     * Interface to setup the toolbar for fragments
     */
    public interface ToolbarListener {
        /**
         * Receives the toolbar views found by setUpToolbar, any of which is null when absent from
         * the layout.
         */
        void onToolBarSetup(AppCompatImageView ivIcon, TextView tvToolbarTitle, RelativeLayout rlUserWalletAmount, TextView tvWalletAmount);
    }

    /**
     * Interface to setup the toolbar for Dashboard fragment
     */
    public interface DashboardToolbarListener {
        /**
         * Receives the dashboard toolbar views found by setUpDashboardToolbar, which may be null
         * when absent from the layout.
         */
        void onToolBarSetup(AppCompatImageView ivNavigationMenu, TextView tvWalletAmount, RelativeLayout rlUserWalletAmount);
    }
}
