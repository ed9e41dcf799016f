/*
 * Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig in this folder).
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    /** A fetch here reads a local file, so there is no interval to keep. */
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // The interval is dropped here, while the real builder keeps it for the settings it
            // builds.
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
