/*
 * Robolectric tests drive the login screen and the flows reached from it against the test server:
 * password login, device binding, sign-up, Google sign-in, forgotten username and password, OTP
 * fill from the SMS consent flow, and the helpline buttons. Each test starts from a freshly
 * launched LoginActivity held in login. Flows that log out call openLogin again, and sign-up
 * replaces login with the screen it returns to. Answers from other apps are simulated by building
 * their result intents and handing them to the activity with receiveResult.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestCase {

    /**
     * The current login screen. logIn always types into this field, so it must be reassigned
     * whenever a flow ends on a new LoginActivity.
     */
    private Activity login;

    @Before
    public void openLogin() {
        login = launch(LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
    }

    private void logIn(String username, String password) {
        type(login, R.id.et_user_name, username);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void loginChecksItsFieldsAndTheServersPassword() {
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.invalid_username), ((EditText) login.findViewById(R.id.et_user_name)).getError());
        type(login, R.id.et_user_name, "asha");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.invalid_password), ((EditText) login.findViewById(R.id.et_password)).getError());
        assertNull(shadowOf(login).peekNextStartedActivity());

        logIn("asha", "wrong");
        assertEquals("Invalid username or password", text(dialog(), R.id.tv_login_error_message));
        assertFalse(prefs.checklogin());

        logIn("9876543210", "asha@123");
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        assertTrue(prefs.checklogin());
        assertEquals("+919876543210", prefs.getUserPhoneNo());
    }

    @Test
    public void aNewDeviceIsBoundOnlyWhenTheUserContinues() {
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "first-phone");
        logIn("asha", "asha@123");
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        prefs.logoutUser();
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "another-phone");
        // openLogin is called by hand because @Before has already run once; the fresh screen
        // replaces the old value in login.
        openLogin();

        logIn("asha", "asha@123");
        Dialog newDevice = dialog();
        newDevice.findViewById(R.id.btn_close_new_device_logged_in).performClick();
        assertFalse(prefs.checklogin());
        assertNull(shadowOf(login).peekNextStartedActivity());

        logIn("asha", "asha@123");
        // The retry shows a new dialog, so the test waits until the latest dialog is no longer the
        // closed one before pressing continue.
        assertTrue(Phone.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != newDevice, 10000));
        dialog().findViewById(R.id.btn_continue_login).performClick();
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        assertTrue(prefs.checklogin());
    }

    @Test
    public void signUpChecksTheFormAndTheNewAccountLogsIn() {
        click(login, R.id.tv_sign_up);
        Activity signUp = reach(login, SignUpActivity.class);
        assertTrue(signUp instanceof SignUpActivity);
        type(signUp, R.id.et_name, "Ravi Kumar");
        type(signUp, R.id.et_user_name, "ravi");
        type(signUp, R.id.et_mobile_no, "98765");
        type(signUp, R.id.et_password, "ravi@123");
        click(signUp, R.id.btn_sign_up);
        assertEquals(signUp.getString(R.string.invalid_mobile_no), ((EditText) signUp.findViewById(R.id.et_mobile_no)).getError());

        type(signUp, R.id.et_mobile_no, "9876543210");
        click(signUp, R.id.btn_sign_up);
        Dialog error = dialog();
        assertEquals("This mobile number is already registered", text(error, R.id.tv_login_error));
        error.findViewById(R.id.btn_invalid_otp_ok).performClick();

        type(signUp, R.id.et_mobile_no, "9123456780");
        click(signUp, R.id.btn_sign_up);
        Dialog success = dialog();
        assertTrue(text(success, R.id.tv_registration_success).startsWith("Registration successful"));
        success.findViewById(R.id.btn_registration_success).performClick();
        // Reassigned because logIn types into login, and the flow has ended on a new login screen.
        login = reach(signUp, LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
        logIn("ravi", "ravi@123");
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
    }

    /**
     * Clicks Google sign-in and answers the intent it started with RESULT_OK. The result carries
     * an account and a success status under the extras googleSignInAccount and googleSignInStatus.
     */
    private void handGoogleSignInResult(String email, String name) throws Exception {
        click(login, R.id.btn_google_login);
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        assertNotNull(signIn);
        String claims = "{\"email\":\"" + email + "\",\"name\":\"" + name + "\"}";
        // The token has three dot-separated parts, and the middle part carries the email and name
        // claims. Those claims are encoded as URL-safe Base64 without padding or line breaks, the
        // form JWT segments use.
        String idToken = "eyJhbGciOiJSUzI1NiJ9." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".signature";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1001", idToken, email, name, name, name, null,
                Long.MAX_VALUE / 1000, "1001", new HashSet<>());
        Intent result = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, result);
    }

    @Test
    public void googleSignInLogsAKnownEmailInAndRegistersANewOne() throws Exception {
        handGoogleSignInResult("new.player@example.com", "New Player");
        Dialog verify = dialog();
        ((EditText) verify.findViewById(R.id.et_user_mobile_no)).setText("91234");
        verify.findViewById(R.id.btn_verify_mobile_number).performClick();
        assertEquals("Invalid mobile number", ((EditText) verify.findViewById(R.id.et_user_mobile_no)).getError());
        ((EditText) verify.findViewById(R.id.et_user_mobile_no)).setText("9123456780");
        verify.findViewById(R.id.btn_verify_mobile_number).performClick();

        // Registration shows its result dialog only after the server answers, so the test waits
        // until the latest dialog is no longer the verify dialog.
        assertTrue(Phone.waitFor(() -> login.getWindow() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog() != verify, 10000));
        Dialog success = dialog();
        success.findViewById(R.id.btn_registration_success).performClick();
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        assertEquals("+919123456780", prefs.getUserPhoneNo());

        prefs.logoutUser();
        openLogin();
        handGoogleSignInResult("asha@example.com", "Asha Rao");
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
        assertEquals("Asha Rao", prefs.getUserName());
    }

    @Test
    public void forgottenUsernameIsSentToTheMobile() {
        click(login, R.id.tv_forgot_username);
        Dialog dialog = dialog();
        EditText phone = dialog.findViewById(R.id.et_phone_no);
        phone.setText("98765");
        dialog.findViewById(R.id.btn_submit_forgot_username).performClick();
        assertEquals(login.getString(R.string.invalid_mobile_no), phone.getError());

        phone.setText("9000000000");
        dialog.findViewById(R.id.btn_submit_forgot_username).performClick();
        assertTrue(Phone.waitFor(() -> !dialog.isShowing(), 10000));
        assertEquals("No account has this mobile number", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_forgot_username);
        Dialog again = dialog();
        ((EditText) again.findViewById(R.id.et_phone_no)).setText("9876543210");
        again.findViewById(R.id.btn_submit_forgot_username).performClick();
        assertTrue(Phone.waitFor(() -> !again.isShowing(), 10000));
        assertEquals("Username Has Sent To Your Mobile No.", ShadowToast.getTextOfLatestToast());
        assertEquals("Your Lorvono Booking username is asha", server.lastSmsTo("+919876543210"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheOtp() {
        click(login, R.id.tv_forgot_password);
        Dialog unrequested = dialog();
        ((EditText) unrequested.findViewById(R.id.et_phone_no)).setText("9876543210");
        ((EditText) unrequested.findViewById(R.id.et_otp)).setText("0");
        ((EditText) unrequested.findViewById(R.id.et_new_password)).setText("taken@123");
        ((EditText) unrequested.findViewById(R.id.et_confirm_new_password)).setText("taken@123");
        unrequested.findViewById(R.id.btn_submit_forgot_password).performClick();
        assertTrue(Phone.waitFor(() -> !unrequested.isShowing(), 10000));
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());

        click(login, R.id.tv_forgot_password);
        Dialog dialog = dialog();
        TextView requestOtp = dialog.findViewById(R.id.tv_request_otp);
        ((EditText) dialog.findViewById(R.id.et_phone_no)).setText("9876543210");
        requestOtp.performClick();
        // Requesting an OTP starts a countdown on the same TextView. After 31 seconds of
        // main-looper time it reads resend again.
        assertTrue(Phone.waitFor(() -> requestOtp.getText().toString().startsWith("Seconds Remaining"), 10000));
        // The OTP is the first four characters of the SMS. It is read before the resend, and that
        // first code is the one submitted and accepted later.
        String otp = server.lastSmsTo("+919876543210").substring(0, 4);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(login.getString(R.string.resend_otp), requestOtp.getText().toString());
        requestOtp.performClick();
        assertTrue(Phone.waitFor(() -> server.lastSmsTo("+919876543210") != null, 10000));

        EditText otpField = dialog.findViewById(R.id.et_otp);
        // An empty OTP and mismatched passwords fail inline on their fields, unlike the toast the
        // change-password screen shows for a mismatch.
        otpField.setText("");
        dialog.findViewById(R.id.btn_submit_forgot_password).performClick();
        assertEquals(login.getString(R.string.invalid_otp), otpField.getError());
        otpField.setText(otp);
        ((EditText) dialog.findViewById(R.id.et_new_password)).setText("fresh@123");
        ((EditText) dialog.findViewById(R.id.et_confirm_new_password)).setText("fresh@124");
        dialog.findViewById(R.id.btn_submit_forgot_password).performClick();
        assertEquals(login.getString(R.string.password_not_matching),
                ((EditText) dialog.findViewById(R.id.et_confirm_new_password)).getError());
        ((EditText) dialog.findViewById(R.id.et_confirm_new_password)).setText("fresh@123");
        dialog.findViewById(R.id.btn_submit_forgot_password).performClick();
        assertTrue(Phone.waitFor(() -> !dialog.isShowing(), 10000));
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());

        // After the reset the old password is refused, and only the new one signs in.
        logIn("asha", "asha@123");
        assertEquals("Invalid username or password", text(dialog(), R.id.tv_login_error_message));
        logIn("asha", "fresh@123");
        assertTrue(reach(login, DashboardActivity.class) instanceof DashboardActivity);
    }

    @Test
    public void theOtpSmsFillsTheOtpField() {
        click(login, R.id.tv_forgot_password);
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.et_phone_no)).setText("9876543210");
        ((TextView) dialog.findViewById(R.id.tv_request_otp)).performClick();
        assertTrue(Phone.waitFor(() -> server.lastSmsTo("+919876543210") != null, 10000));

        // What Google Play services broadcasts when an SMS arrives during the consent window.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // Idling the main looper delivers the broadcast. After that, login has started the consent
        // intent for a result.
        login.sendBroadcast(retrieved);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(consent.getAction(), started.getAction());

        String sms = server.lastSmsTo("+919876543210");
        // The consent result hands back the whole SMS, and the OTP field receives its first four
        // characters.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms));
        assertEquals(sms.substring(0, 4), ((EditText) dialog.findViewById(R.id.et_otp)).getText().toString());
    }

    @Test
    public void helplineOffersCallWhatsAppAndTelegram() throws Exception {
        // CALL_PHONE is granted so the call button can start ACTION_CALL. Each button must also
        // close the dialog. The number dialled by btn_call differs from the one displayed, which
        // is the number btn_whatsapp uses.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        assertEquals("9876500002", ((TextView) login.findViewById(R.id.tv_helpline_number)).getText().toString());
        // Ids are stored as strings so that one String[][] can hold an id, an action and a data
        // string together; the loop parses them back.
        String[][] buttons = {{String.valueOf(R.id.btn_call), Intent.ACTION_CALL, "tel:9876500001"},
                {String.valueOf(R.id.btn_whatsapp), Intent.ACTION_VIEW, "https://wa.me/919876500002"},
                {String.valueOf(R.id.btn_telegram), Intent.ACTION_VIEW, "https://t.me/lorvono_booking"}};
        for (String[] button : buttons) {
            click(login, R.id.tv_helpline_number);
            Dialog dialog = dialog();
            dialog.findViewById(Integer.parseInt(button[0])).performClick();
            Intent opened = shadowOf(login).getNextStartedActivity();
            assertEquals(button[1], opened.getAction());
            assertEquals(button[2], opened.getDataString());
            assertFalse(dialog.isShowing());
        }

        // A WhatsApp status of "0" hides btn_whatsapp the next time the helpline dialog opens.
        prefs.showWhatsAppStatus("0");
        click(login, R.id.tv_helpline_number);
        assertEquals(View.GONE, dialog().findViewById(R.id.btn_whatsapp).getVisibility());

        // The privacy-policy link starts an intent whose data is the page on the server's second
        // base URL.
        click(login, R.id.tv_login_privacy_policy);
        assertEquals(server.baseUrl2() + "privacy-policy.php", shadowOf(login).getNextStartedActivity().getDataString());
    }
}
