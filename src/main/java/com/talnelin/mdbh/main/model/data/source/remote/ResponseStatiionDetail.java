/*
 * Holds the detail record of one organization site, such as a branch, center or station. The
 * record carries contact people and their phones, a favorite flag, the organization's identity and
 * address, and daily figures, most of which are paired with a link. Every figure is kept as a
 * String, and the two coordinate pairs are held in the inner classes Location and CenterPoint. It
 * implements Parcelable so it can travel in an Intent or Bundle: writeToParcel flattens the fields
 * in a fixed order, and CREATOR calls the Parcel constructor, which reads them back in that same
 * order.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Getters and setters are plain field access with no checks, so any String or object field stays
 * null until something sets it.
 */
public class ResponseStatiionDetail implements Parcelable {

    /** 距离中心点的距离 */
    private String distance;
    /** 经纬度 */
    private Location location;
    /** 中心点 */
    private CenterPoint centerPoint;
    /** 网点/中心负责人 */
    private String chargePerson;
    /** 网点/中心负责人手机号 */
    private String chargePersonPhone;
    /** 客户经理 */
    private String customer;
    /** 客户经理手机号 */
    private String customerPhone;
    /** 场地经理 */
    private String manager;
    /** 场地经理手机号 */
    private String managerPhone;
    /** 是否收藏  true表示收藏 */
    private boolean collect;
    /** 组织机构代码 */
    private String orgCode;
    /** 组织机构名称 */
    private String orgName;
    /** 机构类型 */
    private String orgType;
    /**
     * Kept next to orgType in the parcel order: writeToParcel and the Parcel constructor both
     * place it directly after orgType.
     */
    private String orgTypeName;
    /** 组织详细地址 */
    private String orgAddress;
    /** 组织城市 */
    private String orgCity;
    /** 昨日进港，网点 */
    private String branchYesterdayEnterNum;
    /** 昨日出港(延误)，网点 */
    private String branchYesterdayOutNum;
    /** 日均KPI，网点 */
    private String branchKpi;
    /** KPI的跳转url，网点 */
    private String branchKpiUrl;
    /** 昨日错分件 */
    private String centerWrongNum;
    /** 错分的跳转url */
    private String centerWrongNumUrl;
    /** 昨日错发件 */
    private String centerWrongSendNum;
    /** 昨日错发件 跳转的url */
    private String centerWrongSendNumUrl;
    /** 日均服务指数 */
    private String centerServiceIndex;
    /** 服务指数的跳转url */
    private String centerServiceIndexUrl;
    /** 在库件 */
    private String stationInStockNum;
    /** 3日以上未出库的占比 */
    private String stationThreeDayOutStockRate;
    /** 指标跳转的url */
    private String stationIndexUrl;
    /**
     * Last value in the parcel, so a new field appended after it must be added at the end of both
     * writeToParcel and the Parcel constructor.
     */
    private String stationType;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. Parcel
     * keeps no field names, so adding, removing or reordering one read without the matching write
     * shifts every later value into the wrong field. Only the distance, the string fields and
     * collect are read, so location and centerPoint start out null on an instance built here.
     */
    protected ResponseStatiionDetail(Parcel in) {
        // Read first because writeToParcel writes distance first.
        distance = in.readString();
        chargePerson = in.readString();
        chargePersonPhone = in.readString();
        customer = in.readString();
        customerPhone = in.readString();
        manager = in.readString();
        managerPhone = in.readString();
        // collect travels as one byte: writeToParcel stores 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        collect = in.readByte() != 0;
        orgCode = in.readString();
        orgName = in.readString();
        orgType = in.readString();
        orgTypeName = in.readString();
        orgAddress = in.readString();
        orgCity = in.readString();
        branchYesterdayEnterNum = in.readString();
        branchYesterdayOutNum = in.readString();
        branchKpi = in.readString();
        branchKpiUrl = in.readString();
        centerWrongNum = in.readString();
        centerWrongNumUrl = in.readString();
        centerWrongSendNum = in.readString();
        centerWrongSendNumUrl = in.readString();
        centerServiceIndex = in.readString();
        centerServiceIndexUrl = in.readString();
        stationInStockNum = in.readString();
        stationThreeDayOutStockRate = in.readString();
        stationIndexUrl = in.readString();
        stationType = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling, so renaming it
     * or making it non-static stops the object from being read back.
     */
    public static final Creator<ResponseStatiionDetail> CREATOR = new Creator<ResponseStatiionDetail>() {
        @Override
        public ResponseStatiionDetail createFromParcel(Parcel in) {
            // Delegates to the protected constructor, the class's only constructor.
            return new ResponseStatiionDetail(in);
        }

        @Override
        public ResponseStatiionDetail[] newArray(int size) {
            // Returns an array of the requested length with every slot null; no entries are
            // created here.
            return new ResponseStatiionDetail[size];
        }
    };

    public String getBranchKpi() {
        return branchKpi;
    }

    public String getBranchKpiUrl() {
        return branchKpiUrl;
    }

    public String getBranchYesterdayEnterNum() {
        return branchYesterdayEnterNum;
    }

    public String getBranchYesterdayOutNum() {
        return branchYesterdayOutNum;
    }

    /**
     * Returns the held object itself, so changing its lat or lon also changes this record.
     */
    public CenterPoint getCenterPoint() {
        return centerPoint;
    }

    public String getCenterServiceIndex() {
        return centerServiceIndex;
    }

    public String getCenterServiceIndexUrl() {
        return centerServiceIndexUrl;
    }

    public String getCenterWrongNum() {
        return centerWrongNum;
    }

    public String getCenterWrongNumUrl() {
        return centerWrongNumUrl;
    }

    public String getCenterWrongSendNum() {
        return centerWrongSendNum;
    }

    public String getCenterWrongSendNumUrl() {
        return centerWrongSendNumUrl;
    }

    public String getChargePerson() {
        return chargePerson;
    }

    public String getChargePersonPhone() {
        return chargePersonPhone;
    }

    public String getCustomer() {
        return customer;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Returns the held object itself, so changing its lat or lon also changes this record.
     */
    public Location getLocation() {
        return location;
    }

    public String getManager() {
        return manager;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgCity() {
        return orgCity;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgTypeName() {
        return orgTypeName;
    }

    public String getStationInStockNum() {
        return stationInStockNum;
    }

    public String getStationIndexUrl() {
        return stationIndexUrl;
    }

    public String getStationThreeDayOutStockRate() {
        return stationThreeDayOutStockRate;
    }

    public String getStationType() {
        return stationType;
    }

    /**
     * Reports the favorite flag; after unparcelling it is true for any nonzero stored byte.
     */
    public boolean isCollect() {
        return collect;
    }

    public void setBranchKpi(String branchKpi) {
        this.branchKpi = branchKpi;
    }

    public void setBranchKpiUrl(String branchKpiUrl) {
        this.branchKpiUrl = branchKpiUrl;
    }

    public void setBranchYesterdayEnterNum(String branchYesterdayEnterNum) {
        this.branchYesterdayEnterNum = branchYesterdayEnterNum;
    }

    public void setBranchYesterdayOutNum(String branchYesterdayOutNum) {
        this.branchYesterdayOutNum = branchYesterdayOutNum;
    }

    public void setCenterPoint(CenterPoint centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void setCenterServiceIndex(String centerServiceIndex) {
        this.centerServiceIndex = centerServiceIndex;
    }

    public void setCenterServiceIndexUrl(String centerServiceIndexUrl) {
        this.centerServiceIndexUrl = centerServiceIndexUrl;
    }

    public void setCenterWrongNum(String centerWrongNum) {
        this.centerWrongNum = centerWrongNum;
    }

    public void setCenterWrongNumUrl(String centerWrongNumUrl) {
        this.centerWrongNumUrl = centerWrongNumUrl;
    }

    public void setCenterWrongSendNum(String centerWrongSendNum) {
        this.centerWrongSendNum = centerWrongSendNum;
    }

    public void setCenterWrongSendNumUrl(String centerWrongSendNumUrl) {
        this.centerWrongSendNumUrl = centerWrongSendNumUrl;
    }

    public void setChargePerson(String chargePerson) {
        this.chargePerson = chargePerson;
    }

    public void setChargePersonPhone(String chargePersonPhone) {
        this.chargePersonPhone = chargePersonPhone;
    }

    /**
     * Changes only this in-memory copy; a parcel written earlier keeps the old value.
     */
    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOrgTypeName(String orgTypeName) {
        this.orgTypeName = orgTypeName;
    }

    public void setStationInStockNum(String stationInStockNum) {
        this.stationInStockNum = stationInStockNum;
    }

    public void setStationIndexUrl(String stationIndexUrl) {
        this.stationIndexUrl = stationIndexUrl;
    }

    public void setStationThreeDayOutStockRate(String stationThreeDayOutStockRate) {
        this.stationThreeDayOutStockRate = stationThreeDayOutStockRate;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    /**
     * Builds a debug string listing every field. String values are wrapped in single quotes, so a
     * null String shows as 'null'. Location and centerPoint go through their own toString methods,
     * which gives, for example, location={"lon":121.5,"lat":31.2} and
     * centerPoint=CenterPoint{lon=121.5, lat=31.2}; a null object prints as null.
     */
    @Override
    public String toString() {
        return "ResponseStatiionDetail{" +
                "distance='" + distance + '\'' +
                ", location=" + location +
                ", centerPoint=" + centerPoint +
                ", chargePerson='" + chargePerson + '\'' +
                ", chargePersonPhone='" + chargePersonPhone + '\'' +
                ", customer='" + customer + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", manager='" + manager + '\'' +
                ", managerPhone='" + managerPhone + '\'' +
                ", collect=" + collect +
                ", orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", orgType='" + orgType + '\'' +
                ", orgTypeName='" + orgTypeName + '\'' +
                ", orgAddress='" + orgAddress + '\'' +
                ", orgCity='" + orgCity + '\'' +
                ", branchYesterdayEnterNum='" + branchYesterdayEnterNum + '\'' +
                ", branchYesterdayOutNum='" + branchYesterdayOutNum + '\'' +
                ", branchKpi='" + branchKpi + '\'' +
                ", branchKpiUrl='" + branchKpiUrl + '\'' +
                ", centerWrongNum='" + centerWrongNum + '\'' +
                ", centerWrongNumUrl='" + centerWrongNumUrl + '\'' +
                ", centerWrongSendNum='" + centerWrongSendNum + '\'' +
                ", centerWrongSendNumUrl='" + centerWrongSendNumUrl + '\'' +
                ", centerServiceIndex='" + centerServiceIndex + '\'' +
                ", centerServiceIndexUrl='" + centerServiceIndexUrl + '\'' +
                ", stationInStockNum='" + stationInStockNum + '\'' +
                ", stationThreeDayOutStockRate='" + stationThreeDayOutStockRate + '\'' +
                ", stationIndexUrl='" + stationIndexUrl + '\'' +
                ", stationType='" + stationType + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only strings and a byte, with no file descriptors that
     * would call for the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the record in a fixed order that the Parcel constructor mirrors line for line;
     * flags is not used. Any field added to the class has to be written here and read there at the
     * same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(distance);
        dest.writeString(chargePerson);
        dest.writeString(chargePersonPhone);
        dest.writeString(customer);
        dest.writeString(customerPhone);
        dest.writeString(manager);
        dest.writeString(managerPhone);
        // A boolean goes into the parcel as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (collect ? 1 : 0));
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(orgType);
        dest.writeString(orgTypeName);
        dest.writeString(orgAddress);
        dest.writeString(orgCity);
        dest.writeString(branchYesterdayEnterNum);
        dest.writeString(branchYesterdayOutNum);
        dest.writeString(branchKpi);
        dest.writeString(branchKpiUrl);
        dest.writeString(centerWrongNum);
        dest.writeString(centerWrongNumUrl);
        dest.writeString(centerWrongSendNum);
        dest.writeString(centerWrongSendNumUrl);
        dest.writeString(centerServiceIndex);
        dest.writeString(centerServiceIndexUrl);
        dest.writeString(stationInStockNum);
        dest.writeString(stationThreeDayOutStockRate);
        dest.writeString(stationIndexUrl);
        dest.writeString(stationType);
    }

    /**
     * Non-static inner class, so every instance keeps a reference to an enclosing
     * ResponseStatiionDetail and must be created as outer.new Location(). Its lon and lat are 0.0
     * until set.
     */
    public class Location {

        private double lon;
        private double lat;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        /**
         * Emits a small JSON-style object with lon first: lon 121.5 and lat 31.2 give
         * {"lon":121.5,"lat":31.2}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"lon\":" + lon  +
                    ",\"lat\":" + lat +
                    '}';
        }
    }

    /**
     * Same shape as Location and also a non-static inner class, but its toString prints in a
     * labelled style instead of JSON.
     */
    public class CenterPoint {

        private double lon;
        private double lat;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        /**
         * Prints CenterPoint{lon=121.5, lat=31.2} for lon 121.5 and lat 31.2; unlike the output of
         * Location, this is not JSON.
         */
        @Override
        public String toString() {
            return "CenterPoint{" +
                    "lon=" + lon +
                    ", lat=" + lat +
                    '}';
        }
    }
}
