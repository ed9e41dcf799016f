/*
 * Sets up and tears down each Robolectric test and supplies the steps the tests are written in.
 * Before a test it boots the server, drains the main looper, clears the first-run flag and grants
 * every permission the permissions screen asks for. Afterwards it stops the server and checks that
 * no extra Volley dispatcher threads were left. Tests sign in, open screens, act on views, and
 * read back views, dialogs, lists and the server's record of requests.
 */
package com.lorvono.booking;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.lorvono.booking.stub.ApiServer;
import com.lorvono.booking.stub.Phone;
import com.lorvono.booking.utils.PermissionPrefUtils;
import com.lorvono.booking.utils.PreferenceUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs each test against the API's stand-in on a free port, with the permissions screen already
 * passed, and gives the tests the few steps a person takes on the screens.
 */
public abstract class ServerTestCase {

    protected ApiServer server;
    protected PreferenceUtils prefs;
    private long dispatchersBefore;

    @Before
    public void bootServer() throws Exception {
        // The count is taken before boot so the after check measures only threads added during
        // this test.
        dispatchersBefore = networkDispatchers();
        server = Phone.boot(0, "0");
        // Lets App's start-up work (Remote Config's answer) finish before the test begins.
        shadowOf(Looper.getMainLooper()).idle();
        prefs = new PreferenceUtils(App.getInstance());
        // As the first run's permissions screen left it.
        new PermissionPrefUtils(App.getInstance()).putFirstTimeLogin(false);
        // These are the storage set used from API 33, camera and location, matching
        // PermissionsActivity's three groups so no screen stops at a permission row.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
        // However many requests the screens sent, the app runs one request queue's dispatchers.
        assertTrue(networkDispatchers() - dispatchersBefore <= 4);
    }

