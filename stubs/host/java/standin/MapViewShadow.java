/*
 * Host side (tests and the start run only): Robolectric shadow for AMap's MapView, whose map surface is
 * drawn by a native library that does not load on the JVM. The view stays an empty FrameLayout; its
 * map is one AMap per view, served by AMapShadow, and the lifecycle calls the screens forward reach
 * that map: once the view is resumed the map counts as shown (loaded), and destroying the view stops
 * its camera animations.
 */
package standin;

import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.autonavi.amap.mapcore.interfaces.IAMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class MapViewShadow extends ShadowViewGroup {

    @RealObject
    private MapView view;
    private AMap map;

    @Implementation
    protected AMap getMap() {
        if (map == null) {
            map = ReflectionHelpers.callConstructor(AMap.class, ClassParameter.from(IAMap.class, null));
            AMapShadow.of(map).attach(view);
        }
        return map;
    }

    /**
     * Empty here, as are onPause and onSaveInstanceState; AMap's MapView drives its native map
     * with them.
     */
    @Implementation
    protected void onCreate(Bundle state) {
    }

    @Implementation
    protected void onResume() {
        AMapShadow.of(getMap()).shown();
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onDestroy() {
        AMapShadow.of(getMap()).destroy();
    }

    @Implementation
    protected void onSaveInstanceState(Bundle state) {
    }
}
