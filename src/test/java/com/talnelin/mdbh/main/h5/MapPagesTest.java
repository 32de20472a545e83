/*
 * Exercises the native map screens that the web page opens through jumpAppUrl. Each test calls the
 * bridge through H5Page, builds the activity the web screen started, drives its views, and checks
 * what went back to the page or onto the map. Before every test the setup caches a signed-in user,
 * fixes the phone's location and loads the web screen on PAGE. Map overlays are read through
 * AMapShadow, POI results come from PoiSearchShadow, and the delivery map's data comes from
 * answers set on the backend. RecyclerViews are measured and laid out by hand, because
 * findViewHolderForAdapterPosition gives null for rows that were never laid out.
 */
package com.talnelin.mdbh.main.h5;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.ui.map.DeliveryMapActivity;
import com.talnelin.mdbh.ui.map.YiStationMapActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.AMapLocationClientShadow;
import standin.AMapShadow;
import standin.PoiSearchShadow;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screens that the page's jumpAppUrl opens, over the host's AMap map and search. */
@RunWith(RobolectricTestRunner.class)
public class MapPagesTest {

    /**
     * This URL is both loaded into the web screen and passed to page.loaded, so bridge calls come
     * from this page.
     */
    private static final String PAGE = "http://h5.test/station";

    private WebviewExActivity web;
    private H5Page page;

    @Before
    public void signedInAndLocated() {
        LoginResponseDto user = new LoginResponseDto();
        user.setAccessToken("tok-1");
        user.setEmpNo("E001");
        user.setUserName("Li Lei");
        user.setUserOrgCode("210001");
        user.setUserOrgType("BRANCH");
        // The cached user's org code and employee number match those the delivery map is later
        // opened with.
        GlobalCache.setMdbhInfo(user);
        // The location is fixed before the web screen is built, so every screen that locates the
        // phone gets 31.2, 121.5.
        AMapLocationClientShadow.locateAt(RuntimeEnvironment.getApplication(), 31.2, 121.5);
        web = Robolectric.buildActivity(WebviewExActivity.class, new Intent().putExtra("URL", PAGE)).setup().get();
        BridgeWebView view = web.findViewById(R.id.webView);
        page = new H5Page(view);
        page.loaded(PAGE);
    }

