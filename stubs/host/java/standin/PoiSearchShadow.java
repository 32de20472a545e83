/*
 * Host side (tests and the start run only): Robolectric shadow for AMap's POI search (PoiSearchV2), whose
 * engine is AMap's search servers. It answers from the POIs that a run provides (provide): a POI matches
 * when the query's keyword is empty or found in its title, address or type; a search bound (a circle)
 * keeps the POIs within its radius of the centre, nearest first; the result is the query's page
 * (pageNum from 1, pageSize a page) with the number of pages. searchPOIAsyn answers the listener on the
 * main thread with AMap's success code.
 */
package standin;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@Implements(value = PoiSearchV2.class, isInAndroidSdk = false)
public class PoiSearchShadow {

    private static final List<PoiItemV2> pois = new ArrayList<>();

    private PoiSearchV2.Query query;
    private PoiSearchV2.SearchBound bound;
    private PoiSearchV2.OnPoiSearchListener listener;

    @Resetter
    public static void reset() {
        pois.clear();
    }

    /** POIs that AMap's search servers know in this run. */
    public static void provide(PoiItemV2... items) {
        pois.addAll(Arrays.asList(items));
    }

    @Implementation
    protected void __constructor__(Context context, PoiSearchV2.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearchV2.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setBound(PoiSearchV2.SearchBound bound) {
        this.bound = bound;
    }

    private PoiResultV2 search() {
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim();
        LatLonPoint centre = bound == null ? null : bound.getCenter();
        List<PoiItemV2> found = new ArrayList<>();
        for (PoiItemV2 poi : pois) {
            boolean named = keyword.isEmpty() || contains(poi.getTitle(), keyword)
                    || contains(poi.getSnippet(), keyword) || contains(poi.getTypeDes(), keyword);
            if (named && (centre == null || distance(centre, poi.getLatLonPoint()) <= bound.getRange())) {
                found.add(poi);
            }
        }
        if (centre != null) {
            found.sort(Comparator.comparingDouble(poi -> distance(centre, poi.getLatLonPoint())));
        }
        int size = Math.max(1, query.getPageSize());
        int from = Math.min(found.size(), (Math.max(1, query.getPageNum()) - 1) * size);
        ArrayList<PoiItemV2> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        return PoiResultV2.createPagedResult(query, bound, (found.size() + size - 1) / size, page);
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiResultV2 result = search();
        PoiSearchV2.OnPoiSearchListener answer = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer != null) {
                // Always the success code here; AMap's servers can also answer with an error code.
                answer.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), metres);
        return metres[0];
    }
}
