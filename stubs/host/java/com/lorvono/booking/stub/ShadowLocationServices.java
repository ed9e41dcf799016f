/*
 * Stand-in for Google Play services' fused location provider, a host service that is not on this
 * machine: the real client's tasks fail here. LocationServices hands the app a client that answers
 * what the app calls, and nothing more, with the phone's own last fix: the newest one the
 * LocationManager's enabled providers hold (null when there is none, as on a phone). Phone.locate
 * sets that fix. Named in robolectric.properties, so StartApp and the tests alike use it.
 */
package com.lorvono.booking.stub;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        // getCurrentLocation here gives the last fix instead of asking the
                        // providers for a fresh one, as the real client does.
                        case "getCurrentLocation":
                            return Tasks.forResult(lastFix(locationManager));
                        case "requestLocationUpdates":
                            Location fix = lastFix(locationManager);
                            if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                if (fix != null) {
                                    // The fix is posted once, and only when there is one; the real
                                    // client keeps delivering updates until removeLocationUpdates,
                                    // which here does nothing.
                                    new Handler((Looper) args[2]).post(() ->
                                            ((LocationCallback) args[1]).onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                                }
                                return Tasks.forResult(null);
                            }
                            break;
                        case "removeLocationUpdates":
                            return Tasks.forResult(null);
                        default:
                            break;
                    }
                    throw new UnsupportedOperationException("Not in the fused location stand-in: " + method);
                });
    }

    private static Location lastFix(LocationManager locationManager) {
        Location fix = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) fix = last;
        }
        return fix;
    }
}
