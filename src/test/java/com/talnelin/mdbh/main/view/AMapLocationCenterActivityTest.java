package com.talnelin.mdbh.main.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.entity.map.MapAreaResponse;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.model.entity.response.ProvinceCityEntity;
import com.talnelin.mdbh.ui.ChooseAreaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.Screens;
import standin.StandInApplication;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AMapLocationCenterActivityTest {

    private static final String NEARBY = "/api-brc/brc/apiForNative/ytoMap/nearby";

    /** A region user chooses an area: the map loads the branches around its centre into the nearby list. */
    @Test
    public void choosingAnAreaLoadsItsBranches() {
        LoginResponseDto user = new LoginResponseDto();
        user.setUserOrgCode("210001");
        user.setEmpNo("00123456");
        user.setUserOrgType("REGION_MANAGE");
        GlobalCache.setMdbhInfo(user);
        BackendStandIn backend = StandInApplication.backend();
        backend.answer("POST", NEARBY, "{\"status\":0,\"data\":{\"orgList\":[{\"orgType\":\"BRANCH\",\"orgName\":\"浦东网点\","
                + "\"distance\":\"1.2km\",\"orgCode\":\"310001\",\"orgAddress\":\"上海市浦东新区\",\"location\":{\"lon\":121.5,\"lat\":31.2}}]}}");
        AMapLocationCenterActivity activity = Robolectric.buildActivity(AMapLocationCenterActivity.class).setup().get();

        activity.findViewById(R.id.chooseAreaLayout).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseAreaActivity.class.getName(), choose.intent.getComponent().getClassName());
        Intent area = new Intent().putExtra("provinceCode", "310000").putExtra("city",
                new ProvinceCityEntity("310100", "上海市", new MapAreaResponse.Center(31.23, 121.47), "#2482FC"));
        shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK, area);

        RecyclerView nearby = activity.findViewById(R.id.recyclerview);
        Screens.waitUntil("the area's branches", () -> nearby.getAdapter().getItemCount() == 1);
        String body = backend.last(NEARBY).body;
        assertTrue(body.contains("\"orgTypes\":\"BRANCH\""));
        assertTrue(body.contains("\"city\":\"上海市\""));
    }
}
