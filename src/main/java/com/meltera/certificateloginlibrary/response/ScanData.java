/*
 * Holds the details of one enterprise read from a scanned code in public fields, and keeps a
 * shared table from app key to app secret in private SharedPreferences. setMapInfo writes a fixed
 * set of six pairs as a JSON array string. getMapInfo reads that string, calls setMapInfo first
 * when nothing is stored, and flattens every object in the array into one map.
 */
package com.meltera.certificateloginlibrary.response;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 扫码结果返回
 */
public class ScanData {
    public String enterpriseHost; // 账号所在企业的域名
    public String enterpriseFullName; // 企业全称
    public String enterpriseShortName; // 企业简称
    public String logoUrl; // 企业logo地址
    public String appKey; // 企业app key
    public String appSecret; // 企业app secret
    public String enterprisePhone; // 企业电话
    public String enterpriseId; // 企业id
    /**
     * Has no comment of its own like the fields above, and nothing in this class reads it.
     */
    public String pkiCode;

    /**
     * MAP_INFO names the preferences file and MAP_INFO_KEY is the single key inside it that holds
     * the JSON string.
     */
    private static String MAP_INFO = "MAP_INFO";
    private static String MAP_INFO_KEY = "MAP_INFO_KEY";

    @Override
    public String toString() {
        return "ScanData{" +
                "enterpriseHost='" + enterpriseHost + '\'' +
                ", enterpriseFullName='" + enterpriseFullName + '\'' +
                ", enterpriseShortName='" + enterpriseShortName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", appKey='" + appKey + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", enterprisePhone='" + enterprisePhone + '\'' +
                ", enterpriseId='" + enterpriseId + '\'' +
                ", pkiCode='" + pkiCode + '\'' +
                '}';
    }

    /**
     * Rebuilds the stored table from the literal pairs below every time it runs, replacing
     * whatever was under MAP_INFO_KEY.
     */
    public static void setMapInfo(Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences(MAP_INFO, Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        Map<String, String> infoMap = new ArrayMap<>();
        infoMap.put("APP_KEY_PLACEHOLDER_1", "APP_SECRET_PLACEHOLDER_1");
        infoMap.put("APP_KEY_PLACEHOLDER_2", "APP_SECRET_PLACEHOLDER_2");
        infoMap.put("APP_KEY_PLACEHOLDER_3", "APP_SECRET_PLACEHOLDER_3");
        infoMap.put("APP_KEY_PLACEHOLDER_4", "APP_SECRET_PLACEHOLDER_4");
        infoMap.put("APP_KEY_PLACEHOLDER_5", "APP_SECRET_PLACEHOLDER_5");
        infoMap.put("APP_KEY_PLACEHOLDER_6", "APP_SECRET_PLACEHOLDER_6");
        // Every pair goes into one shared jsonObject. The put below appends that same object to
        // the array once per entry, so the array has six elements that all hold the full set of
        // pairs.
        Iterator<Map.Entry<String, String>> infoMapEntry = infoMap.entrySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while(infoMapEntry.hasNext()) {
            Map.Entry<String, String> entry = infoMapEntry.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                Log.d("ScanData", e.getMessage());
            }
            jsonArray.put(jsonObject);
        }
        // apply() makes the new string visible to the getString call in getMapInfo at once, even
        // before it reaches disk.
        sharedPreferences.edit().putString(MAP_INFO_KEY, jsonArray.toString()).apply();
    }

    /**
     * Returns a new map each call. Keys seen in several array elements are simply overwritten, so
     * six elements with the same pairs give six entries.
     */
    public static Map<String, String> getMapInfo(Context con) {
        SharedPreferences sharedPreferences = con.getSharedPreferences(MAP_INFO, Context.MODE_PRIVATE);
        String info = sharedPreferences.getString(MAP_INFO_KEY, "");
        // Both a missing key and an empty stored string lead to a fresh write, then a second read
        // of the just-stored value.
        if (TextUtils.isEmpty(info)) {
            setMapInfo(con);
            info = sharedPreferences.getString(MAP_INFO_KEY, "");
        }

        Map<String, String> data = new ArrayMap<String, String>();
        // Any exception while parsing ends the work silently, and the map is returned with
        // whatever pairs were added before the failure, possibly none.
        try{
            JSONArray json = new JSONArray(info);
            // An empty stored array rewrites the stored table. The loop below still walks the
            // already-parsed empty array, so this call returns an empty map and the pairs appear
            // on a later call.
            if (json.length() < 1) {
                setMapInfo(con);
            }
            for (int i = 0; i< json.length(); i++) {
                JSONObject object = json.getJSONObject(i);
                // names() returns null for an object with no keys, which the check below skips.
                JSONArray names = object.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String key = names.getString(j);
                        // getString turns a non-string value into its string form, so every value
                        // lands in the map as text.
                        data.put(key, object.getString(key));
                    }
                }
            }
        }catch (Exception ex){}
        return data;
    }
}
