/*
 * Stand-in for the SambhavPay payment SDK (not served here; see TransactionProcess): the extra
 * fields sent along with a transaction.
 */
package com.sambhavpay;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalData {
    final JSONObject fields = new JSONObject();

    public void setAddField3(String value) {
        put("addField3", value);
    }

    public void setAddField4(String value) {
        put("addField4", value);
    }

    public void setAddField5(String value) {
        put("addField5", value);
    }

    public void setAddField6(String value) {
        put("addField6", value);
    }

    public void setAddField7(String value) {
        put("addField7", value);
    }

    private void put(String key, String value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
