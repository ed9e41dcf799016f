/*
 * Lets the user change their password. onChangePasswordClick validates the three fields and checks
 * connectivity, then updatePassword posts the user id, old password and new password as JSON to
 * update_pass_by_oldpass.php. A response with code 200 logs the user out and restarts at
 * SplashActivity, and any other code only shows the server's msg text.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private String TAG = ChangePasswordActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.change_password));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_change_password)
    void onChangePasswordClick() {
        // Validation runs before the connectivity check, so an invalid form shows its error even
        // when offline.
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                updatePassword();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    private void updatePassword() {
        // Shown here and hidden in both the response and the error handler.
        mProgressBar.setVisibility(View.VISIBLE);

        JSONObject postData = new JSONObject();
        // If a put fails, the exception is only printed and the request is still sent with
        // whatever keys were added.
        try {
            postData.put("id", mPrefManager.getUserId());
            postData.put("old_password", etOldPassword.getText().toString());
            postData.put("password", etNewPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest changePasswordRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("update_pass_by_oldpass.php"), postData, response -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, response.toString());

            try {
                // On success, logoutUser runs before startActivityOnTop, so the splash screen
                // starts with the session already cleared.
                if (response.getInt("code") == 200) {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                    mPrefManager.logoutUser();
                    startActivityOnTop(SplashActivity.class, true);
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.i(TAG, error.toString());
        });

        requestQueue.add(changePasswordRequest);
        changePasswordRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks run in order and the first failure returns false. Empty old and new fields mark only
     * the old one. Text is not trimmed, so "abc" and "abc " count as different, and a password of
     * spaces passes the empty check.
     */
    private boolean validateData() {
        if (etOldPassword.getText().toString().equals("")) {
            etOldPassword.setError(getString(R.string.invalid_old_password));
            return false;
        } else if (etNewPassword.getText().toString().equals("")) {
            etNewPassword.setError(getString(R.string.invalid_new_password));
            return false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            App.showToast(getString(R.string.password_not_matching), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
