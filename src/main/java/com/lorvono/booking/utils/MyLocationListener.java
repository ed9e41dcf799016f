/*
 * Receives location updates from Google Play services, saves each fix into the shared login
 * preferences, then reverse-geocodes it and prints the nearest locality.
 */
package com.lorvono.booking.utils;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.lorvono.booking.App;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class MyLocationListener implements LocationListener {
    PreferenceUtils mPrefManager;

    @Override
    public void onLocationChanged(Location loc) {
        // Both values keep their text labels, so the stored coordinates read like Latitude: 12.5
        // and the prefix must be removed before parsing them as numbers.
        String longitude = "Longitude: " + loc.getLongitude();
        String latitude = "Latitude: " + loc.getLatitude();

        mPrefManager = new PreferenceUtils(App.getInstance());
        mPrefManager.setUserLocationCoordinates(latitude, longitude);

        /*------- To get city name from coordinates -------- */
        Geocoder gcd = new Geocoder(App.getInstance(), Locale.getDefault());
        List<Address> addresses;
        try {
            // Asks for at most one address; a null or empty list prints nothing, and an
            // IOException from the geocoder is only logged.
            addresses = gcd.getFromLocation(loc.getLatitude(), loc
                    .getLongitude(), 1);
            if (addresses != null && addresses.size() > 0) {
                System.out.println(addresses.get(0).getLocality());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
