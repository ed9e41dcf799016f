package com.lorvono.booking;

import com.google.android.gms.location.LocationCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps each LocationCallback the app makes, so that a test can hand it a fix as Google Play
 * services' fused location provider would.
 */
@Implements(LocationCallback.class)
public class ShadowLocationCallback {

    public static final List<LocationCallback> created = new ArrayList<>();

    @RealObject
    private LocationCallback realObject;

    @Implementation
    protected void __constructor__() {
        created.add(realObject);
    }
}
