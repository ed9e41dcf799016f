/*
 * Works out what to show from live permission checks each time instead of keeping its own state,
 * and showPermissionRows runs on create and again after every permission answer. The three buttons
 * only start system requests, all under code 100, and the answer handler ignores which one it was.
 */
package com.lorvono.booking.ui.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvono.booking.R;
import com.lorvono.booking.ui.BaseAppCompactActivity;
import com.lorvono.booking.utils.CommonUtils;

/**
 * First-run screen. Each row asks for one group of permissions and disappears once it is granted.
 * When all three are granted, the first run is recorded and the splash takes over.
 */
public class PermissionsActivity extends BaseAppCompactActivity {

    @BindView(R.id.rl_storage_permission)
    RelativeLayout rlStoragePermission;
    @BindView(R.id.rl_camera_permission)
    RelativeLayout rlCameraPermission;
    @BindView(R.id.rl_location_permission)
    RelativeLayout rlLocationPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        ButterKnife.bind(this);
        showPermissionRows();
    }

    @OnClick(R.id.btn_storage_permission)
    void onStoragePermissionClick() {
        // The same groups SplashActivity asks for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.POST_NOTIFICATIONS}, 100);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    @OnClick(R.id.btn_camera_permission)
    void onCameraPermissionClick() {
        // Camera is a single permission with no version split.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }

    @OnClick(R.id.btn_location_permission)
    void onLocationPermissionClick() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code and grant results are not read. Re-checking every group handles answers
        // to any button, and a denial simply leaves its row showing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (showPermissionRows()) {
            // This runs only when all three groups are granted, so a partial grant keeps the
            // first-run flag set.
            mPermissionPrefManager.putFirstTimeLogin(false);
            startActivityOnTop(SplashActivity.class, true);
        }
    }

    /**
     * Hides the row of each granted group and tells whether all three are granted.
     */
    private boolean showPermissionRows() {
        // Storage and location go through CommonUtils, while camera is checked here directly. For
        // example, storage and camera granted with location denied shows only the location row and
        // returns false.
        boolean storage = CommonUtils.isStoragePermissionAllowed();
        boolean camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        boolean location = CommonUtils.isLocationPermissionAllowed();
        rlStoragePermission.setVisibility(storage ? View.GONE : View.VISIBLE);
        rlCameraPermission.setVisibility(camera ? View.GONE : View.VISIBLE);
        rlLocationPermission.setVisibility(location ? View.GONE : View.VISIBLE);
        return storage && camera && location;
    }
}
