/*
 * Models a response listing nearby organizations and lets the whole structure travel through an
 * Android Parcel. The outer object writes its list with writeTypedList, each OrgList entry writes
 * five strings followed by its nested Location through writeParcelable, and each Location writes
 * two doubles. Every reading path reads the same values in the same order they were written: the
 * Parcel constructors used by CREATOR build new objects, and readFromParcel refills existing ones.
 * That field order is the shared contract between writer and readers.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 附近机构信息响应类
 */

public class ResponseNearbyInstitutions implements Parcelable {

    /**
     * orgList : [{"orgType":"","orgName":"","distance":"","orgCode":"","orgAddress":"","location":{"lon":"","lat":""}}]
     */

    private List<OrgList> orgList;

    /**
     * Leaves orgList null, so getOrgList returns null until setOrgList or readFromParcel assigns a
     * list.
     */
    public ResponseNearbyInstitutions() {
    }

    /**
     * One organization entry; all values except location are kept as raw strings, so distance is
     * never parsed to a number here.
     */
    public static class OrgList implements Parcelable {
        /**
         * orgType :
         * orgName :
         * distance :
         * orgCode :
         * orgAddress :
         * location : {"lon":"","lat":""}
         */

        private String orgType;
        private String orgName;
        private String distance;
        private String orgCode;
        private String orgAddress;
        /**
         * May be null; writeParcelable and readParcelable carry a null through the Parcel as null.
         */
        private Location location;

        public OrgList() {
        }

        public String getDistance() {
            return distance;
        }

        public Location getLocation() {
            return location;
        }

        public String getOrgAddress() {
            return orgAddress;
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

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setOrgAddress(String orgAddress) {
            this.orgAddress = orgAddress;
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

        /**
         * Coordinate pair stored as doubles, which stay 0.0 when never set.
         */
        public static class Location implements Parcelable {
            /**
             * lon :
             * lat :
             */

            private double lon;
            private double lat;

            public Location() {
            }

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Longitude is written before latitude, and both the Parcel constructor and
                // readFromParcel read lon first; changing the order on one side alone would swap
                // the coordinates on arrival.
                dest.writeDouble(this.lon);
                dest.writeDouble(this.lat);
            }

            /**
             * Refills this existing instance in place instead of creating a new one, reading in
             * the same lon-then-lat order.
             */
            public void readFromParcel(Parcel source) {
                this.lon = source.readDouble();
                this.lat = source.readDouble();
            }

            protected Location(Parcel in) {
                this.lon = in.readDouble();
                this.lat = in.readDouble();
            }

            /**
             * Parcel.readParcelable looks up this public static CREATOR by reflection to rebuild a
             * Location, so renaming it breaks reading.
             */
            public static final Creator<Location> CREATOR = new Creator<Location>() {
                @Override
                public Location createFromParcel(Parcel source) {
                    return new Location(source);
                }

                @Override
                public Location[] newArray(int size) {
                    return new Location[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes orgType, orgName, distance, orgCode, orgAddress and then location; the Parcel
            // constructor and readFromParcel consume exactly this sequence.
            dest.writeString(this.orgType);
            dest.writeString(this.orgName);
            dest.writeString(this.distance);
            dest.writeString(this.orgCode);
            dest.writeString(this.orgAddress);
            // writeParcelable records the runtime class name before the contents, which lets the
            // reading side find Location.CREATOR.
            dest.writeParcelable(this.location, flags);
        }

        public void readFromParcel(Parcel source) {
            this.orgType = source.readString();
            this.orgName = source.readString();
            this.distance = source.readString();
            this.orgCode = source.readString();
            this.orgAddress = source.readString();
            // The Location class loader is passed so readParcelable can resolve the nested class
            // by name.
            this.location = source.readParcelable(Location.class.getClassLoader());
        }

        protected OrgList(Parcel in) {
            this.orgType = in.readString();
            this.orgName = in.readString();
            this.distance = in.readString();
            this.orgCode = in.readString();
            this.orgAddress = in.readString();
            this.location = in.readParcelable(Location.class.getClassLoader());
        }

        public static final Creator<OrgList> CREATOR = new Creator<OrgList>() {
            @Override
            public OrgList createFromParcel(Parcel source) {
                return new OrgList(source);
            }

            @Override
            public OrgList[] newArray(int size) {
                return new OrgList[size];
            }
        };
    }

    public List<OrgList> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<OrgList> orgList) {
        this.orgList = orgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the element count and then each entry through its writeToParcel; a
        // null list is written as a negative count, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.orgList);
    }

    public void readFromParcel(Parcel source) {
        // Replaces orgList with a new ArrayList built by OrgList.CREATOR, discarding any list held
        // before.
        this.orgList = source.createTypedArrayList(OrgList.CREATOR);
    }

    protected ResponseNearbyInstitutions(Parcel in) {
        this.orgList = in.createTypedArrayList(OrgList.CREATOR);
    }

    public static final Creator<ResponseNearbyInstitutions> CREATOR = new Creator<ResponseNearbyInstitutions>() {
        @Override
        public ResponseNearbyInstitutions createFromParcel(Parcel source) {
            return new ResponseNearbyInstitutions(source);
        }

        @Override
        public ResponseNearbyInstitutions[] newArray(int size) {
            return new ResponseNearbyInstitutions[size];
        }
    };
}
