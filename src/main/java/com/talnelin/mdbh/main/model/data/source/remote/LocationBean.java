/*
 * Location result kept as six doubles under three spellings; toString writes all six into one JSON
 * object under their own names, so a reader can use whichever key it knows.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位结果，toString()为传给H5的JSON
 */
public class LocationBean {
    private double latitude;
    private double longitude;
    private double lat;
    private double lng;
    /**
     * Lat and Lng are public with no accessors; callers assign them directly, and unset ones
     * serialize as 0.0.
     */
    public double Lat;
    public double Lng;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("latitude", latitude);
            json.put("longitude", longitude);
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("Lat", Lat);
            json.put("Lng", Lng);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
