/*
 * Lets the user enter or update bank account details. Each onResume loads the saved profile and
 * fills the four fields, and the button switches to the "update" label when an account number
 * already exists. Add runs validateData, then a connectivity check, then POSTs the fields to the
 * profile-update endpoint. A body status of 200 opens a success dialog whose OK reloads the
 * details; any other status opens an error dialog with the server's msg. The progress bar is shown
 * for each request and hidden in both the response and the error callbacks.
 */
package com.lorvono.booking.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankDetailsActivity extends BaseAppCompactActivity {

    private String TAG = "AddBankDetailsActivity";

    @BindView(R.id.et_account_no) EditText etAccountNo;
    @BindView(R.id.et_ifsc_code) EditText etIfscCode;
    @BindView(R.id.et_bank_name) EditText etBankName;
    @BindView(R.id.et_account_holder_name) EditText etAccountHolderName;
    @BindView(R.id.btn_add_bank) Button btnAddBank;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;

    /**
     * Each show call builds a new dialog and overwrites this field, and the OK listeners dismiss
     * whatever dialog the field holds when they run.
     */
    private AlertDialog errorMessageDialog, successMessageDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);
        ButterKnife.bind(this);

        setUpToolbar((ivIcon, tvToolbarTitle, rlUserWalletAmount, tvWalletAmount) -> {
            rlUserWalletAmount.setVisibility(View.GONE);
            tvToolbarTitle.setText(getString(R.string.add_bank_details));
            ivIcon.setOnClickListener(v -> onBackPressed());
        });

    }

    @OnClick(R.id.btn_add_bank)
    void onAddBankClicked() {
        // Validation runs before the connectivity check, so field errors appear even when offline.
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                updateBankDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    @OnClick(R.id.btn_cancel)
    void onCancelClicked() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return to this screen, so the fields are
        // refilled from the server each time, replacing any unsaved edits.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    /**
     * Sends user_id, the four field values and the access token as a JSON body to
     * profile_update.php with type=bank_details.
     */
    private void updateBankDetails() {
        mProgressBar.setVisibility(View.VISIBLE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", mPrefManager.getUserId());
            jsonObject.put("account_number", etAccountNo.getText().toString());
            jsonObject.put("ifsc", etIfscCode.getText().toString());
            jsonObject.put("bank_name", etBankName.getText().toString());
            jsonObject.put("account_holder_name", etAccountHolderName.getText().toString());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_update.php?type=bank_details"),
                jsonObject,
                response -> {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        // This reads the status field inside the JSON body, not the HTTP status.
                        // Both branches display the server's "msg".
                        if (response.getInt("status") == 200) {
                            showSuccessMessage(response.getString("msg"));
                        } else {
                            showErrorMessage(response.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    // Network and HTTP errors only hide the progress bar and log; the user sees no
                    // dialog.
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(TAG, error.toString());
                });
        requestQueue.add(jsonRequest);
        // Gives each attempt a 15-second timeout and keeps the default retry count and backoff
        // multiplier.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void showSuccessMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_success_message, null);
        alertDialogBuilder.setView(view);
        successMessageDialog = alertDialogBuilder.create();
        // The dialog cannot be cancelled, so its OK button is the only way to close it.
        successMessageDialog.setCancelable(false);
        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        Objects.requireNonNull(successMessageDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        successMessageDialog.show();

        Button btnSuccessOk = view.findViewById(R.id.btn_success_message_ok);
        btnSuccessOk.setOnClickListener(v -> {
            // Reloads the saved details before dismissing, which refills the fields with what the
            // server now holds and can switch the button label to "update".
            getUserDetails();
            successMessageDialog.dismiss();
        });

        TextView tvSuccessMessage = view.findViewById(R.id.tv_success_message);
        tvSuccessMessage.setText(message);
    }

    private void showErrorMessage(String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);
        alertDialogBuilder.setView(view);
        errorMessageDialog = alertDialogBuilder.create();
        errorMessageDialog.setCancelable(false);
        Objects.requireNonNull(errorMessageDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        errorMessageDialog.show();

        Button btnErrorOk = view.findViewById(R.id.btn_error_msg_ok);
        btnErrorOk.setOnClickListener(v -> {
            errorMessageDialog.dismiss();
        });

        TextView tvErrorMessage = view.findViewById(R.id.tv_error_message);
        tvErrorMessage.setText(message);
    }

    /**
     * Fetches the profile with the key "userid" plus the access token, and fills the four bank
     * fields from the response.
     */
    private void getUserDetails() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"),
                jsonObject,
                response -> {
                    mProgressBar.setVisibility(View.GONE);
                    try {
                        etAccountNo.setText(response.getString("account_number"));
                        etIfscCode.setText(response.getString("ifsc"));
                        etBankName.setText(response.getString("bank_name"));
                        etAccountHolderName.setText(response.getString("account_holder_name"));
                        // The label changes only when the account number is non-empty. Nothing
                        // here sets it back, so the button keeps the layout's text until a saved
                        // number exists.
                        if (!response.getString("account_number").equals("")) {
                            btnAddBank.setText(getString(R.string.update_bank));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                },
                error -> {
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(TAG, error.toString());
                });
        requestQueue.add(jsonRequest);
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Checks the fields in order and stops at the first failure, putting an error on that field
     * and returning false. Only when all four pass does it return true.
     */
    private boolean validateData() {
        if (etAccountNo.getText().toString().equals("")) {
            etAccountNo.setError(getString(R.string.invalid_account_no));
            return false;
        }

        // The IFSC must have at least 11 characters: a 10-character entry fails, while 11 or more
        // passes this check.
        if (etIfscCode.getText().toString().equals("") || etIfscCode.getText().length() < 11) {
            etIfscCode.setError(getString(R.string.invalid_ifsc));
            return false;
        }

        if (etBankName.getText().toString().equals("")) {
            etBankName.setError(getString(R.string.invalid_bank_name));
            return false;
        }

        if (etAccountHolderName.getText().toString().equals("")) {
            etAccountHolderName.setError(getString(R.string.invalid_account_holder_name));
            return false;
        }
        return true;
    }
}
