/*
 * Host side (tests and the start run only): Robolectric shadow for the AMap location client
 * (com.amap.api.location), whose engine is the device's positioning and AMap's location servers.
 * Like the SDK it cannot be built before updatePrivacyShow/updatePrivacyAgree; startLocation
 * answers from the platform's location (Robolectric's LocationManager: the last known fix, which
 * locateAt gives a run, then each new one), names the place through the host's one platform
 * Geocoder (geocoder(), where a test gives it the place) and calls the listener on the main
 * thread; a once-only option stops after the first fix.
 */
package standin;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
public class AMapLocationClientShadow {

    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static Geocoder geocoder;

    private Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener platform;

    @Resetter
    public static void reset() {
        privacyShown = false;
        privacyAgreed = false;
        geocoder = null;
    }

    /** A run's phone is at the given place: location granted, GPS on with that last known fix. */
    public static void locateAt(Context context, double latitude, double longitude) {
        shadowOf((Application) context.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The Geocoder that names the places of the fixes. */
    public static Geocoder geocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        return geocoder;
    }

    @Implementation
    protected static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    @Implementation
    protected static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    @Implementation
    protected void __constructor__(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("AMap location: privacy policy not shown and agreed");
        }
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected boolean isStarted() {
        return platform != null;
    }

    @Implementation
    protected void startLocation() {
        if (platform != null) {
            return;
        }
        LocationManager manager = context.getSystemService(LocationManager.class);
        platform = this::deliver;
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            // Updates are asked for at every change of each enabled provider, so the option's
            // interval is ignored here. AMap's client instead locates again at that interval.
            manager.requestLocationUpdates(provider, 0, 0, platform, Looper.getMainLooper());
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        // With no known fix the listener is never called in this stub, unlike AMap's client, which
        // calls it with an error code.
        if (last != null) {
            Location fix = last;
            new Handler(Looper.getMainLooper()).post(() -> deliver(fix));
        }
    }

    @Implementation
    protected void stopLocation() {
        if (platform != null) {
            context.getSystemService(LocationManager.class).removeUpdates(platform);
            platform = null;
        }
    }

    @Implementation
    protected void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (platform == null || listener == null) {
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_NETWORK);
        try {
            List<Address> named = geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (named != null && !named.isEmpty()) {
                Address address = named.get(0);
                location.setProvince(address.getAdminArea());
                location.setCity(address.getLocality());
                location.setDistrict(address.getSubLocality());
                location.setAddress(address.getAddressLine(0));
            }
        } catch (IOException e) {
            location.setAddress("");
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        listener.onLocationChanged(location);
    }
}
