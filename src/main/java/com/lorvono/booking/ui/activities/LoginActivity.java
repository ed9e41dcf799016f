/*
 * Signs a user in to the booking service by password or by Google account, and hosts the
 * forgot-username, forgot-password and helpline dialogs. Password login goes from validateData to
 * callLoginApi, which posts to login.php and either opens a session at once or, when the server
 * returns an action other than "login", keeps the returned details in fields until updateDeviceId
 * confirms the device. Google login runs through the sign-in intent, onActivityResult, Firebase
 * credential sign-in and check_email.php; unknown emails are asked for a mobile number, signed up
 * with a generated password, then logged in with the same credentials. All network calls go
 * through the shared Volley queue, and their callbacks hide mProgressBar and show results in
 * dialogs or toasts. An SMS receiver registered in onStart and removed in onStop feeds one-time
 * codes back through onActivityResult into the forgot-password OTP field.
 */
package com.lorvono.booking.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.receiver.SmsBroadcastReceiver;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;
import com.lorvono.booking.utils.CommonUtils;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network callback reads and writes this activity's fields and views, so each request is
 * built and answered on the main thread through Volley's delivery, and the dialogs are created
 * anew on each open, replacing the previous reference in their field.
 */
public class LoginActivity extends BaseAppCompactActivity {

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_helpline_number)
    TextView tvHelplineNumber;
    @BindView(R.id.ll_helpline_number)
    LinearLayout llHelplineNumber;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_login_privacy_policy)
    TextView tvLoginPrivacyPolicy;
    /**
     * These three views belong to the forgot-password dialog and are set only when it is built in
     * onForgotPasswordClick, so the OTP countdown, the resend check and the SMS auto-fill all act
     * on the most recently opened copy of that dialog.
     */
    private EditText etPhoneNo;
    private EditText etOtp;
    private TextView tvRequestOtp;
    private String TAG = "LoginActivity";
    private AlertDialog callOrWhatsAppDialog;
    private AlertDialog forgotPasswordDialog;
    private AlertDialog forgotUsernameDialog;
    private AlertDialog loginErrorDialog;
    private AlertDialog newUserFoundDialog;
    /**
     * role, referenceId, userName, userMobileNo, userId and accessToken hold a login response that
     * was not yet turned into a session; updateDeviceId later passes them to CreateSession, so
     * they must be filled by callLoginApi before that call.
     */
    private String role;
    private String referenceId;
    private String userName;
    private AlertDialog signUpErrorDialog;
    private AlertDialog signUpSuccessDialog;
    private String userMobileNo;
    private String userId;
    private String accessToken;
    private AlertDialog mobileVerificationDialog;

    /**
     * Request code for the Google sign-in intent; onActivityResult matches on it to tell the
     * sign-in result apart from the SMS consent result.
     */
    private static final int RC_SIGN_IN = 100;
    FirebaseAuth mAuth;
    GoogleSignInClient mGoogleSignInClient;
    LocationManager locationManager;
    Location gpsLocation, networkLocation, finalLocation;
    String latitude;
    String longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        locationManager = (LocationManager) mActivity.getSystemService(LOCATION_SERVICE);

        // The messaging token arrives asynchronously and is only stored on success; login and
        // device-update requests read it from preferences when they are built, so a request sent
        // before this completes carries whatever token was stored earlier.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (task.isSuccessful()) {
                    mPrefManager.setFirebaseToken(task.getResult());
                }
            }
        });
        // The label is the app_version string followed by a fixed literal, so the displayed
        // version does not follow the build's own version fields.
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.52"));

        if (mPrefManager.getUserPhoneNo()!=null){
            // Takes characters 3 through 12 of the stored number, so "+91" followed by ten digits
            // fills the field with just the ten digits; a stored value shorter than 13 characters
            // throws here.
            etUserName.setText(mPrefManager.getUserPhoneNo().substring(3, 13));
        }

        tvLoginPrivacyPolicy.setPaintFlags(tvLoginPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The helpline row stays hidden until a WhatsApp number has been saved, which
        // getAppDetails does on resume when no contact numbers are stored yet.
        if (mPrefManager.getWhatsAppNumber() == null) {
            llHelplineNumber.setVisibility(View.GONE);
        } else {
            llHelplineNumber.setVisibility(View.VISIBLE);
            tvHelplineNumber.setText(mPrefManager.getWhatsAppNumber());
        }


        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        mAuth = FirebaseAuth.getInstance();

        // Requesting the ID token with the web client ID is what makes account.getIdToken() return
        // a value in onActivityResult, and that token is what firebaseAuthWithGoogle exchanges for
        // a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }

    @OnClick(R.id.btn_google_login)
    void onGoogleLoginClick() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The result comes back through onActivityResult under RC_SIGN_IN rather than through a
        // return value here.
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Exchanges the Google ID token for a Firebase sign-in; only on success does the flow continue
     * to the server email check, and a failure is just logged, leaving the user on this screen.
     */
    private void firebaseAuthWithGoogle(String idToken) {
        // The second argument is the access token, which is not needed when signing in with an ID
        // token.
        AuthCredential credential = GoogleAuthProvider.getCredential(idToken, null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        // Sign in success, check the account's email with the server
                        Log.d(TAG, "signInWithCredential:success");
                        FirebaseUser user = mAuth.getCurrentUser();
                        verifyEmailId(user);
                        Log.e("Google  user details", user.getDisplayName());

                    } else {
                        // Sign in failed
                        Log.w(TAG, "signInWithCredential:failure", task.getException());
                    }
                });
    }

    /**
     * Asks check_email.php whether the Google account's email already has an account. Status 200
     * means it does, and the response itself carries the username and password that are then sent
     * to login.php. Any other status opens a non-cancelable dialog asking for a mobile number,
     * which starts the sign-up path through verifyMobileNumber. A network error only hides the
     * progress bar.
     */
    @SuppressLint("SetTextI18n")
    private void verifyEmailId(FirebaseUser user) {
        mProgressBar.setVisibility(View.VISIBLE);
        String username = user.getEmail().split("@")[0];
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("email", user.getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("check_email.php"),
                object, response -> {
            Log.d(TAG, "check_email status: " + response.optInt("status"));
            mProgressBar.setVisibility(View.GONE);
            try {
                // A missing "status", "username" or "password" key throws JSONException, which is
                // printed and leaves the user with no dialog and no login.
                if (response.getInt("status") == 200) {
                    callLoginApi(response.getString("username"), response.getString("password"));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_mobile_number_verification, null);
                    builder.setView(dialog_view);
                    mobileVerificationDialog = builder.create();
                    mobileVerificationDialog.setCancelable(false);
                    Objects.requireNonNull(mobileVerificationDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                    mobileVerificationDialog.show();

                    EditText etMobile = dialog_view.findViewById(R.id.et_user_mobile_no);
                    dialog_view.findViewById(R.id.btn_verify_mobile_number).setOnClickListener(v -> {
                        // Here the number must be exactly 10 characters, unlike the forgot dialogs
                        // which accept 10 or more; "+91" is added later in callSignUpApi, so the
                        // user types the number without a country prefix.
                        if (etMobile.getText().toString().length() == 10) {
                            verifyMobileNumber(etMobile.getText().toString(), user);
                            mobileVerificationDialog.dismiss();
                        } else {
                            etMobile.setError("Invalid mobile number");
                        }

                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.d(TAG, error.toString());
            mProgressBar.setVisibility(View.GONE);
        });
        queue.add(request);
        // Every request in this class uses a 15-second timeout with Volley's default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks the entered number with check_phone.php before signing up; status 200 lets the
     * sign-up go ahead, and any other status shows the server's "msg" in the login error dialog,
     * ending the Google flow there.
     */
    private void verifyMobileNumber(String mobileNo, FirebaseUser user) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("check_phone.php"),
                object, response -> {
            Log.d(TAG, response.toString());
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status") == 200) {
                    callSignUpApi(mobileNo, user);
                } else {
                    showLoginError(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.d(TAG, error.toString());
            mProgressBar.setVisibility(View.GONE);
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Registers a new account from the Google profile and the entered number. The password is
     * generated locally and kept only in this call's lambda, which hands it to showSignUpSuccess
     * so the follow-up login can use it; a failing status shows the server message instead.
     */
    private void callSignUpApi(String mobileNo, FirebaseUser user) {
        mProgressBar.setVisibility(View.VISIBLE);
        String username = user.getEmail().split("@")[0];
        String pass = generateRandomPassword();
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("name", user.getDisplayName());
            object.put("username", username);
            object.put("email", user.getEmail());
            // The mobile number is sent with a "+91" prefix, for example "9876543210" becomes
            // "+919876543210".
            object.put("mobile", "+91" + mobileNo);
            object.put("password", pass);
            object.put("package_name", "com.lorvono.booking");
            object.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            object.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("signup.php"),
                object, response -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e(TAG, response.toString());
            try {
                if (response.getInt("status") == 200) {
                    showSignUpSuccess(response.getString("msg"), username, pass);
                } else {
                    showSignUpError(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds an 18-character password from the 26 uppercase letters and 10 digits, drawing each
     * character independently from SecureRandom, so characters can repeat.
     */
    public String generateRandomPassword() {
        String ALLOWED_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder(18);
        Random random = new SecureRandom();
        while (sb.length() < 18) { // length of the random string.
            // nextFloat is in [0, 1), so the index always falls in 0 to 35; for example 0.5 times
            // 36 gives 18, which selects 'S'.
            int index = (int) (random.nextFloat() * ALLOWED_CHARACTERS.length());
            sb.append(ALLOWED_CHARACTERS.charAt(index));
        }
        return sb.toString();
    }


    /**
     * Shows the server's sign-up failure message in a non-cancelable dialog that only its OK
     * button closes.
     */
    private void showSignUpError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_error, null);
        builder.setView(dialog_view);
        signUpErrorDialog = builder.create();
        signUpErrorDialog.setCancelable(false);
        Objects.requireNonNull(signUpErrorDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpErrorDialog.show();

        ((TextView) dialog_view.findViewById(R.id.tv_login_error)).setText(msg);
        dialog_view.findViewById(R.id.btn_invalid_otp_ok).setOnClickListener(view -> signUpErrorDialog.dismiss());
    }

    /**
     * Confirms sign-up and, when the user taps its button, logs in with the username and generated
     * password from callSignUpApi, so the new account reaches the dashboard without the user ever
     * seeing the password.
     */
    private void showSignUpSuccess(String msg, String username, String pass) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_success, null);
        builder.setView(dialog_view);
        signUpSuccessDialog = builder.create();
        signUpSuccessDialog.setCancelable(false);
        Objects.requireNonNull(signUpSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpSuccessDialog.show();

        ((TextView) dialog_view.findViewById(R.id.tv_registration_success)).setText(msg);
        dialog_view.findViewById(R.id.btn_registration_success).setOnClickListener(view -> {
            signUpSuccessDialog.dismiss();
            callLoginApi(username, pass);
        });
    }

    /**
     * Offers call, WhatsApp and Telegram contact options using numbers and links saved by
     * getAppDetails; the dialog is non-cancelable, so it only closes through its close button or
     * after an option is used.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.ll_helpline_number)
    void onHelplineNumberClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        builder.setView(dialog_view);
        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();
        dialog_view.findViewById(R.id.btn_close_call_or_whatsapp).setOnClickListener(view -> callOrWhatsAppDialog.dismiss());
        dialog_view.findViewById(R.id.btn_call).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            // Without the CALL_PHONE permission the tap does nothing and the dialog stays open; no
            // permission request is made here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
            callOrWhatsAppDialog.dismiss();
        });
        RelativeLayout whatsapp = dialog_view.findViewById(R.id.btn_whatsapp);
        // The WhatsApp option is hidden only when the saved flag is exactly "0"; any other value
        // shows it.
        if (mPrefManager.getWhatsappOnLoginPage().equals("0")) {
            whatsapp.setVisibility(View.GONE);
        } else {
            whatsapp.setVisibility(View.VISIBLE);
        }
        whatsapp.setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });
        // The Telegram link goes through the same generic view intent, since openWhatsApp just
        // opens whatever link it is given.
        dialog_view.findViewById(R.id.btn_telegram).setOnClickListener(v -> {
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Opens the link with ACTION_VIEW, so the system picks the app that handles that link, such as
     * a browser or a messaging app.
     */
    private void openWhatsApp(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(browserIntent);
    }

    /**
     * Opens a dialog that asks for a mobile number and, once it has at least 10 characters, asks
     * the server to send the username to that number.
     */
    @OnClick(R.id.btn_forget_username)
    void onForgotUsernameClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_forgot_username, null);
        builder.setView(dialog_view);
        forgotUsernameDialog = builder.create();
        forgotUsernameDialog.setCancelable(false);
        Objects.requireNonNull(forgotUsernameDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        forgotUsernameDialog.show();

        dialog_view.findViewById(R.id.btn_close_forgot_username).setOnClickListener(view -> forgotUsernameDialog.dismiss());

        // This local variable shadows the etPhoneNo field, so the forgot-username dialog leaves
        // the field used by the forgot-password flow untouched.
        EditText etPhoneNo = dialog_view.findViewById(R.id.et_phone_no);
        Button submitUsername = dialog_view.findViewById(R.id.btn_submit_forgot_username);
        submitUsername.setOnClickListener(v -> {
            if (etPhoneNo.getText().toString().length() < 10) {
                etPhoneNo.setError(getString(R.string.invalid_mobile_no));
            } else {
                forgotUserName(etPhoneNo.getText().toString());
            }
        });
    }

    /**
     * The number is URL-encoded into the query, but the access token is appended as stored. This
     * endpoint reports its result under "code" rather than "status", and the dialog is closed on
     * any parsed response, success or not.
     */
    private void forgotUserName(String phoneNo) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("forget_username.php?mobile=" + Uri.encode(phoneNo) + "&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("code") == 200) {
                    Toast.makeText(mActivity, "Username Has Sent To Your Mobile No.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                }
                forgotUsernameDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }


    /**
     * Builds the forgot-password dialog in two steps: the request-OTP link sends a code to the
     * number, and the submit button sends the number, OTP and new password to updatePassword.
     */
    @OnClick(R.id.btn_forget_password)
    void onForgotPasswordClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialog_view = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        builder.setView(dialog_view);
        forgotPasswordDialog = builder.create();
        forgotPasswordDialog.setCancelable(false);
        Objects.requireNonNull(forgotPasswordDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        forgotPasswordDialog.show();

        dialog_view.findViewById(R.id.btn_close_forgot_password).setOnClickListener(view -> forgotPasswordDialog.dismiss());

        etPhoneNo = dialog_view.findViewById(R.id.et_phone_no);
        Button submitPassword = dialog_view.findViewById(R.id.btn_submit_forgot_password);
        tvRequestOtp = dialog_view.findViewById(R.id.tv_request_otp);
        etOtp = dialog_view.findViewById(R.id.et_otp);
        EditText etNewPassword = dialog_view.findViewById(R.id.et_new_password);
        EditText etConfirmNewPassword = dialog_view.findViewById(R.id.et_confirm_new_password);

        // The link's own text is the state: it reads request_otp before the first send, a
        // countdown while waiting, and resend_otp after the countdown, so taps during the
        // countdown match neither check and are ignored.
        tvRequestOtp.setOnClickListener(v -> {
            if (tvRequestOtp.getText().toString().equals(getString(R.string.request_otp))) {
                if (etPhoneNo.getText().toString().length() < 10) {
                    etPhoneNo.setError(getString(R.string.invalid_mobile_no));
                } else {
                    forgotPassword(etPhoneNo.getText().toString());
                }
            }
            // This second check cannot fire on the same tap as the first, because forgotPassword
            // only changes the text later, in its asynchronous response.
            if (tvRequestOtp.getText().toString().equals(getString(R.string.resend_otp))) {
                resendOtp(etPhoneNo.getText().toString());
            }
        });

        // Checks run in order and only the first failing field gets an error: number of at least
        // 10 characters, non-empty OTP, non-empty new password, then the confirmation equal to it.
        // Passwords are compared exactly, with no trimming.
        submitPassword.setOnClickListener(v -> {
            if (etPhoneNo.getText().toString().length() >= 10) {
                if (!etOtp.getText().toString().equals("")) {
                    if (!etNewPassword.getText().toString().equals("")) {
                        if (etConfirmNewPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                            updatePassword(etPhoneNo.getText().toString(), etConfirmNewPassword.getText().toString(), etOtp.getText().toString());
                        } else {
                            etConfirmNewPassword.setError(getString(R.string.password_not_matching));
                        }
                    } else {
                        etNewPassword.setError(getString(R.string.invalid_password));
                    }
                } else {
                    etOtp.setError(getString(R.string.invalid_otp));
                }
            } else {
                etPhoneNo.setError(getString(R.string.invalid_mobile_no));
            }
        });
    }

    /**
     * Asks the server to send an OTP to the number. On code 200 the number field is locked, so the
     * resend and the final update use the same number the code went to, and a 30-second countdown
     * replaces the link text. Any other code shows the message and closes the dialog.
     */
    private void forgotPassword(String phoneNo) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("forget_password.php?mobile=" + Uri.encode(phoneNo) + "&api_access_token=" + mPrefManager.getAccessToken()),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("code") == 200) {
                    etPhoneNo.setEnabled(false);
                    App.showToast(getString(R.string.otp_sent), Toast.LENGTH_SHORT);
                    // Each tick shows whole units of AppConstants.SECOND_MILLIS left, truncated by
                    // integer division; onFinish switches the link to resend_otp, which the click
                    // listener then treats as a resend.
                    new CountDownTimer(30000, AppConstants.SECOND_MILLIS) {
                        public void onTick(long millisUntilFinished) {
                            tvRequestOtp.setText(String.format("Seconds Remaining : %d", millisUntilFinished / AppConstants.SECOND_MILLIS));
                        }

                        public void onFinish() {
                            tvRequestOtp.setText(getString(R.string.resend_otp));
                        }
                    }.start();
                } else {
                    Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                    forgotPasswordDialog.dismiss();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Requests a new OTP with type=resend; the response body is not read, so the user gets no
     * confirmation, and the countdown is not restarted.
     */
    private void resendOtp(String phoneNo) {
        mProgressBar.setVisibility(View.GONE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, mPrefManager.getBaseUrl1().
                concat("send_otp.php?mobile=") + Uri.encode(phoneNo) + "&type=resend&api_access_token=" + mPrefManager.getAccessToken(),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    // The server checks the OTP it sent to the mobile number before it changes the password.
    private void updatePassword(String mobile, String newPassword, String otp) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("password", newPassword);
            object.put("otp", otp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("update_password.php"),
                object, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                // The server's message is shown and the dialog closed whatever the outcome, so
                // after a wrong OTP the user must reopen the dialog and request a new code.
                Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                forgotPasswordDialog.dismiss();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("Update Password", response.toString());
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @OnClick(R.id.tv_login_privacy_policy)
    void onPrivacyPrivacyClick() {
        // The privacy policy page is under the second base URL, unlike the API endpoints, which
        // all use the first.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPrefManager.getBaseUrl2().concat("privacy-policy.php")));
        startActivity(browserIntent);
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // The connectivity check guards only this password login; the other requests here are sent
        // without it.
        if (validateData()) {
            if (CommonUtils.isConnected())
                callLoginApi();
            else
                CommonUtils.showNoInternetDialog(this);
        }
    }

    @OnClick(R.id.tv_sign_up)
    public void onSignUpClick() {
        startActivityOnTop(SignUpActivity.class, true);
    }

    /**
     * Only emptiness is checked, so whitespace-only input passes and is sent to the server.
     */
    private boolean validateData() {
        if (Objects.requireNonNull(etUserName.getText()).toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        } else if (Objects.requireNonNull(etPassword.getText()).toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // App details are fetched only while both the call number and the WhatsApp number are
        // unsaved, so once getAppDetails stores them later resumes make no request.
        if (mPrefManager.getCallNumber() == null && mPrefManager.getWhatsAppNumber() == null) {
            if (CommonUtils.isConnected()) {
                getAppDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes are checked independently; the SMS consent result is used only
        // when the user allowed it and data is present.
        if (requestCode == AppConstants.REQ_USER_CONSENT) {
            if ((resultCode == Activity.RESULT_OK) && (data != null))
                getOtpFromMessage(data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE));
        }
        // getResult throws ApiException when sign-in failed or was cancelled, which is logged and
        // leaves the user on this screen.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());
                firebaseAuthWithGoogle(account.getIdToken());
            } catch (ApiException e) {
                // Google Sign In failed
                Log.w(TAG, "Google sign in failed", e);
            }
        }
    }

    private void getOtpFromMessage(String message) {
        // The empty alternative matches anywhere, so this finds the first run of four digits:
        // "Your code 4821 expires" yields "4821", and "123456" yields "1234".
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);
        if (matcher.find()) {
            // The code goes into the OTP field of the most recently built forgot-password dialog,
            // the only place etOtp is assigned.
            etOtp.setText(matcher.group(0));
        }
    }

    /**
     * Creates a fresh receiver on every start; when it reports success it launches the intent it
     * received under REQ_USER_CONSENT, and the message text then arrives through onActivityResult.
     * Nothing is done on failure.
     */
    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, AppConstants.REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {
            }
        };
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here pairs with the unregister in onStop, so SMS codes are only picked up
        // while the activity is visible.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * Saves contact numbers, links, notice, icon and the post-login redirect from app_details.php,
     * then shows the helpline row. Keys are read in order, so a missing key throws and leaves the
     * earlier values saved, the later ones unsaved and the row unchanged.
     */
    private void getAppDetails() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.GET, mPrefManager.getBaseUrl1().concat("app_details.php"),
                null, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                mPrefManager.putCallNumber(response.getString("call"));
                mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                mPrefManager.putLorenNotice(response.getString("notice"));
                mPrefManager.putIcon(response.getString("icon"));
                mPrefManager.redirectScreen(response.getString("redirect_after_login"));
                llHelplineNumber.setVisibility(View.VISIBLE);
                tvHelplineNumber.setText(mPrefManager.getWhatsAppNumber());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.e(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the typed username and password with device details and the push token. On status 200
     * with action "login" it creates the session and opens the dashboard; any other action keeps
     * the account details in fields and asks the user to move the login to this device. Status 401
     * shows the server message, and other statuses only hide the progress bar.
     */
    private void callLoginApi() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            params.put("username", Objects.requireNonNull(etUserName.getText()).toString());
            params.put("password", Objects.requireNonNull(etPassword.getText()).toString());
            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("device_token", mPrefManager.getFirebaseToken());
            params.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"),
                params, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status") == 200) {
                    Log.e("LoginResponse ", "status: " + response.getInt("status"));
                    role = response.getString("role");
                    // role is saved before this branch because both paths need it: the session is
                    // created now, or later in updateDeviceId.
                    if (response.getString("action").equals("login")) {
                        mPrefManager.CreateSession(response.getString("id"), response.getString("mobile"), response.getString("name"), role
                                , response.getString("refer_id"), response.getString("api_access_token"));
                        startActivityOnTop(DashboardActivity.class, true);
                    } else {
                        userId = response.getString("id");
                        userName = response.getString("name");
                        userMobileNo = response.getString("mobile");
                        referenceId = response.getString("refer_id");
                        accessToken = response.getString("api_access_token");
                        showNewUserLoggedIn();
                    }
                } else if (response.getInt("status") == 401) {
                    showLoginError(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Same request and response handling as the no-argument callLoginApi, but with credentials
     * passed in; the Google flow uses it with credentials from check_email.php or from a fresh
     * sign-up.
     */
    private void callLoginApi(String username, String password) {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            params.put("username", username);
            params.put("password", password);
            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("device_token", mPrefManager.getFirebaseToken());
            params.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"),
                params, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status") == 200) {
                    Log.e("LoginResponse ", "status: " + response.getInt("status"));
                    role = response.getString("role");
                    if (response.getString("action").equals("login")) {
                        mPrefManager.CreateSession(response.getString("id"), response.getString("mobile"), response.getString("name"), role
                                , response.getString("refer_id"), response.getString("api_access_token"));
                        startActivityOnTop(DashboardActivity.class, true);
                    } else {
                        userId = response.getString("id");
                        userName = response.getString("name");
                        userMobileNo = response.getString("mobile");
                        referenceId = response.getString("refer_id");
                        accessToken = response.getString("api_access_token");
                        showNewUserLoggedIn();
                    }
                } else if (response.getInt("status") == 401) {
                    showLoginError(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Shows a server message in a non-cancelable dialog; it serves both a 401 login response and a
     * rejected mobile number from verifyMobileNumber.
     */
    @SuppressLint("SetTextI18n")
    private void showLoginError(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_login_error, null);
        builder.setView(dialog_view);
        loginErrorDialog = builder.create();
        loginErrorDialog.setCancelable(false);
        Objects.requireNonNull(loginErrorDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        loginErrorDialog.show();

        ((TextView) dialog_view.findViewById(R.id.tv_login_error_message)).setText(message);
        dialog_view.findViewById(R.id.btn_close).setOnClickListener(view -> loginErrorDialog.dismiss());
    }

    /**
     * Asks whether to continue on this device. Closing leaves the user logged out with the pending
     * fields kept; continuing calls updateDeviceId with the details stored by callLoginApi.
     */
    private void showNewUserLoggedIn() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_new_device_logged_in, null);
        builder.setView(dialog_view);
        newUserFoundDialog = builder.create();
        newUserFoundDialog.setCancelable(false);
        Objects.requireNonNull(newUserFoundDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        newUserFoundDialog.show();

        dialog_view.findViewById(R.id.btn_close_new_device_logged_in).setOnClickListener(view -> newUserFoundDialog.dismiss());
        dialog_view.findViewById(R.id.btn_continue_login).setOnClickListener(view -> {
            newUserFoundDialog.dismiss();
            updateDeviceId();
        });
    }

    /**
     * Sends the pending user ID and token with this device's ID and push token to
     * device_id_update.php. On status 200 it creates the session from the stored fields and opens
     * the dashboard; otherwise the server message is shown as a toast and no session is made.
     */
    public void updateDeviceId() {
        mProgressBar.setVisibility(View.VISIBLE);
        RequestQueue queue = App.getInstance().getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", userId);
            params.put("api_access_token", accessToken);
            params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            params.put("device_token", mPrefManager.getFirebaseToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(
                Request.Method.POST, mPrefManager.getBaseUrl1().
                concat("device_id_update.php"),
                params, response -> {
            mProgressBar.setVisibility(View.GONE);
            try {
                if (response.getInt("status") == 200) {
                    mPrefManager.CreateSession(userId, userMobileNo, userName, role, referenceId, accessToken);
                    startActivityOnTop(DashboardActivity.class, true);
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            mProgressBar.setVisibility(View.GONE);
            Log.d(TAG, error.toString());
        });
        queue.add(request);
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

}
