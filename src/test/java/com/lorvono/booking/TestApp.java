package com.lorvono.booking;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric runs this in App's place in every test. After App starts, it does what the phone's
 * system does and Robolectric does not: the FirebaseInitProvider of the manifest.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
    }
}
