/*
 * Serializable request holding two coordinate pairs (start and end latitude and longitude), a
 * query date, a query type, and the user's organization code and type. Every value is a string
 * that is passed through its accessor unchanged.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class RequsetAreaInfoDto implements Serializable {
    /**
     * The coordinates are strings, not numbers, so no parsing happens here and nothing checks that
     * latitudes lie within plus or minus 90 or longitudes within plus or minus 180.
     */
    private String endLat;
    private String endLng;
    /**
     * The date format is not enforced here; whatever string is set is what the getter returns.
     */
    private String queryDate;
    /**
     * The query type is a free-form string with no constant set or check in this class.
     */
    private String queryType;
    private String startLat;
    private String startLng;
    /**
     * The organization code and type are independent strings, and nothing here checks that they
     * match each other.
     */
    private String userOrgCode;
    private String userOrgType;

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public String getQueryDate() {
        return queryDate;
    }

    public String getQueryType() {
        return queryType;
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

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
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
