/*
 * Shows the main lobby: a side drawer, a toolbar with the wallet balance, a profile header and a
 * two-column grid of games, all filled from one POST to main_games_v2.php made on each onResume
 * and after a pull-to-refresh. When preferences ask for location, onResume either runs the chain
 * of permission request, provider check, one fused-location fix and coordinate upload, or uploads
 * the stored coordinates straight away. The game list is shared: the response handlers clear and
 * refill it, the adapter draws it, and the fund actions read the wallet balance from its first
 * entry. A static flag limits the home popup to one showing per process.
 */
package com.lorvono.booking.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.adapters.AdapterMatkaGame;
import com.lorvono.booking.model.MatkaGameInfo;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.AppConstants;
import com.lorvono.booking.utils.CommonUtils;
import com.lorvono.booking.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the adapter's play and info taps for each game card, drawer item selection and the
 * swipe-refresh gesture.
 */
public class DashboardActivity extends BaseAppCompactActivity implements NavigationView.OnNavigationItemSelectedListener,
        AdapterMatkaGame.ButtonInfoClick,
        AdapterMatkaGame.ButtonPlayClick,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.rvMatkaGames)
    RecyclerView rvMatkaGames;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_loren_notice)
    TextView tvLorenNotice;
    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    /**
     * Log tag shared by the request and location handlers.
     */
    private String TAG = "DashboardActivity";

    /**
     * The profile TextViews come from the drawer header, and tvWalletBalance is handed over by the
     * setUpDashboardToolbar callback. They are not layout fields of this activity, so the response
     * handlers depend on onCreate having assigned them.
     */
    TextView tvUserProfileName, tvUserProfileMobileNumber, tvWalletBalance;
    /**
     * The adapter is given this list object itself. Refreshes clear and refill it in place and
     * then notify the adapter, so assigning a new list here would leave the grid showing the old
     * one.
     */
    ArrayList<MatkaGameInfo> matkaGameInfoArrayList;
    AdapterMatkaGame adapterMatkaGame;

    /**
     * Built in onCreate and read by almost every method for ids, tokens, URLs and flags, so none
     * of them may run before onCreate.
     */
    protected PreferenceUtils mPrefManager;

    /**
     * Dialogs are kept in fields so that their click listeners, and for the popup the JavaScript
     * bridge, can dismiss them. Each new showing replaces the reference.
     */
    private AlertDialog popupDialog;
    private AlertDialog callOrWhatsAppDialog;
    private AlertDialog gameInfoDialog;
    private DrawerLayout drawer_layout;
    /**
     * Set in onCreate and used only to read the last known network location after a legacy
     * permission result. isGpsEnabled looks up its own manager.
     */
    LocationManager locationManager;

    Location networkLocation, gpsLocation, finalLocation;
    String latitude, longitude;
    /**
     * Static, so it keeps its value across recreations of this screen for the life of the process.
     * It is 0 until the popup has been shown or turned down, and while it is 0 getMatkaGameInfo
     * also shows the progress bar.
     */
    private static int isFirstTime = 0;

    /**
     * String copies of the latest fix written by the location callback, for example a latitude of
     * 19.07 is stored as "19.07".
     */
    String lat = "";
    String lon = "";
    /**
     * Created in onCreate. getCurrentLocation builds and uses its own local client and does not
     * use this field.
     */
    private FusedLocationProviderClient fusedLocationClient;


    /**
     * Registered as a field initializer because registerForActivityResult has to run before the
     * activity is started. Boolean.TRUE.equals treats a missing entry in the result map as not
     * granted, and either fine or coarse location is enough to go on.
     */
    private final ActivityResultLauncher<String[]> locationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                boolean fineLocationGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION));
                boolean coarseLocationGranted = Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION));

                if (fineLocationGranted || coarseLocationGranted) {
                    checkGpsAndFetchLocation();
                } else {
                    Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
                }
            });

    /**
     * Takes one of three paths. If the system says a rationale should be shown, a dialog appears
     * with no cancel and only OK, which launches the request. If both permissions are already
     * held, it fetches at once. Otherwise it launches the request. The already-held check needs
     * both fine and coarse, while the launcher callback accepts either one, so a user who granted
     * only coarse goes through the launcher again before fetching.
     */
    private void requestPermissionsAndFetch() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            new AlertDialog.Builder(this)
                    .setTitle("Location Permission Needed")
                    .setMessage("This app needs location permission to function properly.")
                    .setPositiveButton("OK", (dialog, which) ->
                            locationPermissionLauncher.launch(new String[]{
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            }))
                    .setCancelable(false)
                    .show();
        } else {
            // Check if permissions are already granted
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                checkGpsAndFetchLocation(); // Permissions are already granted
            } else {
                // Request permissions if not already granted
                locationPermissionLauncher.launch(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                });
            }
        }
    }

    /**
     * If neither provider is on, it only opens the location settings. Nothing resumes the fetch
     * directly; when the user comes back, onResume runs again and repeats the chain while no
     * location update is recorded.
     */
    private void checkGpsAndFetchLocation() {
        if (!isGpsEnabled()) {
            Toast.makeText(this, "Please enable GPS", Toast.LENGTH_LONG).show();
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            // The coordinates passed in are ignored here. postUserLocationCoordinates reads the
            // values it sends from preferences.
            getCurrentLocation((latitude, longitude) -> {
                postUserLocationCoordinates();
            });
        }
    }

    /**
     * Returns true when either the GPS or the network provider is on, so network-only location
     * counts as enabled. A null manager gives false.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Makes a one-shot fix. It asks for high-accuracy updates every SECOND_MILLIS, and no faster
     * than every 500 ms. The first delivered result removes the updates and cancels the timeout.
     * If no result comes within MINUTE_MILLIS, the timeout removes the updates instead.
     */
    private void getCurrentLocation(MyLocationCallback callback){
        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                .setInterval(AppConstants.SECOND_MILLIS) //FOR FASTER RESPONSE
                .setFastestInterval(500);

        // The Handler is local to this call, so clearing its messages later cancels only this
        // request's timeout and no other posted work.
        final Handler handler = new Handler(Looper.getMainLooper());

        LocationCallback locationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
//                remove updates once we got the updated COORDINATES
                fusedLocationClient.removeLocationUpdates(this);
                // Cancels the pending timeout so that a success is not followed by a "timed out"
                // toast.
                handler.removeCallbacksAndMessages(null);

                // Updates have already been removed above, so an empty result ends the attempt
                // with a toast and no retry.
                if(locationResult != null && !locationResult.getLocations().isEmpty()){
                    Location location = locationResult.getLastLocation();
                    double latitude = location.getLatitude(); // LATITUDE
                    double longitude = location.getLongitude(); // LONGITUDE

                    // The flag and the coordinates are written to preferences before the callback
                    // is invoked.
                    lat = ""+location.getLatitude();
                    lon = ""+location.getLongitude();

                    mPrefManager.putlocationUpdate("1");
                    mPrefManager.updateLatitude(lat);
                    mPrefManager.updateLongitude(lon);

                    // Runs the caller's follow-up on the main thread, because updates are
                    // delivered on the main looper.
                    callback.onLocationAvailable(latitude, longitude);
                }else{
                    Toast.makeText(DashboardActivity.this, "Unable to get location", Toast.LENGTH_SHORT).show();
                }
            }
        };

