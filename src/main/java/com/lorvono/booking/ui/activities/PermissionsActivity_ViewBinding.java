/*
 * Binds the permissions screen's three row layouts and wires its three permission buttons. The
 * constructor assigns the rows to the target's fields. It then looks up each button, keeps it in a
 * field and attaches a debouncing listener that calls the matching permission handler. unbind
 * clears the row fields and detaches the listeners, and may run only once.
 */
package com.lorvono.booking.ui.activities;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvono.booking.R;

public class PermissionsActivity_ViewBinding implements Unbinder {
    private PermissionsActivity target;

    /**
     * Button views are kept here only so unbind can detach their listeners.
     */
    private View storagePermissionView;
    private View cameraPermissionView;
    private View locationPermissionView;

    public PermissionsActivity_ViewBinding(PermissionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PermissionsActivity_ViewBinding(PermissionsActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookups throw if a row id is missing or is not a RelativeLayout, so the layout
        // must keep these ids and types.
        target.rlStoragePermission = Utils.findRequiredViewAsType(source, R.id.rl_storage_permission, "field 'rlStoragePermission'", RelativeLayout.class);
        target.rlCameraPermission = Utils.findRequiredViewAsType(source, R.id.rl_camera_permission, "field 'rlCameraPermission'", RelativeLayout.class);
        target.rlLocationPermission = Utils.findRequiredViewAsType(source, R.id.rl_location_permission, "field 'rlLocationPermission'", RelativeLayout.class);
        // Buttons use the untyped lookup because only setOnClickListener, which every View has, is
        // needed.
        view = Utils.findRequiredView(source, R.id.btn_storage_permission, "method 'onStoragePermissionClick'");
        storagePermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStoragePermissionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_camera_permission, "method 'onCameraPermissionClick'");
        cameraPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraPermissionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_location_permission, "method 'onLocationPermissionClick'");
        locationPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLocationPermissionClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets the row fields be nulled after the binding is marked as cleared.
        PermissionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlStoragePermission = null;
        target.rlCameraPermission = null;
        target.rlLocationPermission = null;

        // Detaching listeners drops each anonymous listener's captured reference to the activity.
        storagePermissionView.setOnClickListener(null);
        storagePermissionView = null;
        cameraPermissionView.setOnClickListener(null);
        cameraPermissionView = null;
        locationPermissionView.setOnClickListener(null);
        locationPermissionView = null;
    }
}