    /**
     * The station picker lists the places around the phone; a keyword finds the stations among
     * them (not one 17 km away), and the station picked and saved goes back to the page.
     */
    @Test
    public void stationPickerReturnsTheStationFoundByKeyword() throws Exception {
        // P1 and P2 lie 0.003° and 0.001° from the phone on each axis. P3 lies far off, even
        // though its name also holds the keyword.
        PoiSearchShadow.provide(
                new PoiItemV2("P1", new LatLonPoint(31.203, 121.503), "浦东驿站", "世纪大道100号"),
                new PoiItemV2("P2", new LatLonPoint(31.201, 121.501), "张江便利店", "科苑路1号"),
                new PoiItemV2("P3", new LatLonPoint(31.19, 121.32), "虹桥驿站", "虹桥路1号"));
        // jumpAppUrl returns the call's id, and the page's reply later carries it back as
        // responseId.
        String jump = page.call("jumpAppUrl", "{\"pageType\":\"jsc_station_map\"}");
        ShadowActivity.IntentForResult opened = shadowOf(web).getNextStartedActivityForResult();
        YiStationMapActivity picker = Robolectric.buildActivity(YiStationMapActivity.class, opened.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.poiRv);
        // The pin at the phone's place shows the map has located before the keyword is typed.
        Screens.waitUntil("the pin at the phone's place", () -> !picker.aMap.getMapScreenMarkers().isEmpty());

        ((EditText) picker.findViewById(R.id.searchEt)).setText("驿站");
        Screens.waitUntil("the station found", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(Screens.texts(picker).contains("浦东驿站"));
        // Measuring and laying out at 1080×1920 creates the row views, so the first row can be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.waitUntil("the map at the station", () -> Math.abs(picker.aMap.getCameraPosition().target.latitude - 31.203) < 1e-6);
        // Saving asks for confirmation; the confirm button in the newest dialog sets the picker's
        // result.
        picker.findViewById(R.id.rightTitleTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();

        // The picker's result is delivered to the web screen, which answers the pending bridge
        // call.
        shadowOf(web).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(jump, page.lastMessage().getString("responseId"));
        JSONObject station = new JSONObject(page.lastMessage().getString("responseData"));
        assertEquals("浦东驿站", station.getString("name"));
        assertEquals(31.203, station.getDouble("latitude"), 1e-4);
        assertEquals(121.503, station.getDouble("longitude"), 1e-4);
    }

    /**
     * The delivery map opens on today (day type 1, today's pending count) and draws the day's
     * points; a tap on a point's marker loads the point's detail into its info window, and a point
     * chosen in the points dialog brings the camera to its area. A day without points or areas
     * then leaves none of today's on the map.
     */
    @Test
    public void deliveryMapLoadsTappedPointAndCentresChosenPoint() throws Exception {
        BackendStandIn backend = StandInApplication.backend();
        // Today's answer holds one point P001 with 12 pending, one area with a three-vertex
        // outline, no track, and a centre at the phone's place.
        backend.answer("POST", "/deliveryMap/deliveryMapTrack2", "{\"status\":0,\"data\":{"
                + "\"areaPoiDataList\":[{\"deliveryPointId\":\"P001\",\"deliveryPointLat\":31.21,\"deliveryPointLng\":121.51,"
                + "\"geoMap\":[{\"locations\":[{\"lat\":31.209,\"lng\":121.509},{\"lat\":31.209,\"lng\":121.511},{\"lat\":31.211,\"lng\":121.51}]}]}],"
                + "\"deliveryPointList\":[{\"deliveryPointId\":\"P001\",\"lat\":31.21,\"lng\":121.51,\"deliveryPointType\":\"ORG\",\"num\":12}],"
                + "\"empTrackList\":[]},\"extMap\":{\"deliveryNum\":12.0,\"centerLat\":31.2,\"centerLng\":121.5}}");
        backend.answer("POST", "/deliveryMap/getDeliveryDetail", "{\"status\":0,\"data\":{\"pointList\":["
                + "{\"deliveryPointId\":\"P001\",\"deliveryPointName\":\"幸福小区\",\"orders\":12,\"keywords\":3}]}}");
        DeliveryMapActivity map = openDeliveryMap();
        AMapShadow amap = AMapShadow.of(((MapView) map.findViewById(R.id.map_view)).getMap());
        Screens.waitUntil("the point's marker", () -> !amap.markers().isEmpty());
        // The deliveryNum of 12.0 must show as 12 in the count line.
        assertEquals("当前待派 12 票", ((TextView) map.findViewById(R.id.deliveryTv)).getText().toString());
        // The day type sent for today is 1.
        assertTrue(backend.last("/deliveryMap/deliveryMapTrack2").body.contains("\"type\":1"));

        // Tapping the only marker must send that point's id to the detail endpoint.
        amap.tap(amap.markers().get(0));
        Screens.waitUntil("the point's detail in its info window", () -> amap.infoWindow() != null
                && "幸福小区".contentEquals(((TextView) amap.infoWindow().findViewById(R.id.name)).getText()));
        assertTrue(backend.last("/deliveryMap/getDeliveryDetail").body.contains("\"deliveryPointId\":\"P001\""));

        map.findViewById(R.id.deliveryPointCount).performClick();
        RecyclerView points = ShadowDialog.getLatestDialog().findViewById(R.id.deliveryRv);
        points.measure(0, 0);
        points.layout(0, 0, 1080, 1920);
        // Choosing the first row must move the camera to the point's 31.21, 121.51 at zoom 17.
        points.findViewHolderForAdapterPosition(0).itemView.performClick();
        CameraPosition camera = ((MapView) map.findViewById(R.id.map_view)).getMap().getCameraPosition();
        assertEquals(31.21, camera.target.latitude, 1e-6);
        assertEquals(121.51, camera.target.longitude, 1e-6);
        assertEquals(17f, camera.zoom, 0);
        assertEquals(2, amap.polygons().size());

        // The next answer is empty, so switching days must clear today's markers and polygons
        // rather than keep them.
        backend.answer("POST", "/deliveryMap/deliveryMapTrack2", "{\"status\":0,\"data\":{\"areaPoiDataList\":[],"
                + "\"deliveryPointList\":[],\"empTrackList\":[]},\"extMap\":{\"deliveryNum\":0.0}}");
        map.findViewById(R.id.rbYestday).performClick();
        Screens.waitUntil("yesterday's count", () -> "派件量 0 票".contentEquals(((TextView) map.findViewById(R.id.deliveryTv)).getText()));
        assertEquals(0, amap.markers().size());
        assertEquals(0, amap.polygons().size());
    }

    /** Yesterday's track replays with a moving car, and a tap on the car is taken without ending the screen. */
    @Test
    public void deliveryMapReplayCarTapIsTaken() throws Exception {
        BackendStandIn backend = StandInApplication.backend();
        // Three track points with no delivery points or areas, and a count of 3.
        backend.answer("POST", "/deliveryMap/deliveryMapTrack2", "{\"status\":0,\"data\":{\"areaPoiDataList\":[],\"deliveryPointList\":[],"
                + "\"empTrackList\":[{\"lat\":31.2,\"lng\":121.5},{\"lat\":31.205,\"lng\":121.505},{\"lat\":31.21,\"lng\":121.51}]},"
                + "\"extMap\":{\"deliveryNum\":3.0,\"centerLat\":31.205,\"centerLng\":121.505}}");
        DeliveryMapActivity map = openDeliveryMap();
        AMapShadow amap = AMapShadow.of(((MapView) map.findViewById(R.id.map_view)).getMap());
        TextView count = map.findViewById(R.id.deliveryTv);
        Screens.waitUntil("today's count", () -> "当前待派 3 票".contentEquals(count.getText()));
        map.findViewById(R.id.rbYestday).performClick();
        Screens.waitUntil("yesterday's count", () -> "派件量 3 票".contentEquals(count.getText()));
        // Before the replay, yesterday's view shows two markers for the track.
        assertEquals(2, amap.markers().size());

        map.findViewById(R.id.tv_yesterday_track).performClick();
        // Starting the replay adds the car as a third marker, at index 2.
        assertEquals(3, amap.markers().size());
        // The assertion holds only if tap reports the car's click as taken.
        assertTrue(amap.tap(amap.markers().get(2)));
    }

    /**
     * In the points dialog the in-warehouse column sorts by the in-warehouse count, most first on
     * its first tap and fewest first on the next, and shows its own arrow; the keyword column keeps
     * its own direction and arrow, so its first tap puts the most keywords first, and the
     * in-warehouse column's next tap goes back to most first.
     */
    @Test
    public void deliveryPointsSortByInWarehouseCountApartFromKeywords() throws Exception {
        BackendStandIn backend = StandInApplication.backend();
        // Server order is P001, P002, P003. In-warehouse counts 5, 2, 8 and keyword counts 1, 4, 2
        // make every sort give a different order.
        backend.answer("POST", "/deliveryMap/getDeliveryList", "{\"status\":0,\"data\":{\"pointList\":["
                + "{\"deliveryPointId\":\"P001\",\"deliveryPointName\":\"东区\",\"orders\":9,\"keywords\":1,\"deliveryPointType\":\"ORG\",\"shsmParcelNumber\":3,\"inWarehouseNumber\":5,\"inStations\":1},"
                + "{\"deliveryPointId\":\"P002\",\"deliveryPointName\":\"西区\",\"orders\":7,\"keywords\":4,\"deliveryPointType\":\"ORG\",\"shsmParcelNumber\":2,\"inWarehouseNumber\":2,\"inStations\":3},"
                + "{\"deliveryPointId\":\"P003\",\"deliveryPointName\":\"南区\",\"orders\":5,\"keywords\":2,\"deliveryPointType\":\"ORG\",\"shsmParcelNumber\":1,\"inWarehouseNumber\":8,\"inStations\":2}],"
                + "\"stationList\":[],\"warehouseList\":[],\"avgShsmParcelNumberStr\":\"2\",\"avgYzAndKdgParcelNumberStr\":\"5\"}}");
        DeliveryMapActivity map = openDeliveryMap();
        TextView pointCount = map.findViewById(R.id.deliveryPointCount);
        // The point count is shown with a leading space.
        Screens.waitUntil("the day's three points", () -> " 3".contentEquals(pointCount.getText()));
        pointCount.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's views are read only once its window has been laid out.
        Screens.waitUntil("the points dialog", () -> dialog.getWindow().getDecorView().isLaidOut());
        RecyclerView points = dialog.findViewById(R.id.deliveryRv);
        TextView inHouse = dialog.findViewById(R.id.inHouseSort);
        TextView keywords = dialog.findViewById(R.id.keywordSort);
        assertEquals(Arrays.asList("东区", "西区", "南区"), shownNames(points));

        // Most first by in-warehouse count, 8, 5, 2, gives the order P003, P001, P002.
        dialog.findViewById(R.id.inHouseRv).performClick();
        assertEquals(Arrays.asList("南区", "东区", "西区"), shownNames(points));
        assertEquals(R.drawable.ic_sort_down, endIcon(inHouse));
        assertEquals(R.drawable.ic_sort_no, endIcon(keywords));
        // The second tap turns it to fewest first, 2, 5, 8, which is P002, P001, P003.
        dialog.findViewById(R.id.inHouseRv).performClick();
        assertEquals(Arrays.asList("西区", "东区", "南区"), shownNames(points));
        assertEquals(R.drawable.ic_sort_up, endIcon(inHouse));

        // The keyword column's first tap sorts most first, 4, 2, 1, and resets the in-warehouse
        // arrow.
        dialog.findViewById(R.id.keyWordRv).performClick();
        assertEquals(Arrays.asList("西区", "南区", "东区"), shownNames(points));
        assertEquals(R.drawable.ic_sort_down, endIcon(keywords));
        assertEquals(R.drawable.ic_sort_no, endIcon(inHouse));
        // Back on the in-warehouse column the order is most first again, not the direction it had
        // before.
        dialog.findViewById(R.id.inHouseRv).performClick();
        assertEquals(Arrays.asList("南区", "东区", "西区"), shownNames(points));
        assertEquals(R.drawable.ic_sort_down, endIcon(inHouse));
    }

    /** The page opens the delivery map for one courier; the started map screen. */
    private DeliveryMapActivity openDeliveryMap() throws Exception {
        // params is itself a JSON string inside the message, so its quotes are escaped twice. It
        // names the courier through lists of employee numbers and names.
        page.call("jumpAppUrl", "{\"pageType\":\"jsc_map_deliveryTrack\",\"params\":"
                + "\"{\\\"thirdCode\\\":\\\"817\\\",\\\"userOrgCode\\\":\\\"210001\\\",\\\"userCode\\\":[\\\"E001\\\"],\\\"userName\\\":[\\\"Li Lei\\\"]}\"}");
        // The web screen's next started intent is the map's, and it is built and set up here.
        return Robolectric.buildActivity(DeliveryMapActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();
    }

    /** The point names the dialog's list shows, top to bottom. */
    private static List<String> shownNames(RecyclerView list) {
        // Laid out at 1080×1920, which is tall enough for the three rows each test reads.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.deliveryName)).getText().toString());
        }
        return names;
    }

    /** The arrow a sort column shows at its end. */
    private static int endIcon(TextView column) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
        // arrow; the Robolectric shadow gives the resource id it was created from.
        return shadowOf(column.getCompoundDrawables()[2]).getCreatedFromResId();
    }
}
