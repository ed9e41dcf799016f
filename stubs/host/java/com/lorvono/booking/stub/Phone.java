/*
 * The host's part, with Robolectric as the phone: what a phone's system does for the app and
 * Robolectric does not. It runs the API's stand-in and points Remote Config's settings at it, does
 * FirebaseInitProvider's work, starts the launcher activity, runs the main looper while the app
 * talks to the server, starts each activity the app asks for, and sets the phone's location fix.
 * Used by StartApp and the tests.
 */
package com.lorvono.booking.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class Phone {

    private Phone() {
    }

    /**
     * Starts the API's stand-in on the given port (0 for a free one), points Remote Config's
     * settings at it and initializes Firebase as its provider would.
     */
    public static ApiServer boot(int port, String needLocation) throws IOException {
        ApiServer server = new ApiServer(port);
        server.start();
        File settings = File.createTempFile("remote-config", ".properties");
        settings.deleteOnExit();
        Files.write(settings.toPath(), ("api_base_url=" + server.baseUrl1() + "\nbase_url=" + server.baseUrl2()
                + "\nneed_location=" + needLocation + "\n").getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, settings.getPath());
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        Application app = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        // A phone's shared storage has its Download folder.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        return server;
    }

    /**
     * Gives the phone a location fix, "latitude,longitude", with the GPS provider on, as its
     * LocationManager's last one.
     */
    public static void locate(String latitudeLongitude) {
        String[] parts = latitudeLongitude.split(",");
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    /** Starts the activity the manifest's launcher intent names, as the home screen would. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /**
     * Needs an intent that names its component, because it loads that class directly; a phone's
     * system would also resolve an implicit intent to a matching activity.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Runs the main looper, and starts each activity of this app that the one in front asks for,
     * until nothing has happened for a second or the time is up. Returns the activity in front.
     */
    public static Activity settle(Activity front, long timeoutMillis) {
        return follow(front, null, timeoutMillis);
    }

    /**
     * As settle, but returns as soon as the activity in front is of the expected class (when one is
     * named), and waits for a quiet two seconds otherwise.
     */
    public static Activity follow(Activity front, Class<?> expected, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && (expected != null || System.currentTimeMillis() - quietSince < 2000)) {
            idle();
            Intent next = shadowOf(front).getNextStartedActivity();
            // Only activities of the app's own package are started; a phone would also open
            // another app's activity, which here is left unstarted.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(front.getPackageName())) {
                front = start(next);
                quietSince = System.currentTimeMillis();
            }
            if (expected != null && expected.isInstance(front)) break;
            pause();
        }
        return front;
    }

    /**
     * Answers the permission request the activity made last, granting or denying all it asked for,
     * as the system's permission dialog would.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        // Grants or denies every requested permission together, where the system dialog lets the
        // user answer each one; in the grant case each result stays 0, which is
        // PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Runs the main looper until the condition holds; false if it does not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return true;
            pause();
        }
        idle();
        return condition.getAsBoolean();
    }

    /** The texts the activity's screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Lets the main looper's clock move on with the real one, so frames and delayed posts run. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
