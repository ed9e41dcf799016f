/*
 * Drives the app's start screens under Robolectric against a local HTTP server: the permissions
 * screen, the splash's routing to login or dashboard, and the version, maintenance, update and
 * offline dialogs. Each test first shapes its inputs and only then launches an activity. It may
 * deny permissions through the application's shadow, edit the server's settings through
 * server.data(), set a location or clear the active network. Edits must come before the launch
 * because ApiServer answers each request from that same live settings object. Assertions then read
 * the activity reached, the stored preferences, the latest toast, the shown dialog or the next
 * started intent.
 */
package com.lorvono.booking.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ServerTestCase;
import com.lorvono.booking.stub.Phone;
import com.lorvono.booking.utils.PermissionPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends ServerTestCase {

    @Test
    public void firstLaunchAsksForPermissionsOnceThenGoesOn() {
        PermissionPrefUtils permissionPrefs = new PermissionPrefUtils(App.getInstance());
        // Starts with the first-start flag set; it has to stay set while camera is still refused
        // and clear only once every permission group is granted.
        permissionPrefs.putFirstTimeLogin(true);
        // Every permission starts denied, so each button press produces a real request that
        // answerPermissions can grant or refuse.
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity permissions = launch(PermissionsActivity.class);
        assertTrue(permissions instanceof PermissionsActivity);
        click(permissions, R.id.btn_storage_permission);
        Phone.answerPermissions(permissions, true);
        click(permissions, R.id.btn_camera_permission);
        // Refusing camera leaves the first-start flag set and the screen open, so a partial grant
        // does not let the start go on.
        Phone.answerPermissions(permissions, false);
        assertTrue(permissionPrefs.isFirstTimeLogin());
        assertFalse(permissions.isFinishing());

        // Camera can be asked for again after a refusal; granting it and then location clears the
        // flag and moves on to login.
        click(permissions, R.id.btn_camera_permission);
        Phone.answerPermissions(permissions, true);
        click(permissions, R.id.btn_location_permission);
        Phone.answerPermissions(permissions, true);
        assertFalse(permissionPrefs.isFirstTimeLogin());
        assertTrue(reach(permissions, LoginActivity.class) instanceof LoginActivity);

        // From then on the splash opens directly.
        Activity splash = Phone.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(reach(splash, LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void storagePermissionsDeniedForGoodAreNotAskedForAgainAndTheStartGoesOn() {
        shadowOf(App.getInstance()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS);
        Phone.locate("18.5204,73.8567");
        Activity splash = Phone.launch();
        // The splash requests the storage and notification group by itself; keeping this request
        // object lets the check below detect any later request.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        Phone.answerPermissions(splash, false);
        // The same request object after the refusal proves the splash asked for nothing more, yet
        // it still goes on to login.
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        assertTrue(reach(splash, LoginActivity.class) instanceof LoginActivity);
    }

    @Test
    public void aFailedVersionCheckSaysSo() throws Exception {
        // ApiServer's app-version answer reads every settings key with getString, so a missing
        // "version" makes it throw and the server reply 400 Bad request, the failure the toast
        // must report.
        server.data().getJSONObject("settings").remove("version");
        Activity splash = Phone.launch();
        // Polls for up to 10 s; calling equals on the resource string means a missing toast (null)
        // gives a plain false instead of an exception.
        assertTrue(Phone.waitFor(() -> splash.getString(R.string.version_check_failed).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void splashStoresTheServersLinksAndRoutesBySession() throws Exception {
        Activity login = launch(LoginActivity.class);
        assertTrue(login instanceof LoginActivity);
        // The splash stores base URL 1 (base URL 2 plus "api/"), and the notice and telegram
        // values that the app-version answer copies from settings.
        assertEquals(server.baseUrl1(), prefs.getBaseUrl1());
        assertEquals(server.data().getJSONObject("settings").getString("notice"), prefs.getLorenNotice());
        assertEquals(server.data().getJSONObject("settings").getString("telegram"), prefs.getTelegramLink());

        // Only the first argument (user id) and the last (access token) are checked in
        // PreferenceUtilsTest; with a session stored, the next splash routes to the dashboard
        // instead of login.
        prefs.CreateSession("1", "+919876543210", "Asha Rao", "user", "LB1001", "token");
        Activity splash = Phone.launch();
        // The label shows the installed build, 1.0.52, which the update test below puts the
        // server's version past.
        assertEquals("Version 1.0.52", ((TextView) splash.findViewById(R.id.tv_app_version)).getText().toString());
        assertTrue(reach(splash, DashboardActivity.class) instanceof DashboardActivity);
    }

    @Test
    public void splashTakesThePhonesFixWhenRemoteConfigAsksForIt() throws Exception {
        // The default server is stopped and replaced by one booted with other arguments;
        // reassigning the field makes later calls in this test reach the new one.
        server.stop();
        server = Phone.boot(0, "1");
        Phone.locate("18.5204,73.8567");
        assertTrue(launch(LoginActivity.class) instanceof LoginActivity);
        // The location "18.5204,73.8567" is split at the comma: "18.5204" is stored as latitude
        // and "73.8567" as longitude.
        assertEquals("18.5204", prefs.getLatitude());
        assertEquals("73.8567", prefs.getLongitude());
    }

    @Test
    public void maintenanceShowsTheServersTextAndItsButtonClosesTheApp() throws Exception {
        // Settings values are strings here; the dialog's title and description asserted below are
        // the data file's maintenance_mode_title and maintenance_mode_description, passed through
        // unchanged by the app-version answer.
        server.data().getJSONObject("settings").put("maintenance_mode", "1");
        Activity splash = launch(SplashActivity.class);
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = dialog();
        assertEquals("We are updating the app", text(dialog, R.id.tv_maintenance_title));
        assertEquals("Betting opens again in a few minutes.", text(dialog, R.id.tv_maintenance_description));
        dialog.findViewById(R.id.btn_try_after_some_time).performClick();
        // The dialog's button finishes the splash itself, not only the dialog.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anotherVersionOffersTheDownloadAndHandsItToTheInstaller() throws Exception {
        // A server version other than the installed 1.0.52 is what brings up the download dialog.
        server.data().getJSONObject("settings").put("version", "1.0.53");
        Activity splash = launch(SplashActivity.class);
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = dialog();
        dialog.findViewById(R.id.btn_install_new_version_app).performClick();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        assertTrue(Phone.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000));
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The installer receives a content URI from the app's file provider rather than a plain
        // file path.
        assertEquals("com.lorvono.booking.fileprovider", install.getData().getAuthority());
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/matka_booking_53.apk");
        // Comparing the saved bytes with the text the server serves proves the file was really
        // downloaded, not just created.
        assertEquals("This build of the app is served by the API's stand-in.", new String(Files.readAllBytes(apk.toPath())));
    }

    @Test
    public void aFailedDownloadIsNotHandedToTheInstaller() throws Exception {
        // ApiServer answers any path that is not among its pages with 404, so this download fails.
        server.data().getJSONObject("settings").put("version", "1.0.53").put("apk", server.baseUrl2() + "missing.apk");
        Activity splash = launch(SplashActivity.class);
        dialog().findViewById(R.id.btn_install_new_version_app).performClick();
        // The check is negative, so it only shows that nothing started within the 3 s window.
        assertFalse(Phone.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null, 3000));
    }

    @Test
    public void offlineShowsTheNoInternetDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info set on the shadowed ConnectivityManager, the device reads as
        // offline before the splash starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch(SplashActivity.class);
        assertTrue(splash instanceof SplashActivity);

        Dialog dialog = dialog();
        dialog.findViewById(R.id.btn_close_no_internet).performClick();
        assertFalse(dialog.isShowing());
        // Recreating the activity while still offline has to show the dialog again, so the second
        // button is checked on a fresh dialog.
        splash.recreate();
        Dialog again = dialog();
        again.findViewById(R.id.btn_no_internet_ok).performClick();
        assertFalse(again.isShowing());
    }
}
