/*
 * Host side (tests and the start run only): Robolectric shadow for the AMap 3D map (com.amap.api.maps.AMap),
 * whose renderer is a native library that does not load on the JVM. Nothing is drawn; the map keeps its
 * state and does the rest of the work: it keeps its camera (target, zoom, tilt, bearing; AMap's default
 * start over Beijing at zoom 10) and moves it on moveCamera and animateCamera (at the end of the
 * animation, cancelling one still running), then tells the camera-change listeners and the animation's
 * callback; it reports loaded once its MapView is resumed (MapViewShadow); it keeps the markers,
 * polygons and polylines added (the SDK's own overlay objects over this map's overlay layer), converts
 * between positions and screen pixels of its MapView with the Web Mercator projection of the camera (so
 * a marker pinned to pixels follows the camera), shows a marker's info window through the map's
 * InfoWindowAdapter, hands a run's tap on a marker (tap) to the marker-click listeners and a touch on
 * its MapView to the map-touch listener, and runs its my-location layer on the host's AMap location client.
 */
package standin;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BaseOptions;
import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.autonavi.amap.mapcore.AbstractCameraUpdateMessage;
import com.autonavi.amap.mapcore.DPoint;
import com.autonavi.amap.mapcore.VirtualEarthProjection;
import com.autonavi.amap.mapcore.interfaces.IProjection;
import com.autonavi.amap.mapcore.interfaces.IUiSettings;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.mapcore.FPoint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Implements(value = AMap.class, isInAndroidSdk = false)
public class AMapShadow {

    private static final int LEVEL = 20;
    private static final long ANIMATION_MILLIS = 250;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, BaseOverlay> overlays = new LinkedHashMap<>();
    private final OverlayLayer layer = new OverlayLayer();
    private final List<AMap.OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private AMap.OnMarkerClickListener markerListener;
    private AMap.OnMapLoadedListener loadedListener;
    /**
     * This UiSettings only stores values: a setter's value comes back from the matching getter,
     * but nothing on the map is turned on or off, unlike AMap's UiSettings, which shows or hides
     * its controls.
     */
    private final UiSettings uiSettings = new UiSettings(settings(IUiSettings.class));
    private View view;
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private float minZoom = 3;
    private float maxZoom = 20;
    private boolean loaded;
    private int overlayCount;
    private Runnable animation;
    private AMap.CancelableCallback animationCallback;
    private AMap.InfoWindowAdapter infoWindowAdapter;
    private String infoWindowMarker;
    private View infoWindow;
    private AMap.OnMapTouchListener touchListener;
    private AMap.OnMyLocationChangeListener myLocationListener;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private AMapLocationClient locationClient;
    private Location myLocation;

    public static AMapShadow of(AMap map) {
        return Shadow.extract(map);
    }

    /** A run's tap on the marker: the marker-click listener first, else the marker's info window. */
    public boolean tap(Marker marker) {
        if (!overlays.containsKey(marker.getId()) || !marker.isClickable()) {
            return false;
        }
        if (markerListener != null && markerListener.onMarkerClick(marker)) {
            return true;
        }
        if (marker.isInfoWindowEnable()) {
            marker.showInfoWindow();
        }
        return true;
    }

    /** The info window shown now (made by the map's InfoWindowAdapter), or null. */
    public View infoWindow() {
        return infoWindow;
    }

    /** The markers on the map, on screen or not, in the order added. */
    public List<Marker> markers() {
        return overlays(Marker.class);
    }

    /** The polygons on the map, in the order added. */
    public List<Polygon> polygons() {
        return overlays(Polygon.class);
    }

    private <T extends BaseOverlay> List<T> overlays(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (BaseOverlay overlay : overlays.values()) {
            if (type.isInstance(overlay)) {
                out.add(type.cast(overlay));
            }
        }
        return out;
    }

    void attach(View mapView) {
        view = mapView;
        mapView.setOnTouchListener((v, event) -> {
            if (touchListener != null) {
                touchListener.onTouch(event);
            }
            return touchListener != null;
        });
    }

    /** The map has been shown: tells the map-loaded listener once. */
    void shown() {
        if (loaded) {
            return;
        }
        loaded = true;
        main.post(() -> {
            if (loadedListener != null) {
                loadedListener.onMapLoaded();
            }
        });
    }

    void destroy() {
        setMyLocationEnabled(false);
        main.removeCallbacksAndMessages(null);
        animation = null;
        animationCallback = null;
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return camera;
    }

