/*
 * A Robolectric shadow takes the place of FirebaseMessaging.unsubscribeFromTopic. It records each
 * topic in a shared static list and hands back a task that has already completed.
 */
package com.lorvono.booking;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the topics the app unsubscribes from: with no Google Play services, Firebase Messaging
 * cannot take them to its server, and a test could not see them otherwise.
 */
@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    /**
     * The list is static, so every test sees it and it only grows. A test that checks it must
     * clear it first, or topics from earlier tests stay in it.
     */
    public static final List<String> unsubscribed = new ArrayList<>();

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        unsubscribed.add(topic);
        // The task is already complete, so any listener the caller adds runs at once, and no
        // server round trip happens.
        return Tasks.forResult(null);
    }
}
