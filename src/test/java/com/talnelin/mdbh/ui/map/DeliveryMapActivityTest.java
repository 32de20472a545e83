package com.talnelin.mdbh.ui.map;

import android.content.Intent;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.model.entity.DeliveryMapParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.Screens;
import standin.StandInApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeliveryMapActivityTest {

    /** The map opens on today: the overview is asked for day type 1 and today's pending count is shown. */
    @Test
    public void opensOnTodayWithPendingCount() {
        StandInApplication.backend().answer("POST", "/deliveryMap/deliveryMapTrack2",
                "{\"status\":0,\"data\":{\"areaPoiDataList\":[],\"deliveryPointList\":[],\"empTrackList\":[]},"
                        + "\"extMap\":{\"deliveryNum\":12.0}}");
        DeliveryMapParams params = new DeliveryMapParams("817", "210045",
                Collections.singletonList("00898550"), Collections.singletonList("张三"), null);
        DeliveryMapActivity activity = Robolectric.buildActivity(DeliveryMapActivity.class,
                new Intent().putExtra("params", params)).setup().get();
        TextView pending = activity.findViewById(R.id.deliveryTv);

        Screens.waitUntil("the pending count", () -> pending.getText().length() > 0);
        assertEquals("当前待派 12 票", pending.getText().toString());
        assertTrue(StandInApplication.backend().last("/deliveryMap/deliveryMapTrack2").body.contains("\"type\":1"));
    }
}