    @Implementation
    protected void moveCamera(CameraUpdate update) {
        cancelAnimation();
        moveTo(target(update));
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        animateCamera(update, ANIMATION_MILLIS, null);
    }

    @Implementation
    protected void animateCamera(CameraUpdate update, long duration, AMap.CancelableCallback callback) {
        cancelAnimation();
        CameraPosition target = target(update);
        animation = () -> {
            animation = null;
            animationCallback = null;
            moveTo(target);
            if (callback != null) {
                callback.onFinish();
            }
        };
        animationCallback = callback;
        main.postDelayed(animation, duration);
    }

    @Implementation
    protected void setMinZoomLevel(float zoom) {
        minZoom = zoom;
    }

    @Implementation
    protected void setMaxZoomLevel(float zoom) {
        maxZoom = zoom;
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        String id = layer.createId("Marker");
        return options == null ? null : add(id, new Marker(layer, options, id));
    }

    /**
     * moveToCenter is ignored and the camera stays where it is, whereas AMap, when moveToCenter is
     * true, moves the camera to the added markers.
     */
    @Implementation
    protected ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> out = new ArrayList<>();
        for (MarkerOptions option : options) {
            out.add(addMarker(option));
        }
        return out;
    }

    @Implementation
    protected Polygon addPolygon(PolygonOptions options) {
        String id = layer.createId("Polygon");
        return add(id, new Polygon(layer, options, id));
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        String id = layer.createId("Polyline");
        return add(id, new Polyline(layer, options, id));
    }

    /** The visible markers whose position lies within the MapView. */
    @Implementation
    protected List<Marker> getMapScreenMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Marker marker : markers()) {
            Point point = toScreen(marker.getPosition());
            if (marker.isVisible() && point.x >= 0 && point.y >= 0 && point.x <= view.getWidth() && point.y <= view.getHeight()) {
                out.add(marker);
            }
        }
        return out;
    }

    @Implementation
    protected void clear() {
        layer.hideInfoWindow(infoWindowMarker);
        overlays.clear();
    }

    @Implementation
    protected UiSettings getUiSettings() {
        return uiSettings;
    }

    @Implementation
    protected Projection getProjection() {
        return new Projection(new ScreenProjection());
    }

    /**
     * Empty body: the map type is neither kept nor applied, unlike AMap, which switches the map's
     * tiles to the type asked for.
     */
    @Implementation
    protected void setMapType(int type) {
    }

    /**
     * The my-location layer: while enabled, an AMap location client (the host's AMapLocationClientShadow)
     * gives the fixes that getMyLocation and the my-location listener get; a LOCATE style centres the
     * camera on the first fix, the FOLLOW and ROTATE styles on each one.
     */
    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        if (!enabled && locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
        if (!enabled || locationClient != null) {
            return;
        }
        int type = myLocationStyle.getMyLocationType();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(myLocationStyle.getInterval());
        option.setOnceLocation(type == MyLocationStyle.LOCATION_TYPE_SHOW || type == MyLocationStyle.LOCATION_TYPE_LOCATE);
        try {
            locationClient = new AMapLocationClient(view.getContext().getApplicationContext());
        } catch (Exception e) {
            return;
        }
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(fix -> {
            if (fix.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
                return;
            }
            boolean first = myLocation == null;
            myLocation = fix;
            if (myLocationListener != null) {
                myLocationListener.onMyLocationChange(fix);
            }
            if ((first && type == MyLocationStyle.LOCATION_TYPE_LOCATE) || type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                    || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(fix.getLatitude(), fix.getLongitude())));
            }
        });
        locationClient.startLocation();
    }

    @Implementation
    protected Location getMyLocation() {
        return myLocation;
    }

    @Implementation
    protected void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    @Implementation
    protected MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    @Implementation
    protected void addOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(AMap.OnMarkerClickListener listener) {
        markerListener = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Implementation
    protected void setOnMapTouchListener(AMap.OnMapTouchListener listener) {
        touchListener = listener;
    }

    @Implementation
    protected void setOnMapLoadedListener(AMap.OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    @Implementation
    protected void addOnCameraChangeListener(AMap.OnCameraChangeListener listener) {
        cameraListeners.add(listener);
    }

    private <T extends BaseOverlay> T add(String id, T overlay) {
        overlays.put(id, overlay);
        return overlay;
    }

    private void cancelAnimation() {
        if (animation != null) {
            main.removeCallbacks(animation);
            AMap.CancelableCallback callback = animationCallback;
            animation = null;
            animationCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    private void moveTo(CameraPosition target) {
        camera = target;
        main.post(() -> {
            // Each listener gets onCameraChange only once, straight before onCameraChangeFinish,
            // both with the final position; AMap instead calls onCameraChange repeatedly while the
            // camera moves.
            for (AMap.OnCameraChangeListener listener : new ArrayList<>(cameraListeners)) {
                listener.onCameraChange(target);
                listener.onCameraChangeFinish(target);
            }
        });
    }

    /** Where a camera update takes the camera from where it is now. */
    private CameraPosition target(CameraUpdate update) {
        AbstractCameraUpdateMessage message = update.getCameraUpdateFactoryDelegate();
        LatLng target = camera.target;
        float zoom = camera.zoom;
        float tilt = camera.tilt;
        float bearing = camera.bearing;
        // Only newCameraPosition messages move the camera here; an update of any other type keeps
        // target, zoom, tilt and bearing as they are, with zoom only clamped to the limits,
        // whereas AMap applies every CameraUpdate it is given.
        if (message.nowType == AbstractCameraUpdateMessage.Type.newCameraPosition) {
            if (message.geoPoint != null) {
                DPoint position = VirtualEarthProjection.pixelsToLatLong(message.geoPoint.x, message.geoPoint.y, LEVEL);
                target = new LatLng(position.y, position.x);
            }
            if (message.cameraPosition != null) {
                zoom = Float.isNaN(message.zoom) ? zoom : message.zoom;
                tilt = Float.isNaN(message.tilt) ? tilt : message.tilt;
                bearing = Float.isNaN(message.bearing) ? bearing : message.bearing;
            } else if (message.geoPoint == null) {
                zoom = message.zoom;
            }
        }
        return new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)), tilt, bearing);
    }

    private Point toScreen(LatLng position) {
        DPoint world = VirtualEarthProjection.latLongToPixelsDouble(position.latitude, position.longitude, LEVEL);
        DPoint centre = VirtualEarthProjection.latLongToPixelsDouble(camera.target.latitude, camera.target.longitude, LEVEL);
        double scale = Math.pow(2, camera.zoom - LEVEL);
        return new Point((int) Math.round((world.x - centre.x) * scale + view.getWidth() / 2.0),
                (int) Math.round((world.y - centre.y) * scale + view.getHeight() / 2.0));
    }

    private LatLng fromScreen(double x, double y) {
        DPoint centre = VirtualEarthProjection.latLongToPixelsDouble(camera.target.latitude, camera.target.longitude, LEVEL);
        double scale = Math.pow(2, camera.zoom - LEVEL);
        DPoint position = VirtualEarthProjection.pixelsToLatLong(centre.x + (x - view.getWidth() / 2.0) / scale,
                centre.y + (y - view.getHeight() / 2.0) / scale, LEVEL);
        return new LatLng(position.y, position.x);
    }

    /** A settings interface as a plain store: setX(value) keeps the value that isX()/getX() give back. */
    private static <T> T settings(Class<T> type) {
        Map<String, Object> values = new HashMap<>();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String name = method.getName();
            if (name.startsWith("set") && args != null && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return null;
            }
            Object value = values.get(name.replaceFirst("^(is|get)", ""));
            // A boolean setting that was never set reads false here, whereas AMap's UiSettings
            // start with, for example, the zoom controls on.
            if (value == null && method.getReturnType() == boolean.class) {
                return false;
            }
            return value == null && method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : value;
        }));
    }

    private final class ScreenProjection implements IProjection {
        @Override
        public LatLng fromScreenLocation(Point point) {
            return fromScreen(point.x, point.y);
        }

        @Override
        public Point toScreenLocation(LatLng position) {
            return position == null ? null : toScreen(position);
        }

        @Override
        public android.graphics.PointF toMapLocation(LatLng position) {
            return null;
        }

        /**
         * No visible region here (null), whereas AMap's Projection.getVisibleRegion gives the
         * corners and bounds of the area on screen.
         */
        @Override
        public com.amap.api.maps.model.VisibleRegion getVisibleRegion() {
            return null;
        }

        @Override
        public float toMapLenWithWin(int length) {
            return 0;
        }

        @Override
        public com.amap.api.maps.model.TileProjection fromBoundsToTile(com.amap.api.maps.model.LatLngBounds bounds, int a, int b) {
            return null;
        }

        @Override
        public com.amap.api.maps.model.LatLngBounds getMapBounds(LatLng position, float zoom) {
            return null;
        }

        @Override
        public com.amap.api.maps.model.AMapCameraInfo getCameraInfo() {
            return null;
        }

        @Override
        public float calculateMapZoomer(LatLng position, int length) {
            return 0;
        }
    }

    /**
     * The overlay layer that the SDK's Marker, Polygon and Polyline objects work through: removal,
     * info windows, and the map delegate that places a pixel-pinned marker.
     */
    private final class OverlayLayer implements IGlOverlayLayer {
        private final IAMapDelegate delegate = (IAMapDelegate) Proxy.newProxyInstance(IAMapDelegate.class.getClassLoader(),
                new Class<?>[]{IAMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getPixel2LatLng")) {
                        LatLng position = fromScreen((Integer) args[0], (Integer) args[1]);
                        ((DPoint) args[2]).x = position.longitude;
                        ((DPoint) args[2]).y = position.latitude;
                    }
                    return method.getReturnType() == boolean.class ? false : method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : null;
                });

        @Override
        public void updateOption(String id, BaseOptions options) {
        }

        @Override
        public boolean removeOverlay(String id) {
            hideInfoWindow(id);
            return overlays.remove(id) != null;
        }

        @Override
        public boolean removeOverlay(String id, boolean keep) {
            return removeOverlay(id);
        }

        @Override
        public int getCurrentParticleNum(String id) {
            return 0;
        }

        @Override
        public BaseOverlay addOverlayObject(String id, BaseOverlay overlay, BaseOptions options) {
            overlays.put(id, overlay);
            return overlay;
        }

        @Override
        public LatLng getNearestLatLng(PolylineOptions options, LatLng position) {
            return null;
        }

        @Override
        public boolean IsPolygonContainsPoint(PolygonOptions options, LatLng position) {
            return false;
        }

        @Override
        public boolean IsCircleContainPoint(CircleOptions options, LatLng position) {
            return false;
        }

        @Override
        public Object getNativeProperties(String id, String name, Object[] args) {
            return name.equals("isInfoWindowShown") ? id.equals(infoWindowMarker) : null;
        }

        @Override
        public boolean draw(int a, int b, boolean c) {
            return false;
        }

        @Override
        public Polyline getHitOverlay(LatLng position, int radius) {
            return null;
        }

        @Override
        public BaseOverlay getHitBaseOverlay(LatLng position, int radius) {
            return null;
        }

        @Override
        public BaseOverlay getHitBaseOverlay(android.view.MotionEvent event, int radius) {
            return null;
        }

        @Override
        public IAMapDelegate getMap() {
            return delegate;
        }

        @Override
        public String createId(String type) {
            return type + (overlayCount++);
        }

        @Override
        public void onCreateAMapInstance() {
        }

        @Override
        public void clear(String... keep) {
            overlays.clear();
        }

        @Override
        public void destroy() {
            overlays.clear();
        }

        @Override
        public void changeOverlayIndex() {
        }

        @Override
        public void setRunLowFrame(boolean low) {
        }

        @Override
        public void showInfoWindow(String id) {
            BaseOverlay marker = overlays.get(id);
            // Without an InfoWindowAdapter no window is shown, and isInfoWindowShown stays false,
            // whereas AMap then shows its default window with the marker's title and snippet.
            if (!(marker instanceof Marker) || infoWindowAdapter == null) {
                return;
            }
            infoWindowMarker = id;
            View window = infoWindowAdapter.getInfoWindow((Marker) marker);
            infoWindow = window != null ? window : infoWindowAdapter.getInfoContents((Marker) marker);
        }

        @Override
        public void hideInfoWindow(String id) {
            if (id != null && id.equals(infoWindowMarker)) {
                infoWindowMarker = null;
                infoWindow = null;
            }
        }

        @Override
        public boolean checkInBounds(String id) {
            return false;
        }

        @Override
        public void getMarkerInfoWindowOffset(String id, FPoint offset) {
        }

        @Override
        public void getOverlayScreenPos(String id, FPoint position) {
        }

        @Override
        public MultiPointItem getMultiPointItem(LatLng position) {
            return null;
        }

        @Override
        public void set2Top(String id) {
        }

        @Override
        public List<Marker> getMapScreenMarkers() {
            return AMapShadow.this.getMapScreenMarkers();
        }

        @Override
        public void setFlingState(boolean fling) {
        }

        @Override
        public void clearTileCache() {
        }
    }
}
