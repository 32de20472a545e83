/*
 * Serializable search request that extends the area query fields (two coordinate pairs, date,
 * type, organization code and type) with a fuzzy match flag, a location string and a numeric
 * radius. All values are passed through plain accessors without validation.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class RequsetStationInfoDto implements Serializable {
    /**
     * The coordinates are strings, so they are never parsed or range checked here.
     */
    private String endLat;
    private String endLng;
    /**
     * The fuzzy match flag is held as a string, not a boolean, so any value the caller sets is
     * carried through.
     */
    private String fuzzyMatch;
    /**
     * The location is a free string kept separate from the four coordinate fields, and nothing
     * here checks that the two agree.
     */
    private String location;
    private String queryDate;
    private String queryType;
    /**
     * The radius is the only numeric field. As a primitive double it reads as 0.0 when never set,
     * and negative values or NaN are not rejected.
     */
    private double radius;
    private String startLat;
    private String startLng;
    private String userOrgCode;
    private String userOrgType;

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getFuzzyMatch() {
        return fuzzyMatch;
    }

    public String getLocation() {
        return location;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getQueryType() {
        return queryType;
    }

    public double getRadius() {
        return radius;
    }

    public String getStartLat() {
        return startLat;
    }

    public String getStartLng() {
        return startLng;
    }

    public String getUserOrgCode() {
        return userOrgCode;
    }

    public String getUserOrgType() {
        return userOrgType;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public void setFuzzyMatch(String fuzzyMatch) {
        this.fuzzyMatch = fuzzyMatch;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    /**
     * Stores the radius exactly as given; no unit conversion or clamping happens here.
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setStartLat(String startLat) {
        this.startLat = startLat;
    }

    public void setStartLng(String startLng) {
        this.startLng = startLng;
    }

    public void setUserOrgCode(String userOrgCode) {
        this.userOrgCode = userOrgCode;
    }

    public void setUserOrgType(String userOrgType) {
        this.userOrgType = userOrgType;
    }
}
