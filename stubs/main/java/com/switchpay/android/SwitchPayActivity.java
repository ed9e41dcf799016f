/*
 * Stand-in for the SwitchPay payment SDK's checkout screen, a billing service that is not served
 * here. No payment can be made, so it finishes at once with RESULT_CANCELED; only a test's own
 * call to setAnswerPaid makes it finish with RESULT_OK.
 */
package com.switchpay.android;

import android.app.Activity;
import android.os.Bundle;

public class SwitchPayActivity extends Activity {
    private static boolean answerPaid;

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(answerPaid ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
