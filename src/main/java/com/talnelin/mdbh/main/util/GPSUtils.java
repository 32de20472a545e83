/*
 * Keeps one process-wide holder of the device location. showLocation seeds the cached fix from the
 * last known GPS or network location and registers the shared listener, whose updates then
 * overwrite the cache; removeLocationUpdatesListener ends those updates. isOPen is a separate
 * static check of whether either provider is on.
 */
package com.talnelin.mdbh.main.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * 系统定位：GPS/网络最近位置，并监听位置更新
 */
public class GPSUtils {

    @SuppressLint("StaticFieldLeak")
    private static GPSUtils instance;
    private final LocationManager locationManager;
    /**
     * Holds the latest fix. It is null until a last known location or an update arrives, and once
     * set, only listener updates replace it.
     */
    private Location location;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location newLocation) {
            location = newLocation;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private GPSUtils(Context context) {
        // The application context is used so the static singleton does not hold on to an activity.
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    /**
     * GPS或网络定位是否开启
     */
    public static boolean isOPen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * 最近一次位置（优先GPS），并开始监听位置更新
     */
    @SuppressLint("MissingPermission")
    public Location showLocation() {
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    // GPS is tried first, so its last known fix wins. The network fix is used only
                    // when no fix is held yet.
                    if (last != null && location == null) {
                        location = last;
                    }
                    // Asks each enabled provider for updates every 2000 ms or every 1 m of
                    // movement, delivered on the main thread to the single shared listener.
                    locationManager.requestLocationUpdates(provider, 2000, 1, locationListener, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("showLocation: " + e.getMessage());
        }
        return location;
    }

    public void removeLocationUpdatesListener() {
        locationManager.removeUpdates(locationListener);
    }
}
