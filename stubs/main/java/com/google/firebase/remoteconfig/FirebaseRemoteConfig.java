/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served
 * here. Its values are read from a properties file: stubs/remote-config.properties by default, or
 * the file named by the system property "remote.config". That file plays the console's part; the
 * Tasks handed back are the real play-services-tasks ones.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String SETTINGS_PROPERTY = "remote.config";
    private static FirebaseRemoteConfig instance;

    private final Properties active = new Properties();
    private Properties fetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instance.fetched = load();
            instance.activate();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored and the task is already complete, while the real Remote Config
        // applies them to later fetches.
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        try {
            // The file is read at once, so the returned task is already done, unlike the real
            // fetch, which completes later after a server request.
            fetched = load();
            return Tasks.forResult(null);
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> activate() {
        synchronized (active) {
            boolean changed = !active.equals(fetched);
            active.clear();
            active.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Tasks.forException(fetch.getException());
    }

    /** Like the real one, a key with no value gives the empty string. */
    public String getString(String key) {
        synchronized (active) {
            return active.getProperty(key, "");
        }
    }

    private static Properties load() {
        String path = System.getProperty(SETTINGS_PROPERTY, "stubs/remote-config.properties");
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Remote Config settings not readable: " + path, e);
        }
        return properties;
    }
}