    private static long networkDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof com.android.volley.NetworkDispatcher).count();
    }

    /**
     * Logs the demo account in with login.php, as LoginActivity does, and keeps the session and
     * what the splash would have stored.
     */
    protected void signIn() throws Exception {
        JSONObject r = post("login.php", new JSONObject().put("username", "asha").put("password", "asha@123")
                .put("device_id", Settings.Secure.getString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID)));
        // A reply missing any of these keys throws JSONException and fails the test before the
        // session or any setting is stored.
        prefs.CreateSession(r.getString("id"), r.getString("mobile"), r.getString("name"), r.getString("role"),
                r.getString("refer_id"), r.getString("api_access_token"));
        JSONObject settings = server.data().getJSONObject("settings");
        // Both base URLs point at the running server, so screens that build URLs from them reach
        // it.
        prefs.putBaseUrl(server.baseUrl1(), server.baseUrl2(), "0");
        prefs.putInitialDetails(settings.getString("popup_on_home"), settings.getString("popup_on_home_url"),
                settings.getString("telegram"), settings.getString("how_to_refer"), settings.getString("starline_chart_page"));
        prefs.putCallNumber(settings.getString("call"));
        prefs.putWhatsAppNumber(settings.getString("show_number"));
        prefs.putWhatsAppLink(settings.getString("whatsapp_link"));
        prefs.putLorenNotice(settings.getString("notice"));
    }

    /** Posts a JSON body to one of base URL 1's endpoints (or a path relative to it), as the app's requests do. */
    protected JSONObject post(String endpoint, JSONObject body) throws Exception {
        // new URL(base, endpoint) resolves the endpoint against base URL 1, so login.php replaces
        // its last path segment, and the base must end with a slash for endpoints to land under
        // it.
        HttpURLConnection connection = (HttpURLConnection) new URL(new URL(server.baseUrl1()), endpoint).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so an error reply fails the test instead
        // of returning JSON.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Makes the call on a thread of its own, as a page's JavaScript bridge calls, and returns the
     * thread that the screen's back handling ran on.
     */
    protected static Thread backThread(Activity activity, Runnable call) throws InterruptedException {
        java.util.List<Thread> backOn = new java.util.ArrayList<>();
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backOn.add(Thread.currentThread());
            }
        });
        Thread bridge = new Thread(call);
        bridge.start();
        // The bridge thread is joined before the looper is drained, so anything it posted to the
        // main thread has run by the check that exactly one back was handled.
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(1, backOn.size());
        return backOn.get(0);
    }

    /**
     * Takes the steps while the server holds back its answers, as on a slow network, and gives
     * the server a moment to take the requests sent.
     */
    protected void whileTheServerWaits(Runnable steps) {
        synchronized (server) {
            steps.run();
            // The condition never holds, so this only waits out the 500 ms limit while the server
            // is still held, letting the sent requests arrive first.
            Phone.waitFor(() -> false, 500);
        }
    }

    /** Taps the confirm dialog's submit twice while the server is slow to answer. */
    protected void submitTwice(Dialog confirm) {
        whileTheServerWaits(() -> {
            // The looper runs between the taps so that whatever the first tap changed, such as a
            // disabled button or the debounce reset, is in place for the second. A button left
            // disabled takes only one tap.
            tap(confirm.findViewById(R.id.btn_dialog_submit_bidding));
            shadowOf(Looper.getMainLooper()).idle();
            tap(confirm.findViewById(R.id.btn_dialog_submit_bidding));
        });
    }

    /** The user leaves the screen for another app and comes back to it. */
    protected static void leaveAndReturn(Activity activity) {
        // Only pause and resume run, so onStop and onStart are not called.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Taps the view as a person does: a disabled view takes no tap. */
    protected static void tap(View view) {
        // Unlike click, this neither asserts that a listener ran nor drains the looper afterwards.
        if (view.isEnabled()) view.performClick();
    }

    /** How many times the server has been called at the endpoint. */
    protected long calls(String endpoint) {
        // Matching is by prefix, so calls for report.php also counts every report.php request that
        // carries a query string.
        return server.asked().stream().filter(call -> call.startsWith(endpoint)).count();
    }

    /** Opens a screen as the app would. */
    protected static Activity open(Intent intent) {
        return Phone.start(intent);
    }

    protected static Activity open(Class<?> screen) {
        return open(new Intent(App.getInstance(), screen));
    }

    /**
     * Runs the activity that the caller started for a result, and hands its result back, as the
     * system does when it finishes.
     */
    protected static Activity returnResult(Activity caller) {
        // getNextStartedActivityForResult consumes the recorded start, and with none recorded the
        // .intent read fails with a NullPointerException. The callee's result is read right after
        // it starts, so it must set its result during start-up.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity callee = Phone.start(intent);
        shadowOf(caller).receiveResult(intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        return callee;
    }

    /** Launches the app and runs it until the expected screen is in front. */
    protected static Activity launch(Class<?> expected) {
        return reach(Phone.launch(), expected);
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
        // performClick runs the listener even on a disabled view and returns true only if a click
        // listener is set, so a view without one fails here.
        assertTrue(view.performClick());
        // ButterKnife's listeners take the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, once it shows. */
    protected static Dialog dialog() {
        // Waits until the latest created dialog is showing, so a dialog that was already
        // dismissed, or no dialog at all, is never returned.
        assertTrue("no dialog", Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the view shows the text, and fails with what it shows otherwise. */
    protected static void assertShows(String expected, Activity activity, int id) {
        Phone.waitFor(() -> expected.equals(text(activity, id)), 10000);
        // The wait's outcome is ignored, and this check is what fails, reporting the expected and
        // the shown text.
        org.junit.Assert.assertEquals(expected, text(activity, id));
    }

    /** The row a list shows at the position, bound as the RecyclerView binds it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView list, int position) {
        // A fresh holder is created and bound directly, without layout, so any position can be
        // read even when it is off screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits until the list has the given number of rows. */
    protected static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        Phone.waitFor(() -> list.getAdapter().getItemCount() == rows, 10000);
        org.junit.Assert.assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Scrolls a list of a report's pages (10 rows each) to its end, page after page and once more
     * past the last, each time with three scroll-state changes before the server answers, as a
     * quick fling makes; checks that each page is asked for once, in turn, and none past the last.
     */
    protected void pageThrough(Activity activity, int id, String type, int rows) {
        // For 23 rows, the first check waits for 10 rows and pages = (23 + 9) / 10 = 3. The loop
        // then runs for pages 2, 3 and 4, and at 4 the expected list stays 1, 2, 3.
        RecyclerView list = list(activity, id, Math.min(rows, 10));
        int pages = (rows + 9) / 10;
        // The comparison starts at the latest request for page 1, so earlier visits to the same
        // report in this test are left out. If page 1 was never asked, from is -1 and subList
        // throws.
        int from = pagesAsked(type).lastIndexOf("1");
        for (int page = 2; page <= pages + 1; page++) {
            layOut(list, 20000);
            // smoothScrollBy, stopScroll, then smoothScrollBy takes the scroll state to settling,
            // idle and settling again.
            list.smoothScrollBy(0, 1);
            list.stopScroll();
            list.smoothScrollBy(0, 1);
            java.util.List<String> expected = new java.util.ArrayList<>();
            for (int p = 1; p <= Math.min(page, pages); p++) expected.add(String.valueOf(p));
            // Waits until more requests than expected have arrived since from. For a page past the
            // last that never happens, so it waits the full 1000 ms to catch a stray request. For
            // a real page the limit is 0, and the row wait below does the waiting.
            Phone.waitFor(() -> pagesAsked(type).size() - from > expected.size(), page > pages ? 1000 : 0);
            list(activity, id, Math.min(rows, page * 10));
            java.util.List<String> asked = pagesAsked(type);
            org.junit.Assert.assertEquals(expected, asked.subList(from, asked.size()));
        }
    }

    /** Lays the list out 1080 pixels wide and the given height, as a screen of that size would. */
    protected static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private java.util.List<String> pagesAsked(String type) {
        java.util.List<String> pages = new java.util.ArrayList<>();
        for (String call : server.asked()) {
            // type goes into the pattern unescaped, so it must hold no regex metacharacters. For
            // type bid, a logged call report.php?id=7&type=bid&page=2 yields 2, and page must
            // directly follow type.
            java.util.regex.Matcher page = java.util.regex.Pattern.compile("report\\.php\\?.*type=" + type + "&page=(\\d+)").matcher(call);
            if (page.find()) pages.add(page.group(1));
        }
        return pages;
    }

    /** Whether the dialog shows the text anywhere. */
    protected static boolean shows(Dialog dialog, String text) {
        // Walks the dialog's view tree breadth first from its decor view. A TextView matches only
        // when its whole text equals the given text, and hidden views are searched too, so a match
        // need not be visible.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) views.add(group.getChildAt(i));
            }
        }
        return false;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
