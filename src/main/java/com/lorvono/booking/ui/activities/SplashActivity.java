/*
 * Runs the launch screen. It stores remote-config URLs and saves the messaging token, and on each
 * resume checks connectivity and storage or media permissions before posting the app version to
 * the server. When the config asks for location, control first runs requestPermissionsAndFetch,
 * then checkGpsAndFetchLocation, then getCurrentLocation, and only then checkAppUpdate. Shared
 * state lives in mPrefManager (base URLs, location flag, coordinates) and in the
 * isReturningFromGpsSettings flag. The server reply then chooses one of three paths: a maintenance
 * dialog, the next screen, or a forced update whose APK DownloadFileFromURL downloads and hands to
 * the package installer.
 */
package com.lorvono.booking.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorvono.booking.App;
import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseAppCompactActivity {
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tvUpdateMessage)
    TextView tvUpdateMessage;
    @BindView(R.id.splashProgressBar)
    ProgressBar splashProgressBar;
    /**
     * Not bound by ButterKnife: assigned in showForceUpdateDialog and null until that dialog has
     * been built. DownloadFileFromURL.onProgressUpdate writes to this field and the one below.
     */
    ProgressBar progressDownloading;
    TextView tvDownloadingProgressPercent;
    private String TAG = "SplashActivity";
    /**
     * Static, so it holds the most recently created update dialog, shared by every instance of
     * this activity; the close icon dismisses it.
     */
    static AlertDialog updateAppDialog;
    private AlertDialog maintenanceModeDialog;

    /**
     * Decimal strings of the latest fix, empty until getCurrentLocation fills them. The request
     * body reads its coordinates from mPrefManager, not from these fields.
     */
    String lat = "";
    String lon = "";

    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Set just before the location settings screen opens and cleared on the next onResume. That
     * resume then only rechecks providers instead of rerunning the connectivity and permission
     * flow, and repeated calls cannot open settings twice meanwhile.
     */
    private boolean isReturningFromGpsSettings = false;

    // The location is fetched again from onResume once the permission dialog is closed
    private final ActivityResultLauncher<String[]> locationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                    }
            );

    /**
     * Goes on only when both fine and coarse location are granted. If either is missing, both are
     * requested together, and the launcher's callback does nothing with the result.
     */
    private void requestPermissionsAndFetch() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Already granted
            checkGpsAndFetchLocation();
        } else {
            locationPermissionLauncher.launch(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
        }
    }

    /**
     * With no provider on, shows one Toast and opens the system location settings. Further calls
     * do nothing until onResume clears the flag.
     */
    private void checkGpsAndFetchLocation() {
        if (!isGpsEnabled()) {
            // Only show the Toast and open settings if we're not already in the process of redirecting
            if (!isReturningFromGpsSettings) {
                isReturningFromGpsSettings = true; // Set flag before redirecting
                Toast.makeText(this, "Please enable GPS", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        } else {
            isReturningFromGpsSettings = false; // Reset flag if GPS is enabled
            getCurrentLocation();
        }
    }

    /**
     * Counts either the GPS or the network provider as enabled, so network-only location passes. A
     * missing LocationManager counts as off.
     */
    private boolean isGpsEnabled() {
        LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null &&
                (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Needs fine or coarse permission (either one, unlike requestPermissionsAndFetch); with
     * neither, nothing happens and checkAppUpdate is not reached from here. It tries the cached
     * last location first, then one fresh high-accuracy request with no cancellation token.
     */
    private void getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(location -> {
                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                            // Use the location
                            lat=latitude+"";
                            lon=longitude+"";
                            // Setting the update marker to "1" makes later onResume and
                            // onRequestPermissionsResult calls skip location and go straight to
                            // checkAppUpdate. Coordinates use Java's default double text, e.g.
                            // 19.07283 becomes "19.07283".
                            mPrefManager.putlocationUpdate("1");
                            mPrefManager.updateLatitude(lat);
                            mPrefManager.updateLongitude(lon);
                            checkAppUpdate();
                        } else {
                            // Location is null, maybe request fresh location
                            fusedLocationClient.getCurrentLocation(
                                    com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY,
                                    null
                            ).addOnSuccessListener(currentLocation -> {
                                // A null fresh fix still continues to the version check, only
                                // without storing coordinates or the marker.
                                if (currentLocation != null) {
                                    double latitude = currentLocation.getLatitude();
                                    double longitude = currentLocation.getLongitude();
                                    // Use the fresh location
                                    lat=latitude+"";
                                    lon=longitude+"";
                                    mPrefManager.putlocationUpdate("1");
                                    mPrefManager.updateLatitude(lat);
                                    mPrefManager.updateLongitude(lon);
                                    checkAppUpdate();
                                }else {
                                    checkAppUpdate();
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Handle the case when returning from GPS settings
        if (isReturningFromGpsSettings) {
            isReturningFromGpsSettings = false; // Reset the flag
            if (isGpsEnabled()) {
                // GPS is now enabled, proceed with getting location
                Log.d(TAG, "Returned from GPS settings with GPS enabled");
                getCurrentLocation();
            } else {
                // Still not enabled
                Toast.makeText(this, "GPS still not enabled", Toast.LENGTH_SHORT).show();
            }
            return; // Exit onResume to prevent other code from running
        }

        // Offline, this resume starts nothing else. Online, the URLs and the location flag are
        // rewritten from remote config on every resume, so checkAppUpdate uses the values the
        // config holds at that moment.
        if (CommonUtils.isConnected()) {
            if (CommonUtils.isStoragePermissionAllowed()) {
                mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                        FirebaseRemoteConfig.getInstance().getString("base_url"),
                        FirebaseRemoteConfig.getInstance().getString("need_location"));


                String needLocation=mPrefManager.getIsLocationNeed();
                Log.e("LocationNeed","-OnResume-"+needLocation);
                // Location is needed only when the flag equals "1" ignoring case; a null flag
                // skips it. A stored update marker means an earlier fix exists, so the version
                // check runs at once.
                if (needLocation!=null && needLocation.equalsIgnoreCase("1")) {
                    if (mPrefManager.getUpdateLocation()!=null) {
                        // The 10 ms post runs the call after onResume returns rather than inside
                        // it.
                        new Handler().postDelayed(this::checkAppUpdate, 10);
                        Log.e("FunctionCall", "Location");
                    } else {
                        Log.e("FunctionCall", "CheckUpdate");
                        new Handler().postDelayed(this::requestPermissionsAndFetch, 10);
                    }
                }else{
                    new Handler().postDelayed(this::checkAppUpdate, 10);
                }
            } else {
                // The permission set depends on the API level. From 13 it is media plus
                // notifications, from 6 through 12 legacy storage, and below 6 the version check
                // runs directly. Both requests use code 100, answered in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    List<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                    permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                    permissions.add(Manifest.permission.POST_NOTIFICATIONS);
                    ActivityCompat.requestPermissions(this,
                            permissions.toArray(new String[0]),
                            100);

                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    checkAppUpdate();
                }
            }
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Written before onResume, so the base URLs and flag exist before anything reads them.
        mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                FirebaseRemoteConfig.getInstance().getString("base_url"),
                FirebaseRemoteConfig.getInstance().getString("need_location"));

        // Must be created before onResume can reach getCurrentLocation, which uses it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Asynchronous and independent of the version check. The token is saved whenever it
        // arrives, and a failed task leaves the stored token untouched.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();
                    // Save token using Prefs
                    mPrefManager.setFirebaseToken(token);

                });


        setTypeface();
        // The same literal version is sent and compared in checkAppUpdate, so all three must
        // change together.
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.52"));

        // When the permission prefs report a first-time login, PermissionsActivity is started on
        // top of this screen.
        if (mPermissionPrefManager.isFirstTimeLogin()) {
            startActivityOnTop(PermissionsActivity.class, true);
        }
    }

    /**
     * Posts the app version (and the stored location when it is needed) to the server.
     * The returned settings are stored; if the server version matches the app's version,
     * either the maintenance dialog is shown or the next screen is opened.
     * Otherwise the user is asked to download and install the new APK.
     */
    @SuppressLint("SetTextI18n")
    private void checkAppUpdate() {
        // Shown before the request and never hidden here; only the progress bar is hidden when a
        // response arrives.
        tvUpdateMessage.setVisibility(View.VISIBLE);

        RequestQueue requestQueue = App.getInstance().getRequestQueue();
        JSONObject obj = new JSONObject();
        try {
            obj.put("version", "1.0.52");
            obj.put("package_name", "com.lorvono.booking");

            // Coordinates are added only when location is needed, a fix was stored, and both a
            // user id and the location-API marker exist. Otherwise the body holds just the version
            // and package name.
            if (mPrefManager.getIsLocationNeed()!=null) {
                if (mPrefManager.getIsLocationNeed().equalsIgnoreCase("1")) {
                    if (mPrefManager.getUpdateLocation() != null) {
                        if (mPrefManager.getUserId() != null && mPrefManager.getLocationApiCall() != null) {
                            obj.put("lat", mPrefManager.getLatitude());
                            obj.put("lon", mPrefManager.getLongitude());
                            Log.e("Details", "NotUpdate");
                        } else {
                            Log.e("Details", "UserIdNotFound");
                        }
                    } else {
                        Log.e("Details", "Updateedd");
                    }
                }
            }
            Log.w("JOSN", obj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // concat adds no separator, so the stored base URL must already end with "/" for the
        // endpoint path to be formed.
        final JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().
                concat("app-version_v2.php"), obj,
                response -> {
                    splashProgressBar.setVisibility(View.GONE);
                    try {
                        Log.d(TAG, response.toString());
                        // Every key is read with getString, which throws if the key is missing. A
                        // missing key stops the rest of the response, skips navigation and shows
                        // the failure toast, but settings stored before it stay saved.
                        mPrefManager.putInitialDetails(response.getString("popup_on_home"), response.getString("popup_on_home_url"), response.getString("telegram"), response.getString("how_to_refer"), response.getString("starline_chart_page"));

                        mPrefManager.putLiveSupport(response.getString("live_support"));
                        mPrefManager.putCallNumber(response.getString("call"));
                        mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                        mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                        mPrefManager.putLorenNotice(response.getString("notice"));

                        mPrefManager.putIcon(response.getString("icon"));
                        mPrefManager.showWhatsAppStatus(response.getString("whatsapp_on_login_page"));

                        mPrefManager.putChatSupportUrl(response.getString("support_url"));

                        // Exact string match with the app's literal version. Any other value,
                        // older or newer, opens the forced update dialog with the server's apk
                        // URL.
                        if (response.getString("version").equals("1.0.52")) {
                            if (response.getString("maintenance_mode").equals("1")) {
                                showMaintenanceModeDialog(response.getString("maintenance_mode_title"), response.getString("maintenance_mode_description"));
                            } else {
                                // A logged-in user with mPIN login enabled goes to the dashboard;
                                // everyone else goes to the login screen.
                                if (mPrefManager.checklogin()) {
                                    if (mPrefManager.isMPinLoginEnabled()) {
                                        startActivityOnTop(DashboardActivity.class, true);
                                    } else {
                                        startActivityOnTop(LoginActivity.class, true);
                                    }
                                } else {
                                    startActivityOnTop(LoginActivity.class, true);
                                }
                            }
                        } else {
                            showForceUpdateDialog(response.getString("apk"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        App.showToast(R.string.version_check_failed);
                    }
                }, error -> {
                    Log.e("Error ", error.toString());
                    // On a network or server error the user stays on the splash screen; nothing
                    // here retries beyond Volley's own policy.
                    App.showToast(R.string.version_check_failed);
                });
        requestQueue.add(jsObjRequest);
        // 15000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Non-cancelable. The only exit is the button, which dismisses the dialog and finishes the
     * activity without opening another screen.
     */
    private void showMaintenanceModeDialog(String title, String description) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(
                getApplicationContext()).inflate(R.layout.dialog_maintenance_mode, null);
        dialogBuilder.setView(dialogView);

        maintenanceModeDialog = dialogBuilder.create();
        maintenanceModeDialog.setCancelable(false);
        // A transparent window lets the inflated layout's own background show; requireNonNull
        // throws if the dialog has no window.
        Objects.requireNonNull(maintenanceModeDialog.getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent);
        maintenanceModeDialog.show();

        // Views are looked up in the inflated layout after show, then filled with the server's
        // title and description.
        TextView tvMaintenanceTitle = dialogView.findViewById(R.id.tv_maintenance_title);
        TextView tvMaintenanceDescription = dialogView.findViewById(R.id.tv_maintenance_description);
        Button btnTryAfterSomeTime = dialogView.findViewById(R.id.btn_try_after_some_time);

        // set data from API
        tvMaintenanceTitle.setText(title);
        tvMaintenanceDescription.setText(description);

        btnTryAfterSomeTime.setOnClickListener(v -> {
            maintenanceModeDialog.dismiss();
            finish();
        });

    }

    /**
     * Non-cancelable, but the close icon dismisses it and leaves the user on the splash screen
     * with no further navigation.
     */
    private void showForceUpdateDialog(String apkUrl) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater
                .from(getApplicationContext())
                .inflate(R.layout.dialog_new_version_available, null);

        dialogBuilder.setView(dialogView);


        updateAppDialog = dialogBuilder.create();
        updateAppDialog.setCancelable(false);
        Objects.requireNonNull(updateAppDialog.getWindow()).setBackgroundDrawableResource(
                android.R.color.transparent);
        updateAppDialog.show();


        // Kept in fields so the download task's progress callback can update them.
        tvDownloadingProgressPercent = dialogView.findViewById(R.id.tv_downloading_progress_percent);
        progressDownloading = dialogView.findViewById(R.id.app_downloading_progress);
        ImageView btnCloseDownloading = dialogView.findViewById(R.id.btn_close_downloading);
        Button btnInstallNewVersionApp = dialogView.findViewById(R.id.btn_install_new_version_app);


        btnCloseDownloading.setOnClickListener(v -> updateAppDialog.dismiss());

        // Each tap starts a new download task with the server-supplied URL and changes the button
        // text to a wait message.
        btnInstallNewVersionApp.setOnClickListener(v -> {
            btnInstallNewVersionApp.setText(getString(R.string.please_wait));
            new DownloadFileFromURL().execute(apkUrl);
        });

    }

    private void setTypeface() {
        tvAppVersion.setTypeface(ResourcesCompat.getFont(mActivity, R.font.poppins_italic));
    }

    /**
     * Only the first entry of grantResults decides the branch; the request code is not checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A granted first permission runs the same routing as onResume, after storing the
        // remote-config values again.
        if ((grantResults.length > 0) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mPrefManager.putBaseUrl(FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                    FirebaseRemoteConfig.getInstance().getString("base_url"),
                    FirebaseRemoteConfig.getInstance().getString("need_location"));


            String needLocation=mPrefManager.getIsLocationNeed();
            Log.e("LocationNeed","-PermissionRequest-"+needLocation);
            if (needLocation!=null && needLocation.equalsIgnoreCase("1")) {
                if (mPrefManager.getUpdateLocation()!=null) {
                    new Handler().postDelayed(this::checkAppUpdate, 10);
                    Log.e("FunctionCall", "Location");
                } else {
                    new Handler().postDelayed(this::requestPermissionsAndFetch, 10);
                    Log.e("FunctionCall", "CheckUpdate");
                }
            }else{
                new Handler().postDelayed(this::checkAppUpdate, 10);
                Log.e("FunctionCall", "CheckUpdate");
            }


        }else if (isGpsEnabled() && permissions.length > 0
                && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            // Permissions were denied but may still be asked for, ask for them again
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                List<String> storagePermissions = new ArrayList<>();
                storagePermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                storagePermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                storagePermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                storagePermissions.add(Manifest.permission.POST_NOTIFICATIONS);
                ActivityCompat.requestPermissions(this,
                        storagePermissions.toArray(new String[0]),
                        100);

            }else  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
            else {
                checkAppUpdate();

            }
        } else {
            // Any other outcome goes to the location path: a denial with GPS off, or a denial that
            // may not be asked again. That path proceeds only if location permission is held.
            checkGpsAndFetchLocation();
        }
    }


    /**
     * Downloads one APK off the main thread, publishing whole-percent strings as it goes. The
     * result is the saved path, or null after any exception.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The file always goes to the same fixed name under the external Download folder,
                // overwriting earlier downloads; onPostExecute rebuilds the same path.
                String root = Environment.getExternalStorageDirectory().toString();
                String apkPath = "/Download/matka_booking_53.apk";
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                // The length comes from this connection, while url.openStream below opens a second
                // connection for the bytes. Identity encoding keeps the reported length equal to
                // the raw byte count.
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = urlConnection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(),
                        8192);

                // Output stream
                OutputStream output = new FileOutputStream(root + apkPath);

                byte[] data = new byte[1024];

                long total = 0;

                // Progress is total*100/length computed as a long, e.g. 512000 of 2048000 bytes
                // gives 25. Because total is a long, the product cannot overflow an int for large
                // files.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // writing data to file
                    output.write(data, 0, count);

                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                return root + apkPath;

            } catch (Exception e) {
                Log.e("Error: ", String.valueOf(e.getMessage()));
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the main thread; the string is parsed back to an int for the bar.
            progressDownloading.setProgress(Integer.parseInt(progress[0]));
            tvDownloadingProgressPercent.setText(String.format("%s %%", progress[0]));
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A failed download leaves nothing to install.
            if (file_url == null) return;
            String root = Environment.getExternalStorageDirectory().toString();
            String apkPath = "/Download/matka_booking_53.apk";

            // Up to API 23 a file URI is passed directly. Later versions use the app's
            // FileProvider authority with a read grant, since sharing file URIs with other apps
            // there throws.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                intent.setDataAndType(Uri.fromFile(new File(root + apkPath)), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                File fileL = new File(root + apkPath);
                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                Uri apkUri = FileProvider.getUriForFile(mActivity, "com.lorvono.booking.fileprovider", fileL);
                intent.setDataAndType(apkUri, "application/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }
    }
}
