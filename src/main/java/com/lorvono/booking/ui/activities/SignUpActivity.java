/*
 * Checks the four fields in order, and only when they pass and the device is online does it post
 * them with device details as JSON to base URL 1's signup.php through the app's shared Volley
 * queue. The body's status field, not the HTTP code, chooses between the success and error
 * dialogs, both built by showSignUpDialog. Only success moves on, and a network error ends
 * silently after hiding the spinner.
 */
package com.lorvono.booking.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new account with signup.php, with the same fields LoginActivity sends for a Google
 * sign-up, then leads back to LoginActivity, where the new account logs in.
 */
public class SignUpActivity extends BaseAppCompactActivity {

    private static final String TAG = "SignUpActivity";

    /**
     * These are found with findViewById in onCreate rather than through ButterKnife, so they are
     * null before onCreate runs.
     */
    EditText etName, etUserName, etMobileNo, etPassword;
    ProgressBar mProgressBar;
    private AlertDialog signUpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        etName = findViewById(R.id.et_name);
        etUserName = findViewById(R.id.et_user_name);
        etMobileNo = findViewById(R.id.et_mobile_no);
        etPassword = findViewById(R.id.et_password);
        mProgressBar = findViewById(R.id.progressBar);

        findViewById(R.id.btn_sign_up).setOnClickListener(v -> {
            if (validateData()) {
                if (CommonUtils.isConnected())
                    callSignUpApi();
                else
                    CommonUtils.showNoInternetDialog(this);
            }
        });
        findViewById(R.id.tv_login).setOnClickListener(v -> startActivityOnTop(LoginActivity.class, true));
    }

    /**
     * Checks top to bottom and stops at the first failure, so one error shows at a time. Name and
     * username fail only when blank after trimming. The mobile must be exactly ten ASCII digits
     * with nothing around them, so 01234 56789 fails. The password only has to be non-empty, and
     * spaces count.
     */
    private boolean validateData() {
        if (etName.getText().toString().trim().isEmpty()) {
            etName.setError(getString(R.string.invalid_name));
            return false;
        } else if (etUserName.getText().toString().trim().isEmpty()) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        } else if (!etMobileNo.getText().toString().matches("\\d{10}")) {
            etMobileNo.setError(getString(R.string.invalid_mobile_no));
            return false;
        } else if (etPassword.getText().toString().isEmpty()) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        return true;
    }

    private void callSignUpApi() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("name", etName.getText().toString().trim());
            object.put("username", etUserName.getText().toString().trim());
            // Name and username go out trimmed and the password exactly as typed. The mobile gets
            // +91 prefixed, so 0123456789 becomes +910123456789.
            object.put("mobile", "+91" + etMobileNo.getText().toString());
            object.put("password", etPassword.getText().toString());
            object.put("package_name", "com.lorvono.booking");
            object.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            object.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            // A failed put still lets the request go out, carrying only the keys added before it.
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("signup.php"),
                object, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                // The body's status field picks the dialog, because Volley hands this listener
                // only successful HTTP replies. A missing status or msg throws JSONException,
                // which is only printed, leaving no dialog after the spinner hides.
                if (response.getInt("status") == 200) {
                    showSignUpDialog(R.layout.dialog_signup_success, R.id.tv_registration_success, R.id.btn_registration_success,
                            response.getString("msg"), true);
                } else {
                    showSignUpDialog(R.layout.dialog_signup_error, R.id.tv_login_error, R.id.btn_invalid_otp_ok,
                            response.getString("msg"), false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Timeouts and HTTP errors only hide the spinner and log, so the user gets no message
            // and may press sign up again.
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        // Each attempt may take up to 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows the sign-up success or error dialog with the server's message. Success leads back to
     * LoginActivity; an error leaves the form as it is.
     */
    private void showSignUpDialog(int layout, int messageId, int buttonId, String msg, boolean success) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(layout, null);
        builder.setView(dialogView);
        signUpDialog = builder.create();
        // The dialog is not cancelable, so its button is the only way out and a success always
        // passes through the LoginActivity step.
        signUpDialog.setCancelable(false);
        Objects.requireNonNull(signUpDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpDialog.show();

        ((TextView) dialogView.findViewById(messageId)).setText(msg);
        dialogView.findViewById(buttonId).setOnClickListener(view -> {
            signUpDialog.dismiss();
            if (success) {
                startActivityOnTop(LoginActivity.class, true);
            }
        });
    }
}
