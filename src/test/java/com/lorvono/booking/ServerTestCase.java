package com.lorvono.booking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvono.booking.stub.ApiServer;
import com.lorvono.booking.stub.Phone;
import com.lorvono.booking.utils.PermissionPrefUtils;
import com.lorvono.booking.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs each test against the API's stand-in on a free port, with the permissions screen already
 * passed, and gives the tests the few steps a person takes on the screens.
 */
public abstract class ServerTestCase {

    protected ApiServer server;
    protected PreferenceUtils prefs;

    @Before
    public void bootServer() throws Exception {
        server = Phone.boot(0, "0");
        prefs = new PreferenceUtils(App.getInstance());
        // As the first run's permissions screen left it.
        new PermissionPrefUtils(App.getInstance()).putFirstTimeLogin(false);
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches the app and runs it until it settles. */
    protected Activity launch() {
        return Phone.settle(Phone.launch(), 15000);
    }

    /** Runs the app until the expected screen is in front, and returns the screen in front then. */
    protected static Activity reach(Activity front, Class<?> expected) {
        return Phone.follow(front, expected, 15000);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        // ButterKnife's listeners take the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, once it shows. */
    protected static Dialog dialog() {
        assertTrue("no dialog", Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
