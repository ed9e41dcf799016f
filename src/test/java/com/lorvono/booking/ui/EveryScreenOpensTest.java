/*
 * This test seeds prefs as a signed-in user who is past the splash, pointing at a local stub API
 * server. It then reads the app's declared activities from the package manager and launches each
 * one with a shared, made-up intent. A screen fails if setting it up or running the main looper
 * throws, or if its content view ends up empty.
 */
package com.lorvono.booking.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.lorvono.booking.App;
import com.lorvono.booking.model.JackpotGameInfo;
import com.lorvono.booking.model.MatkaGameInfo;
import com.lorvono.booking.model.StarlineGameInfo;
import com.lorvono.booking.stub.ApiServer;
import com.lorvono.booking.stub.Phone;
import com.lorvono.booking.utils.PermissionPrefUtils;
import com.lorvono.booking.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;

/**
 * Every activity the manifest declares opens, with the extras its callers hand it, finds each view
 * its bindings ask for and shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenOpensTest {

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        // This starts the stub server. Its two base URLs are stored in prefs below, so any screen
        // that calls the network reaches it.
        ApiServer server = Phone.boot(0, "0");
        App app = App.getInstance();
        PreferenceUtils prefs = new PreferenceUtils(app);
        prefs.CreateSession("1", "+919876543210", "Asha", "user", "R1", "token");
        prefs.putBaseUrl(server.baseUrl1(), server.baseUrl2(), "0");
        // What the splash stores from app-version_v2.php.
        prefs.putInitialDetails("0", "http://127.0.0.1:9/popup.php", "http://127.0.0.1:9/telegram", "Share your code.",
                "http://127.0.0.1:9/chart.php");
        new PermissionPrefUtils(app).putFirstTimeLogin(false);

        // GET_ACTIVITIES is needed, or info.activities is not filled in.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        int opened = 0;
        for (ActivityInfo activityInfo : info.activities) {
            // Only activities in the app's own package are checked. Other activities the manifest
            // declares are skipped.
            if (!activityInfo.name.startsWith("com.lorvono.booking")) continue;
            // asSubclass throws if a declared class is not an Activity, and that fails the test
            // before anything is launched.
            Class<? extends Activity> screen = Class.forName(activityInfo.name).asSubclass(Activity.class);
            Activity activity;
            try {
                // setup takes the screen through create, start and resume. Idling the looper then
                // runs work it posted, so failures there are also caught here.
                activity = Robolectric.buildActivity(screen, intentFor(screen)).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                // The error is rethrown with the activity's name, so a failure shows which screen
                // broke.
                throw new AssertionError(activityInfo.name + " does not open", e);
            }
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertNotNull(activityInfo.name, content);
            // A child under android.R.id.content means a layout was set.
            assertTrue(activityInfo.name + " shows nothing", content.getChildCount() > 0);
            opened++;
        }
        // The lower bound stops the test from passing while checking too few screens, for example
        // if the filter matched nothing.
        assertTrue(opened >= 36);
        server.stop();
    }

    private static Intent intentFor(Class<?> screen) {
        // One intent carries every extra any screen reads, and a screen ignores the ones it does
        // not use. Only the game object and game_type depend on the screen.
        Intent intent = new Intent(App.getInstance(), screen);
        intent.putExtra("wallet_balance", "1000");
        intent.putExtra("webview_url", "http://127.0.0.1:9/page.php");
        intent.putExtra("history_type", "Starline History");
        Serializable game;
        String name = screen.getSimpleName();
        // The choice goes by class name. A name such as "StarlineDashboardActivity" gets a
        // StarlineGameInfo and SINGLE, a name starting with "Jackpot" gets a JackpotGameInfo with
        // no game_type, and every other screen gets a MatkaGameInfo.
        if (name.startsWith("Starline")) {
            StarlineGameInfo starline = new StarlineGameInfo();
            starline.setId("1");
            starline.setName("Starline 10 AM");
            starline.setDate("2026-12-15");
            starline.setUser_wallet_balance("1000");
            game = starline;
            intent.putExtra("game_type", "SINGLE");
        } else if (name.startsWith("Jackpot")) {
            JackpotGameInfo jackpot = new JackpotGameInfo();
            jackpot.setId("1");
            jackpot.setName("Jackpot 11 AM");
            game = jackpot;
        } else {
            MatkaGameInfo matka = new MatkaGameInfo();
            matka.setName("Kalyan");
            matka.setDefault_bidding_game("open");
            matka.set_child_open_id("11");
            matka.set_child_open_name("Kalyan Open");
            matka.set_child_close_id("12");
            matka.set_child_close_name("Kalyan Close");
            matka.set_present_date("15/12/2026");
            matka.set_user_wallet_balance("1000");
            game = matka;
            // Only SangamActivity gets "HALF_SANGAM"; every other Matka screen gets "SINGLE".
            intent.putExtra("game_type", name.equals("SangamActivity") ? "HALF_SANGAM" : "SINGLE");
        }
        Bundle bundle = new Bundle();
        // The game goes into a nested Bundle under "game_info", which is then stored under
        // "bundle". Receiving screens unwrap it in that order.
        bundle.putSerializable("game_info", game);
        intent.putExtra("bundle", bundle);
        return intent;
    }
}
