/*
 * Stand-in for the SambhavPay payment SDK, a billing service that is not served here. No payment
 * can be made, so every transaction answers unpaid (onFailStatus); only a test's own call to
 * setAnswerPaid makes it answer paid.
 */
package com.sambhavpay;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionProcess {
    private static boolean answerPaid;

    private String merchantId;

    public TransactionProcess(Context context) {
    }

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public void setLatLong(double latitude, double longitude) {
    }

    public void setClientWebSiteURL(String url) {
    }

    public void setMerchantID(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSecretKey(String secretKey) {
    }

    public void setSaltKey(String saltKey) {
    }

    public void startTransaction(TransactionCallBackListener listener, String amount, String orderId,
                                 String email, String phone, OptionalData optionalData) {
        JSONObject status = new JSONObject();
        try {
            status.put("merchant_id", merchantId);
            status.put("order_id", orderId);
            status.put("amount", amount);
            status.put("status", answerPaid ? "SUCCESS" : "FAILED");
            status.put("optional_data", optionalData.fields);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (answerPaid) {
            listener.onSuccessStatus(status);
        } else {
            listener.onFailStatus(status);
        }
    }
}
