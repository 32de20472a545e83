package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.model.Announcement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A team's announcement field holds its announcements as a JSON array of
 * {"id","creator","title","content","time"(seconds)}, newest first.
 */
public class AnnouncementNewHelper {

    /** The announcements the field holds; a field that is no such array holds none. */
    public static List<Announcement> getAnnouncements(String teamId, String announce) {
        List<Announcement> list = new ArrayList<>();
        try {
            // Empty or non-array text throws and leaves the list empty.
            JSONArray array = new JSONArray(announce);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object stops the loop, and the items already read are
                // kept.
                JSONObject item = array.getJSONObject(i);
                // title is not read here. Missing keys give "" and a time of 0.
                list.add(new Announcement(item.optString("id"), teamId, item.optString("creator"),
                        item.optString("content"), item.optLong("time")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The field for one new announcement by the logged-in account, published now. */
    public static String makeAnnounceJson(String title, String content) {
        JSONObject item = new JSONObject();
        try {
            item.put("id", UUID.randomUUID().toString());
            item.put("creator", NimUIKit.getAccount());
            item.put("title", title);
            item.put("content", content);
            // Seconds, not ms: 1700000000123 ms becomes 1700000000.
            item.put("time", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The field holds only this announcement; earlier ones are not carried into it.
        return new JSONArray().put(item).toString();
    }
}
