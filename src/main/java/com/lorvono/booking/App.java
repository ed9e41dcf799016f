/*
 * Application subclass that sets up process-wide services when the app starts and exposes them
 * through static members. onCreate stores the instance in a static field first, so getInstance,
 * showToast and getRequestQueue can reach a Context from anywhere afterwards. It then starts an
 * asynchronous Firebase Remote Config fetch whose listener copies the API base URLs and the
 * location flag into PreferenceUtils. It also updates the Play services security provider
 * synchronously and starts SMS User Consent. The Volley queue is built lazily on first use and
 * then shared.
 */
package com.lorvono.booking;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.lorvono.booking.utils.PreferenceUtils;

public class App extends Application {
    private static String baseUrl1;

    private static String baseUrl2;
    public static int singleNotificationId = 100;
    private static App INSTANCE;
    private static String IsLocationNeed = null;
    private static String needUserLocation;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private RequestQueue requestQueue;
    protected PreferenceUtils mPrefManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so the static helpers work as soon as onCreate has begun;
        // until this line runs, INSTANCE is null.
        INSTANCE = this;
        mPrefManager = new PreferenceUtils(this);

        // Initialize Firebase Remote Config.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3)
                        .build();

        // Apply config settings.
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        // Values are only read and saved once the fetched values are activated. On failure, the
        // static fields stay null and the previously saved preferences are kept.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        baseUrl1 = mFirebaseRemoteConfig.getString("api_base_url");
                        baseUrl2 = mFirebaseRemoteConfig.getString("base_url");
                        // Both location fields are read from the same need_location key; one is
                        // saved together with the base URLs, the other through
                        // setUserLocationStatus.
                        needUserLocation = mFirebaseRemoteConfig.getString("need_location");
                        IsLocationNeed = mFirebaseRemoteConfig.getString("need_location");
                        mPrefManager.putBaseUrl(baseUrl1, baseUrl2, IsLocationNeed);
                        mPrefManager.setUserLocationStatus(needUserLocation);

                    }

                });

        // Runs synchronously on the main thread; a Play services error is only printed and not
        // rethrown, so startup goes on without an updated provider.
        updateAndroidSecurityProvider();
// Get an instance of SmsRetrieverClient.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);

        // A null sender lets the consent prompt be offered for a matching SMS from any sender; the
        // task reports only whether listening started, not a received message.
        Task<Void> task = client.startSmsUserConsent(null);

        // Both outcomes are only logged, at error level under different tags, and neither changes
        // any app state.
        task.addOnSuccessListener(aVoid -> Log.e("Success", "SMS User Consent Success"));

        task.addOnFailureListener(e -> Log.e("Failure", "SMS User Consent Failure"));

    }

    /**
     * Takes a string resource id; it uses the application instance as Context, so callers need no
     * Activity.
     */
    public static synchronized void showToast(int string) {

        Toast.makeText(INSTANCE, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * length is passed straight to Toast, so it should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static synchronized void showToast(String string, int length) {
        Toast.makeText(INSTANCE, string, length).show();
    }

    public static App getInstance() {
        return INSTANCE;
    }

    /** The app's one request queue, so that its dispatcher threads start once and are reused. */
    public synchronized RequestQueue getRequestQueue() {
        // Being synchronized stops two threads that call this at the same moment from each
        // building their own queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    /**
     * Installs or updates the security provider through Google Play services so that later network
     * calls use it; repairable and unavailable errors are printed and startup continues.
     */
    private void updateAndroidSecurityProvider() {

        try {
            ProviderInstaller.installIfNeeded(INSTANCE);
        } catch (GooglePlayServicesRepairableException e) {

            e.printStackTrace();

        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();

        }
    }
}
