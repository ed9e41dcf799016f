/*
 * Static helpers that query device state through the application-wide context from
 * App.getInstance(): network connectivity, runtime permission grants for media, notifications and
 * location, and time formatting. One more helper builds and shows a dismissible no-internet dialog
 * in the caller's context. None of the methods keep state between calls.
 */
package com.lorvono.booking.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.lorvono.booking.App;
import com.lorvono.booking.R;

import java.util.Date;
import java.util.Objects;

public class CommonUtils {

    /**
     * getActiveNetworkInfo returns null when there is no default network, so callers must handle a
     * null result; isConnected does this.
     */
    public static NetworkInfo getNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Formats the full date and time, then drops the first 11 characters, the 10-character
     * MM-dd-yyyy date plus its space, leaving only the 12-hour hh:mm a part, such as 03:45 PM.
     */
    public static String getTime(long milliSeconds) {
        Date date = new Date(milliSeconds);

        CharSequence s = DateFormat.format("MM-dd-yyyy hh:mm a", date);

        return s.toString().substring(11);
    }

    public static boolean isConnected() {
        NetworkInfo info = CommonUtils.getNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * On API 33 and above, returns true only when at least one of the three media read permissions
     * is granted and the notification permission is granted too.
     */
    public static boolean isStoragePermissionAllowed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13 (API level 33) or higher
            boolean isAllPermissionGranted = (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_VIDEO)
                    == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED);
            boolean isNotificationPermissionGranted = ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
            return (isAllPermissionGranted && isNotificationPermissionGranted);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 13 (API level 33) lower
            return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            // Below Android 6.0: permission is automatically granted at installation time
            return true;
        }
    }

    public static boolean isLocationPermissionAllowed() {
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * InflateParams is suppressed because the view is inflated with a null parent, so layout
     * params on the XML root are not applied.
     */
    @SuppressLint("InflateParams")
    public static void showNoInternetDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View customLayout = LayoutInflater.from(context).inflate(R.layout.dialog_no_internet_connection, null);
        builder.setView(customLayout);

        // Each dialog's buttons dismiss that dialog.
        final AlertDialog noInternetDialog = builder.create();
        noInternetDialog.setCancelable(true);
        // requireNonNull throws if create left no window; the transparent background lets the
        // custom layout draw its own background instead of the default dialog frame.
        Objects.requireNonNull(noInternetDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        noInternetDialog.show();

        // The buttons are looked up in customLayout, the view passed to setView, so wiring their
        // listeners after show still reaches the visible buttons.
        ImageView btnCloseNoInternet = customLayout.findViewById(R.id.btn_close_no_internet);
        Button btnNoInternetOk = customLayout.findViewById(R.id.btn_no_internet_ok);

        btnCloseNoInternet.setOnClickListener(v -> noInternetDialog.dismiss());

        btnNoInternetOk.setOnClickListener(v -> noInternetDialog.dismiss());

    }

}
