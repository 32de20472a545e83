/*
 * Drives the organisation map screen under Robolectric against canned backend answers keyed by
 * method and path, then checks what the camera, the markers and the card or list at the foot of
 * the screen show. Each test caches a user in GlobalCache first, and the user's org type decides
 * the flow. A head-office user picks an area through ChooseAreaActivity, whose result is handed
 * back to the map by hand. A branch user starts from a phone position set on
 * AMapLocationClientShadow. Answers are registered before the activity is built, so they are in
 * place for the screen's first queries.
 */
package com.talnelin.mdbh.main.view;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.ui.ChooseAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.AMapLocationClientShadow;
import standin.AMapShadow;
import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationCenterActivityTest {

    /**
     * Shared prefix of the map endpoints, used both to register answers and to look requests up
     * with backend.last, so both sides must build the path the same way.
     */
    private static final String MAP_API = "/api-brc/brc/apiForNative/ytoMap/";

    /**
     * A head-office user picks a province (from the app's own province list) and one of its
     * cities: the organisation map goes to the city and shows its branches, and a tap on a
     * branch's marker shows that branch's card at the foot of the screen.
     */
    @Test
    public void headUserPicksProvinceAndCityThenBranchCard() {
        // StandInApplication clears the cached user for each new Application, so each test sets
        // its own user before the screen is built.
        LoginResponseDto user = new LoginResponseDto();
        user.setEmpNo("E001");
        user.setUserOrgType("HEAD");
        GlobalCache.setMdbhInfo(user);
        // Both location permissions are granted up front, as on a device where the user has
        // already allowed location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BackendStandIn backend = StandInApplication.backend();
        // One city whose centre (31.23, 121.47) is the camera target checked after the area is
        // chosen.
        backend.answer("POST", MAP_API + "cityList", "{\"status\":0,\"data\":[{\"code\":\"310100\",\"name\":\"上海市\","
                + "\"center\":{\"lat\":31.23,\"lon\":121.47},\"color\":\"#3C82FC\"}]}");
        // One branch; together with one other marker it gives the two markers awaited below.
        backend.answer("POST", MAP_API + "nearby", "{\"status\":0,\"data\":{\"orgList\":[{\"orgType\":\"BRANCH\","
                + "\"orgName\":\"浦东网点\",\"orgCode\":\"210001\",\"distance\":\"1.2km\",\"orgAddress\":\"世纪大道1号\","
                + "\"location\":{\"lat\":31.235,\"lon\":121.48}}]}}");
        // Detail of that branch, which fills the card; orgName and orgCode end up on one TextView
        // joined by a newline.
        backend.answer("POST", MAP_API + "orgDetail", "{\"status\":0,\"data\":{\"orgType\":\"BRANCH\",\"orgName\":\"浦东网点\","
                + "\"orgCode\":\"210001\",\"orgCity\":\"上海市\",\"distance\":\"1.2km\",\"orgAddress\":\"世纪大道1号\","
                + "\"location\":{\"lat\":31.235,\"lon\":121.48},\"centerPoint\":{\"lat\":31.235,\"lon\":121.48}}}");

        AMapLocationCenterActivity map = Robolectric.buildActivity(AMapLocationCenterActivity.class).setup().get();
        // Clicking the area row starts ChooseAreaActivity for a result; Robolectric only records
        // that intent, so the chooser is built from it by hand next.
        map.findViewById(R.id.chooseAreaLayout).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(map).getNextStartedActivityForResult();
        ChooseAreaActivity areas = Robolectric.buildActivity(ChooseAreaActivity.class, choose.intent).setup().get();
        RecyclerView provinces = areas.findViewById(R.id.labelRv);
        // Thirty-one provinces come from the app's own list, and position 8 is expected to be the
        // one asserted below.
        Screens.waitUntil("the provinces", () -> provinces.getAdapter().getItemCount() == 31);
        // The list is measured and laid out by hand so that view holders exist; a height of 4000
        // leaves room for position 8, and without a layout findViewHolderForAdapterPosition
        // returns null.
        provinces.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        provinces.layout(0, 0, 1080, 4000);
        assertEquals("上海", ((TextView) provinces.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.tagTv)).getText().toString());
        provinces.findViewHolderForAdapterPosition(8).itemView.performClick();
        Screens.waitUntil("the cities", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        // The city request carries the code of the tapped province.
        assertTrue(backend.last(MAP_API + "cityList").body.contains("\"provincialCode\":\"310000\""));
        // Confirming the sheet takes the one city it offers and finishes the chooser with a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBt).performClick();
        assertTrue(areas.isFinishing());

        // Passes the chooser's result intent back to the map as onActivityResult would receive it.
        shadowOf(map).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(areas).getResultIntent());
        assertEquals("上海市", ((TextView) map.findViewById(R.id.areaName)).getText().toString());
        CameraPosition camera = ((MapView) map.findViewById(R.id.amapView)).getMap().getCameraPosition();
        assertEquals(31.23, camera.target.latitude, 1e-6);
        assertEquals(121.47, camera.target.longitude, 1e-6);
        AMapShadow amap = AMapShadow.of(((MapView) map.findViewById(R.id.amapView)).getMap());
        Screens.waitUntil("the city's branches", () -> amap.markers().size() == 2);
        // The nearby search asks for branches only.
        assertTrue(backend.last(MAP_API + "nearby").body.contains("\"orgTypes\":\"BRANCH\""));

        // Marker order comes from AMapShadow; the test taps index 1 and expects the branch's card,
        // so it relies on the branch marker being the second one.
        amap.tap(amap.markers().get(1));
        View card = map.findViewById(R.id.orgInfoView);
        Screens.waitUntil("the branch's card", () -> ((TextView) card.findViewById(R.id.orgNameTv)).getText().length() > 0);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("浦东网点\n210001", ((TextView) card.findViewById(R.id.orgNameTv)).getText().toString());
        // the card sits at the foot of the screen
        Screens.waitUntil("the card laid out", () -> card.getHeight() > 0);
        // A bottom equal to the parent's height means the card is flush with the foot of the
        // screen.
        assertEquals(((View) card.getParent()).getHeight(), card.getBottom());
    }

    /**
     * A branch user opens the organisation map while standing at the branch: the nearby search
     * around the phone lists the branch, and a tap on it in the list at the foot of the screen
     * enlarges the branch's marker above the others, next to the phone's own position marker.
     */
    @Test
    public void listTapOnTheBranchWhereThePhoneIsEnlargesItsMarker() {
        LoginResponseDto user = new LoginResponseDto();
        user.setEmpNo("E002");
        user.setUserOrgType("BRANCH");
        GlobalCache.setMdbhInfo(user);
        // The phone is placed exactly at the branch's coordinates, which is why the nearby answer
        // gives a distance of 0m.
        AMapLocationClientShadow.locateAt(RuntimeEnvironment.getApplication(), 31.235, 121.48);
        BackendStandIn backend = StandInApplication.backend();
        backend.answer("POST", MAP_API + "nearby", "{\"status\":0,\"data\":{\"orgList\":[{\"orgType\":\"BRANCH\","
                + "\"orgName\":\"浦东网点\",\"orgCode\":\"210001\",\"distance\":\"0m\",\"orgAddress\":\"世纪大道1号\","
                + "\"location\":{\"lat\":31.235,\"lon\":121.48}}]}}");

        AMapLocationCenterActivity map = Robolectric.buildActivity(AMapLocationCenterActivity.class).setup().get();
        AMapShadow amap = AMapShadow.of(((MapView) map.findViewById(R.id.amapView)).getMap());
        RecyclerView list = map.findViewById(R.id.recyclerview);
        // Two markers: the branch and the phone's own position marker.
        Screens.waitUntil("the nearby branch", () -> list.getAdapter().getItemCount() == 1 && amap.markers().size() == 2);
        assertTrue(backend.last(MAP_API + "nearby").body.contains("\"orgTypes\":\"BRANCH\""));
        // Laid out by hand so that the view holder at position 0 exists and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the branch marker carries an object, so the loop picks it out from the position
        // marker; with several such markers it keeps the last one.
        Marker branch = null;
        for (Marker marker : amap.markers()) {
            if (marker.getObject() != null) {
                branch = marker;
            }
        }
        assertEquals(31.235, branch.getPosition().latitude, 1e-9);
        // Z-index 99 is what puts the tapped branch above the other markers.
        assertEquals(99f, branch.getZIndex(), 0f);
        // The marker's Bundle records big = 1, the enlarged state.
        assertEquals(1, ((Bundle) branch.getObject()).getInt("big"));
    }
}
