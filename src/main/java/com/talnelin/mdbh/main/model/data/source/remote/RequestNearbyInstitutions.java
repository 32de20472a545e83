/*
 * Mutable request for nearby branches: filters and a distance kept as strings, the position as two
 * doubles, each field with a getter and setter. toString prints every field, quoting the strings.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 附近网点请求
 */
public class RequestNearbyInstitutions {

    private String orgTypes;
    private String city;
    private double lat;
    private double lon;
    private String paramType;
    private String distance;

    public String getOrgTypes() {
        return orgTypes;
    }

    public void setOrgTypes(String orgTypes) {
        this.orgTypes = orgTypes;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String paramType) {
        this.paramType = paramType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Example: with only city "A" and lat 31.2 set, the result is
     * RequestNearbyInstitutions{orgTypes='null', city='A', lat=31.2, lon=0.0, paramType='null',
     * distance='null'}, so unset strings print as null inside quotes and unset doubles as 0.0.
     */
    @Override
    public String toString() {
        return "RequestNearbyInstitutions{orgTypes='" + orgTypes + "', city='" + city + "', lat=" + lat + ", lon=" + lon
                + ", paramType='" + paramType + "', distance='" + distance + "'}";
    }
}