//        GIVE UP AFTER 60 SEC WITHOUT A FIX
        handler.postDelayed(()->{
            // When this runs, no result arrived in time. The given callback is never invoked, so
            // no coordinates are uploaded for this attempt.
            fusedLocationClient.removeLocationUpdates(locationCallback);
            Toast.makeText(DashboardActivity.this, "Location request timed out", Toast.LENGTH_SHORT).show();
        }, AppConstants.MINUTE_MILLIS);

        // The timeout is posted before updates start, so it covers the whole wait. Results arrive
        // on the main looper, which lets the callback show toasts directly.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Receives the latitude and longitude of the first fix from getCurrentLocation.
     */
    public interface MyLocationCallback {
        void onLocationAvailable(double latitude, double longitude);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the content view must exist before ButterKnife binds fields and
        // before findViewById, and the preferences must exist before the texts below are read from
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_drawer);
        ButterKnife.bind(this);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);


        mPrefManager = new PreferenceUtils(App.getInstance());

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorGray, R.color.colorRed);

        drawer_layout = findViewById(R.id.drawer_layout);

        // Selecting the TextView is what lets a marquee ellipsize, where the layout sets one,
        // start scrolling.
        tvLorenNotice.setSelected(true);

        // Both texts come from preferences saved elsewhere. The game-list responses do not refresh
        // them.
        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
        tvLorenNotice.setText(mPrefManager.getLorenNotice());

        final NavigationView navigationView = findViewById(R.id.nav_view);

        // A null tint list keeps each icon's own colours. The icon size is given in pixels.
        navigationView.setItemIconTintList(null);
        navigationView.setItemIconSize(72);

        final Menu menu = navigationView.getMenu();
        final MenuItem navVersionNo = menu.findItem(R.id.nav_version_no);
        // The version title is centred and drawn at 70% of the normal text size. The span flags of
        // 0 apply both spans to the whole string.
        SpannableString s = new SpannableString(String.format("%s%s", getString(R.string.app_version), "1.0.52"));
        s.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(0.7f), 0, s.length(), 0);
        navVersionNo.setTitle(s);

        final MenuItem navFunds = menu.findItem(R.id.nav_funds);
        navFunds.setVisible(false);

        // Header index 0 is the first header view that the NavigationView inflated.
        View headerview = navigationView.getHeaderView(0);

        navigationView.setNavigationItemSelectedListener(this);

        RelativeLayout navHeader = headerview.findViewById(R.id.nav_header);

        tvUserProfileName = navHeader.findViewById(R.id.tvUserProfileName);
        tvUserProfileMobileNumber = navHeader.findViewById(R.id.tvUserProfileMobileNumber);

        // The base class's toolbar setup hands back its views. The menu icon opens the drawer from
        // the left, and the wallet TextView is kept for the response handlers to update.
        setUpDashboardToolbar((ivNavigationMenu, tvWalletAmount, rlUserWalletAmount) -> {
            ivNavigationMenu.setOnClickListener(view -> drawer_layout.openDrawer(Gravity.LEFT));

            tvWalletBalance = tvWalletAmount;
        });

        matkaGameInfoArrayList = new ArrayList<>();

        // The adapter starts with an empty list. The first onResume request fills it.
        adapterMatkaGame = new AdapterMatkaGame(mActivity, matkaGameInfoArrayList, this, this);
        // Two columns, so for example five games lay out as rows of 2, 2 and 1.
        rvMatkaGames.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        rvMatkaGames.setAdapter(adapterMatkaGame);

    }

    /**
     * The balance is passed as the server's raw string, without the currency prefix that the
     * toolbar adds.
     */
    @OnClick(R.id.btn_add_fund)
    void onAddFundClick() {
        if (matkaGameInfoArrayList.isEmpty()) return;
        Intent intent = new Intent(mActivity, AddFundsViaUpiActivity.class);
        // The balance comes from the first game record, so nothing opens until game_records has
        // loaded with at least one entry.
        intent.putExtra("wallet_balance", matkaGameInfoArrayList.get(0).get_user_wallet_balance());
        startActivityOnTop(intent, false);
    }

    /**
     * Follows the same rule as adding funds: it does nothing until at least one game record has
     * loaded.
     */
    @OnClick(R.id.btn_withdraw_fund)
    void onWithdrawFundClick() {
        if (matkaGameInfoArrayList.isEmpty()) return;
        Intent intent = new Intent(mActivity, WithdrawFundsActivity.class);
        intent.putExtra("wallet_balance", matkaGameInfoArrayList.get(0).get_user_wallet_balance());
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_account_statement)
    void onAccountStatementClick() {
        startActivityOnTop(AccountStatementActivity.class, false);
    }

    @OnClick(R.id.btn_profile)
    void onBtnProfileClick() {
        startActivityOnTop(ProfileDetailsActivity.class, false);
    }

    @OnClick(R.id.btn_how_to_play)
    void onBtnHowToPlayClick() {
        startActivityOnTop(HowToPlayActivity.class, false);
    }

    @OnClick(R.id.btn_join_telegram)
    void onBtnJoinTelegramClick() {
        // The link is whatever URL is stored in preferences and is opened by any app that handles
        // ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPrefManager.getTelegramLink()));
        startActivity(browserIntent);
    }

    @OnClick(R.id.btn_starline)
    void onStarlineClick() {
        startActivityOnTop(StarlineDashboardActivity.class, false);
    }

    /**
     * Builds a new dialog on every tap. Because it cannot be cancelled, only the close button or
     * one of the three actions dismisses it.
     */
    @OnClick(R.id.tv_user_mobile_no)
    void onUserMobileNoClick() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_call_or_whatsapp, null);
        alertDialogBuilder.setView(dialogView);
        callOrWhatsAppDialog = alertDialogBuilder.create();
        callOrWhatsAppDialog.setCancelable(false);
        // A transparent window background lets the shape drawn in the layout show instead of the
        // default dialog frame.
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        callOrWhatsAppDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_call_or_whatsapp);

        btnClose.setOnClickListener(view -> {
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnCall = dialogView.findViewById(R.id.btn_call);

        btnCall.setOnClickListener(view -> {
            Intent dialIntent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with a tel: URI opens the dialer with the number filled in, without
            // placing the call, so no call permission is needed.
            dialIntent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(dialIntent);

            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsApp = dialogView.findViewById(R.id.btn_whatsapp);

        btnWhatsApp.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnTelegram = dialogView.findViewById(R.id.btn_telegram);

        btnTelegram.setOnClickListener(view -> {
            // The third button reuses openWhatsApp with the channel link stored in preferences,
            // because that method opens any URL.
            openWhatsApp(mPrefManager.getTelegramLink());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Despite its name, it opens any URL string with ACTION_VIEW in whatever app handles it.
     */
    private void openWhatsApp(String whatsAppUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(whatsAppUrl));
        startActivity(intent);
    }

    /**
     * Runs each time the screen comes back to the front, including on return from the settings
     * screen or a child activity. With no connection it skips the location work and shows the
     * offline dialog instead of loading games. For example, on a first run with the flag "1" and
     * no location update recorded, it starts the permission chain; later resumes only resend the
     * stored coordinates.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(CommonUtils.isConnected()) {
            String needLocation = mPrefManager.getIsLocationNeed();
            Log.e("LocationNeed", "-OnResume-"+needLocation);
            // The inner if has no braces, so it belongs to this null check. A null flag skips the
            // location work.
            if(needLocation!=null)
              if (needLocation.equalsIgnoreCase("1")) {
                if(mPrefManager.getUpdateLocation()==null){
                    requestPermissionsAndFetch();
                }else{
                    postUserLocationCoordinates();
                }
            }
        }
        // Topics are only ever subscribed here. Turning a preference off does not unsubscribe in
        // this method.
        if (mPrefManager.isMainNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("main_notification");
        }

        if (mPrefManager.isGameNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("game_notification");
        }

        if (mPrefManager.isStarlineNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("starline_notification");
        }

        if (mPrefManager.isJackpotNotificationEnabled()) {
            FirebaseMessaging.getInstance().subscribeToTopic("jackpot_notification");
        }
        if(CommonUtils.isConnected()) {
            // Reloads on every resume, so the balance is fresh after returning from a game or a
            // fund screen.
            getMatkaGameInfo();
        }else {
            CommonUtils.showNoInternetDialog(this);
        }

    }

    /**
     * Builds a framework AlertDialog, not the AppCompat one. It cannot be cancelled, and its only
     * button opens the location settings.
     */
    private void buildAlertMessageNoGps() {

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("Your GPS seems to be disabled, you have to enable it?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    private void getMatkaGameInfo() {


        // Only while the popup flag is still 0 does a load show the progress bar. Later resumes
        // load silently.
        if(isFirstTime == 0)
            mProgressBar.setVisibility(View.VISIBLE);

        RequestQueue queue = App.getInstance().getRequestQueue();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("type", "parent");
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base URL from preferences has the endpoint name appended directly, so the stored
        // base must already end where the file name begins.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("main_games_v2.php"), jsonBody,
                response -> {
                    // Hidden before parsing, so it clears even when parsing fails below.
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, response.toString());
                    try {

                        // Any JSONException aborts the rest of this handler. Views already set
                        // keep their new text, and if it happens after clear() the adapter is not
                        // notified.
                        JSONObject jsonObjectUserDetails = response.getJSONObject("user_details");
                        tvWalletBalance.setText("\u20B9" + jsonObjectUserDetails.getString("balance"));

                        tvUserProfileName.setText(jsonObjectUserDetails.getString("username"));

                        tvUserProfileMobileNumber.setText(jsonObjectUserDetails.getString("mobile"));

                        // Clearing before rebuilding makes each response replace the list instead
                        // of adding to it.
                        matkaGameInfoArrayList.clear();

                        JSONArray jsonArrayGameRecords = response.getJSONArray("game_records");

                        // Every record must contain every key read below; a missing one throws out
                        // of the loop and leaves the list partly filled.
                        for (int i = 0; i < jsonArrayGameRecords.length(); i++) {

                            MatkaGameInfo matkaGameInfo = new MatkaGameInfo();

                            JSONObject jsonObjectGameRecord = jsonArrayGameRecords.getJSONObject(i);

                            matkaGameInfo.setId(jsonObjectGameRecord.getString("id"));
                            matkaGameInfo.setName(jsonObjectGameRecord.getString("name"));
                            matkaGameInfo.setOpen_time(jsonObjectGameRecord.getString("open_time"));
                            matkaGameInfo.setClose_time(jsonObjectGameRecord.getString("close_time"));
                            matkaGameInfo.setResult_open_time(jsonObjectGameRecord.getString("result_open_time"));
                            matkaGameInfo.setResult_close_time(jsonObjectGameRecord.getString("result_close_time"));
                            matkaGameInfo.setResult(jsonObjectGameRecord.getString("result"));
                            matkaGameInfo.setMsg(jsonObjectGameRecord.getString("msg"));
                            matkaGameInfo.setDefault_bidding_date(jsonObjectGameRecord.getString("dflt_date"));
                            matkaGameInfo.setDefault_bidding_game(jsonObjectGameRecord.getString("dflt_game"));
                            matkaGameInfo.setBidding_status(jsonObjectGameRecord.getString("b_status"));
                            matkaGameInfo.set_child_open_name(jsonObjectGameRecord.getString("c_open_nm"));
                            matkaGameInfo.set_child_close_name(jsonObjectGameRecord.getString("c_close_nm"));
                            matkaGameInfo.set_child_open_id(jsonObjectGameRecord.getString("c_open_id"));
                            matkaGameInfo.set_child_close_id(jsonObjectGameRecord.getString("c_close_id"));
                            matkaGameInfo.set_present_date(jsonObjectGameRecord.getString("p_date"));
                            // Each record gets the same balance from user_details, which is why
                            // the fund actions can read it from entry 0.
                            matkaGameInfo.set_user_wallet_balance(jsonObjectUserDetails.getString("balance"));

                            matkaGameInfoArrayList.add(matkaGameInfo);

                        }

                        // Volley delivers responses on the main thread, so runOnUiThread runs this
                        // at once.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapterMatkaGame.notifyDataSetChanged();
                            }
                        });

                        // For example, popup "1" with flag 0 shows the popup, which sets the flag
                        // to 1; any other value sets the flag to 1 directly; a null value leaves
                        // the flag at 0, so the progress bar keeps appearing on later loads.
                        if (mPrefManager.getPopOnHome() != null) {
                            if (mPrefManager.getPopOnHome().equals("1") && isFirstTime == 0) {
                                showPopupDialog();
                            } else {
                                isFirstTime = 1;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // On a network or server error the grid and header keep their previous values.
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(TAG, error.toString());

                }
        );

        // Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
        // Each attempt times out after 15 s, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Sends the coordinates stored in preferences, not the lat and lon fields, together with the
     * user id and token.
     */
    private void postUserLocationCoordinates() {

        RequestQueue queue = App.getInstance().getRequestQueue();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("lat", mPrefManager.getUserLocationLat());
            jsonBody.put("lon", mPrefManager.getUserLocationLon());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("LocationInput ::", mPrefManager.getUserLocationLat()+"::"+mPrefManager.getUserLocationLon());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("location_state_v2.php"), jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        try {
                            // Set before the code is read, so it is recorded for any parsed
                            // response, including 400 and codes that have no case.
                            mPrefManager.putlocationAPI("1");
                            switch (response.getString("code")) {
                                case "200":
                                    Log.d(TAG, "Location Sent Successfully");
                                    break;
                                case "400":
                                    // Shows the server's msg text as it is.
                                    Toast.makeText(mActivity, response.getString("msg"), Toast.LENGTH_SHORT).show();
                                    break;
                                case "404":

                                    // Returns to the splash screen only when the server's action
                                    // is exactly "back_to_splash"; any other action on a 404 does
                                    // nothing.
                                    if (response.getString("action").equals("back_to_splash")) {
                                        startActivityOnTop(SplashActivity.class, true);
                                    }

                                    break;
                            }
                        } catch (JSONException e) {
                            // A response without the keys read here throws out of the listener as
                            // an unchecked exception.
                            throw new RuntimeException(e);
                        }
                    }
                },
                error -> Log.d(TAG, error.toString())
        );

        // Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
        // Uses the same 15 s timeout and default retries as the game-list request.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // On a grant this only logs the cached network location, which is null when none exists.
        // Nothing is stored or uploaded from here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first result is checked, and any request code is handled the same way. A denial
        // that the user may still reconsider asks again through requestLocationPermission, which
        // uses request code 100; after "don't ask again" nothing more is asked.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Log.d(TAG, " " + latitude + " " + longitude);
            }

        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

            // Ask for permission
            requestLocationPermission();
        }
    }

    /**
     * Uses the older request API, so its result arrives in onRequestPermissionsResult and not in
     * the launcher callback.
     */
    private void requestLocationPermission() {
        ActivityCompat.requestPermissions(
                mActivity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                100);
    }

    /**
     * Sizes the dialog to 90% of the screen in each direction; for example a 1080×2340 display
     * gives 972×2106. It then loads the home popup URL in a WebView that the page can close
     * through the "app" bridge.
     */
    private void showPopupDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_popup, null);

        alertDialogBuilder.setView(dialogView);
        popupDialog = alertDialogBuilder.create();
        popupDialog.setCancelable(false);
        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.90);

        // The layout is set after create() and before show(), on the dialog's own window.
        popupDialog.getWindow().setLayout(width, height);

        popupDialog.show();

        // Set as soon as the popup is shown, so no later game-list load in this process shows it
        // again.
        isFirstTime = 1;

        WebView webView = dialogView.findViewById(R.id.web_view);
        // Looked up on the dialog, not on dialogView, which only works after show() has built the
        // dialog's content.
        ImageView btnClosePopPopup = popupDialog.findViewById(R.id.btn_close_popup_dialog);

        btnClosePopPopup.setOnClickListener(view -> popupDialog.dismiss());

        // No cache, so the page is fetched fresh each time the popup opens.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // A fixed user agent replaces the WebView's default one for every request from this popup.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 7.1; One Build/KTU84L.H4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/36.0.1985.135 Mobile Safari/537.36");

        // This is the activity's window, not the dialog's.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        webView.getSettings().setDomStorageEnabled(true);

        // The page can call app.close_popup(). Only methods marked @JavascriptInterface are
        // reachable from JavaScript.
        webView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "app");

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            public void onPageFinished(WebView view, String url) {
            }

            // Shows the error description from the WebView as a short toast.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                App.showToast(description, Toast.LENGTH_SHORT);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(request.getUrl());
                startActivity(intent);
                return true;
            }
        });

        webView.loadUrl(mPrefManager.getPopupOnHomeUrl());
    }

    /**
     * The default game must be exactly "close" to open the close dashboard; any other value,
     * including "open" or an empty string, opens the open dashboard. The record is put in a nested
     * Bundle under "bundle", so receivers must read that first and then "game_info".
     */
    @Override
    public void onButtonPlayClick(MatkaGameInfo matkaGameInfo) {

        if (matkaGameInfo.getDefault_bidding_game().equals("close")) {
            Intent intent = new Intent(mActivity, CloseGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        } else {
            Intent intent = new Intent(mActivity, OpenGameDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("game_info", matkaGameInfo);
            intent.putExtra("bundle", bundle);
            startActivityOnTop(intent, false);
        }
    }

    /**
     * Shows the game's name and its four time strings as received from the server. The dialog
     * cannot be cancelled, so only its close or OK button dismisses it.
     */
    @Override
    public void onButtonInfoClick(MatkaGameInfo matkaGameInfo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_game_info, null);
        alertDialogBuilder.setView(dialogView);
        gameInfoDialog = alertDialogBuilder.create();
        gameInfoDialog.setCancelable(false);
        Objects.requireNonNull(gameInfoDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        gameInfoDialog.show();

        TextView tvGameName = dialogView.findViewById(R.id.tvGameName);
        tvGameName.setText(matkaGameInfo.getName());

        ImageView btnCloseGameInfo = dialogView.findViewById(R.id.btn_close_game_info_dialog);

        btnCloseGameInfo.setOnClickListener(view -> gameInfoDialog.dismiss());

        TextView tvOpenBidLastTime = dialogView.findViewById(R.id.open_bid_last_time);
        tvOpenBidLastTime.setText(matkaGameInfo.getOpen_time());

        TextView tvCloseBidLastTime = dialogView.findViewById(R.id.close_bid_last_time);
        tvCloseBidLastTime.setText(matkaGameInfo.getClose_time());

        TextView tvOpenResultTime = dialogView.findViewById(R.id.open_result_time);
        tvOpenResultTime.setText(matkaGameInfo.getResult_open_time());

        TextView tvCloseResultTime = dialogView.findViewById(R.id.close_result_time);
        tvCloseResultTime.setText(matkaGameInfo.getResult_close_time());

        Button btnOkGameTime = dialogView.findViewById(R.id.btn_ok_game_info);

        btnOkGameTime.setOnClickListener(view -> gameInfoDialog.dismiss());
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_home:
                // START is used to close the drawer while the toolbar opens it with LEFT. These
                // are the same edge in left-to-right layouts.
                drawer_layout.closeDrawer(GravityCompat.START);
                break;
            case R.id.nav_my_history:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(HistoryActivity.class, false);
                break;
            case R.id.nav_top_five_winner:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(TopWinnersActivity.class, false);
                break;

            case R.id.nav_top_five_starlinw_winner:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(TopStarlineWinnersActivity.class, false);
                break;
            case R.id.nav_account_statement:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(AccountStatementActivity.class, false);
                break;

            // The funds item is hidden in onCreate. When reached, it reads the balance from the
            // first game record like the fund buttons, and likewise opens nothing without one.
            case R.id.nav_funds:
                drawer_layout.closeDrawer(GravityCompat.START);
                if (matkaGameInfoArrayList.isEmpty()) break;
                Intent intent = new Intent(mActivity, FundsActivity.class);
                intent.putExtra("wallet_balance", matkaGameInfoArrayList.get(0).get_user_wallet_balance());
                startActivityOnTop(intent, false);
                break;

            case R.id.nav_kuber_jackpot:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(KuberJackpotActivity.class, false);
                break;

            case R.id.nav_game_rates:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(GameRatesActivity.class, false);
                break;

            case R.id.nav_notice_board_rules:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(NoticeBoardRulesActivity.class, false);
                break;

            case R.id.nav_notification:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(NotificationsActivity.class, false);
                break;

            case R.id.nav_refer_and_earn:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(ActivityReferAndEarn.class, false);
                break;

            case R.id.nav_profile:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(ProfileDetailsActivity.class, false);
                break;

            case R.id.nav_settings:
                drawer_layout.closeDrawer(GravityCompat.START);
                startActivityOnTop(SettingsActivity.class, false);
                break;

            case R.id.nav_logout:
                drawer_layout.closeDrawer(GravityCompat.START);
                // Stored user data is cleared before the splash screen starts.
                mPrefManager.logoutUser();
                startActivityOnTop(SplashActivity.class, true);
                break;

            default:
                break;
        }

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    @Override
    public void onRefresh() {

        // Waits 2 s before loading, then stops the refresh spinner whether or not the request has
        // finished. The progress bar then stays visible until the response arrives.
        new Handler().postDelayed(() -> {

            if(CommonUtils.isConnected()) {
                getMatkaGameInfoWithProgress();
            }else {
                CommonUtils.showNoInternetDialog(this);
            }

            swipeRefreshLayout.setRefreshing(false);

        }, 2000);
    }

    /**
     * An inner class, so the page's close call can reach the current popupDialog.
     */
    public class MyJavaScriptInterface {

        Context mContext;

        MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void close_popup() {
            // WebView calls bridge methods on its own background thread. Dialog.dismiss posts
            // itself to the dialog's thread when called from elsewhere.
            popupDialog.dismiss();
        }
    }

    /**
     * Sends the same request and parsing as getMatkaGameInfo, but with three differences: it
     * always shows the progress bar, notifies the adapter directly, and does not set the popup
     * flag when the popup setting is not "1".
     */
    private void getMatkaGameInfoWithProgress() {

        mProgressBar.setVisibility(View.VISIBLE);

        RequestQueue queue = App.getInstance().getRequestQueue();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("type", "parent");
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("main_games_v2.php"), jsonBody,
                response -> {
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, response.toString());
                    try {

                        JSONObject jsonObjectUserDetails = response.getJSONObject("user_details");
                        tvWalletBalance.setText("\u20B9" + jsonObjectUserDetails.getString("balance"));
                        tvUserProfileName.setText(jsonObjectUserDetails.getString("username"));
                        tvUserProfileMobileNumber.setText(jsonObjectUserDetails.getString("mobile"));

                        matkaGameInfoArrayList.clear();

                        JSONArray jsonArrayGameRecords = response.getJSONArray("game_records");

                        for (int i = 0; i < jsonArrayGameRecords.length(); i++) {

                            MatkaGameInfo matkaGameInfo = new MatkaGameInfo();

                            JSONObject jsonObjectGameRecord = jsonArrayGameRecords.getJSONObject(i);

                            matkaGameInfo.setId(jsonObjectGameRecord.getString("id"));
                            matkaGameInfo.setName(jsonObjectGameRecord.getString("name"));
                            matkaGameInfo.setOpen_time(jsonObjectGameRecord.getString("open_time"));
                            matkaGameInfo.setClose_time(jsonObjectGameRecord.getString("close_time"));
                            matkaGameInfo.setResult_open_time(jsonObjectGameRecord.getString("result_open_time"));
                            matkaGameInfo.setResult_close_time(jsonObjectGameRecord.getString("result_close_time"));
                            matkaGameInfo.setResult(jsonObjectGameRecord.getString("result"));
                            matkaGameInfo.setMsg(jsonObjectGameRecord.getString("msg"));
                            matkaGameInfo.setDefault_bidding_date(jsonObjectGameRecord.getString("dflt_date"));
                            matkaGameInfo.setDefault_bidding_game(jsonObjectGameRecord.getString("dflt_game"));
                            matkaGameInfo.setBidding_status(jsonObjectGameRecord.getString("b_status"));
                            matkaGameInfo.set_child_open_name(jsonObjectGameRecord.getString("c_open_nm"));
                            matkaGameInfo.set_child_close_name(jsonObjectGameRecord.getString("c_close_nm"));
                            matkaGameInfo.set_child_open_id(jsonObjectGameRecord.getString("c_open_id"));
                            matkaGameInfo.set_child_close_id(jsonObjectGameRecord.getString("c_close_id"));
                            matkaGameInfo.set_present_date(jsonObjectGameRecord.getString("p_date"));
                            matkaGameInfo.set_user_wallet_balance(jsonObjectUserDetails.getString("balance"));

                            matkaGameInfoArrayList.add(matkaGameInfo);

                        }

                        adapterMatkaGame.notifyDataSetChanged();

                        // The popup shows only for the value "1" while the flag is 0. Any other
                        // value leaves the flag unchanged.
                        if (mPrefManager.getPopOnHome()!=null && mPrefManager.getPopOnHome().equals("1") && isFirstTime == 0) {
                            showPopupDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    mProgressBar.setVisibility(View.GONE);
                    Log.i(TAG, error.toString());
                }
        );

        // Add the request to the RequestQueue.
        queue.add(jsonObjectRequest);
        // The same 15 s timeout and default retries as the other requests.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
