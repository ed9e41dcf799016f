/*
 * Relays SMS Retriever broadcasts to a listener held in a public field. On the retrieved action it
 * reads the status from the extras. On success it passes the consent intent to onSuccess, and on
 * timeout it calls onFailure. The listener must be assigned before a broadcast arrives.
 */
package com.lorvono.booking.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public class SmsBroadcastReceiver extends BroadcastReceiver {

    public SmsBroadcastReceiverListener smsBroadcastReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no action throws here, and any action other than the retrieved one
        // falls through and is ignored.
        switch (Objects.requireNonNull(intent.getAction())) {

            case SmsRetriever.SMS_RETRIEVED_ACTION:

                Bundle extras = intent.getExtras();
                // Both the extras and the status must be present, since either null throws before
                // a callback is reached.
                Status status = (Status) Objects.requireNonNull(extras).get(SmsRetriever.EXTRA_STATUS);

                // Status codes other than success and timeout reach neither callback.
                switch (Objects.requireNonNull(status).getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // This intent will lauch sms read consent.
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        smsBroadcastReceiverListener.onSuccess(consentIntent);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        smsBroadcastReceiverListener.onFailure();
                        break;
                }
                break;
        }
    }

    public interface SmsBroadcastReceiverListener {
        void onSuccess(Intent intent);

        void onFailure();
    }
}
