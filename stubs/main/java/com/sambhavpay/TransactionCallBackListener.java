/*
 * Stand-in for the SambhavPay payment SDK (not served here; see TransactionProcess).
 */
package com.sambhavpay;

import org.json.JSONObject;

public interface TransactionCallBackListener {
    void onSuccessStatus(JSONObject jsonObject);

    void onFailStatus(JSONObject jsonObject);
}
