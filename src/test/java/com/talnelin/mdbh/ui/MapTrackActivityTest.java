/*
 * Opens MapTrackActivity with no extras and checks the map's starting zoom, the empty title, and
 * that the back button finishes the screen.
 */
package com.talnelin.mdbh.ui;

import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.talnelin.mdbh.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapTrackActivityTest {

    @Test
    public void opensWithTitleAndMap() {
        ActivityController<MapTrackActivity> controller = Robolectric.buildActivity(MapTrackActivity.class).setup();
        MapTrackActivity activity = controller.get();
        MapView map = activity.findViewById(R.id.mapView);
        // The zoom must be exactly 17, with a delta of 0.
        assertEquals(17f, map.getMap().getCameraPosition().zoom, 0);
        assertEquals("", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        // Runs the rest of the lifecycle so that the activity and its MapView are paused, stopped
        // and destroyed.
        controller.pause().stop().destroy();
    }
}
