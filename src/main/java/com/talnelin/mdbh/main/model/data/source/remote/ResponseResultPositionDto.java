/*
 * Holds a position lookup result made of two lists, branch entries and station entries, each entry
 * carrying descriptive strings and a nested latitude/longitude pair. The container itself is a
 * plain object with getters and setters and does not implement Parcelable; only the entry types
 * and their Location types do. Each entry type writes its values to a Parcel in a fixed order, and
 * both its Parcel constructor and readFromParcel read that same order. The nested Location is
 * written through writeParcelable so its own CREATOR rebuilds it. All values other than the
 * Location are kept as strings, including distances and counts.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResponseResultPositionDto {

    /**
     * branchInfoList : [{"branchAddress":"","branchCode":"","branchName":"112603","branchType":"0","branchTypeName":"自营网点","chargePerson":"","chargePersonPhone":"","customer":"","customerPhone":"","distance":"5005.56","location":{"lat":"31.50911055","lon":"121.24145489"},"manager":"","managerPhone":"","yesterdayEnterNum":"","yesterdayOutNum":""}]
     * mamaStationList : [{"chargePerson":"","chargePersonPhone":"","distancestring":"5005.56","location":{"lat":"31.50911055","lon":"121.24145489"},"stationAddress":"ccccc","stationCode":"210733","stationName":"卖家顺路寄（昆山综合点）","stationTypeName":"卖家顺路寄营业站","stationTypestring":"1"}]
     */

    private List<BranchInfoList> branchInfoList = new ArrayList<>();
    private List<MamaStationList> mamaStationList = new ArrayList<>();

    /**
     * Returns the held list itself, so changes the caller makes to it show up in this object.
     */
    public List<BranchInfoList> getBranchInfoList() {
        return branchInfoList;
    }

    public List<MamaStationList> getMamaStationList() {
        return mamaStationList;
    }

    public void setBranchInfoList(List<BranchInfoList> branchInfoList) {
        this.branchInfoList = branchInfoList;
    }

    public void setMamaStationList(List<MamaStationList> mamaStationList) {
        this.mamaStationList = mamaStationList;
    }

    /**
     * One branch entry. It has no no-argument constructor: instances come from the three-string
     * constructor or from a Parcel through CREATOR.
     */
    public static class BranchInfoList implements Parcelable {
        /**
         * branchAddress :
         * branchCode :
         * branchName : 112603
         * branchType : 0
         * branchTypeName : 自营网点
         * chargePerson :
         * chargePersonPhone :
         * customer :
         * customerPhone :
         * distance : 5005.56
         * location : {"lat":"31.50911055","lon":"121.24145489"}
         * manager :
         * managerPhone :
         * yesterdayEnterNum :
         * yesterdayOutNum :
         */

        private String branchAddress;
        private String branchCode;
        private String branchName;
        private String branchType;
        private String branchTypeName;
        private String chargePerson;
        private String chargePersonPhone;
        private String customer;
        private String customerPhone;
        /**
         * Kept as text such as "5005.56" from the sample; nothing here converts it to a number.
         */
        private String distance;
        /**
         * May be null, for example after the three-argument constructor; writeParcelable then
         * stores a null marker and reading yields null.
         */
        private Location location;
        private String manager;
        private String managerPhone;
        private String yesterdayEnterNum;
        private String yesterdayOutNum;

        public String getBranchAddress() {
            return branchAddress;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getBranchType() {
            return branchType;
        }

        public String getBranchTypeName() {
            return branchTypeName;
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

        public Location getLocation() {
            return location;
        }

        public String getManager() {
            return manager;
        }

        public String getManagerPhone() {
            return managerPhone;
        }

        public String getYesterdayEnterNum() {
            return yesterdayEnterNum;
        }

        public String getYesterdayOutNum() {
            return yesterdayOutNum;
        }

        public void setBranchAddress(String branchAddress) {
            this.branchAddress = branchAddress;
        }

        public void setBranchCode(String branchCode) {
            this.branchCode = branchCode;
        }

        /**
         * Parameters come in name, code, address order while the body assigns address first; new
         * BranchInfoList("N", "C", "A") gives branchName N, branchCode C and branchAddress A, with
         * every other field null.
         */
        public BranchInfoList(String branchName, String branchCode, String branchAddress) {
            this.branchAddress = branchAddress;
            this.branchCode = branchCode;
            this.branchName = branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public void setBranchType(String branchType) {
            this.branchType = branchType;
        }

        public void setBranchTypeName(String branchTypeName) {
            this.branchTypeName = branchTypeName;
        }

        public void setChargePerson(String chargePerson) {
            this.chargePerson = chargePerson;
        }

        public void setChargePersonPhone(String chargePersonPhone) {
            this.chargePersonPhone = chargePersonPhone;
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

        public void setYesterdayEnterNum(String yesterdayEnterNum) {
            this.yesterdayEnterNum = yesterdayEnterNum;
        }

        public void setYesterdayOutNum(String yesterdayOutNum) {
            this.yesterdayOutNum = yesterdayOutNum;
        }

        /**
         * Coordinate pair for a branch. Unlike the Location in ResponseNearbyInstitutions, this
         * one writes and reads latitude before longitude. Its fields are package-private, so
         * classes in the same package can read or set them without the accessors.
         */
        public static class Location implements Parcelable {
            /**
             * lat : 31.50911055
             * lon : 121.24145489
             */

            double lat;
            double lon;

            /**
             * Leaves both coordinates at 0.0.
             */
            public Location() {
            }

            /**
             * Reads lat then lon, matching writeToParcel; called by CREATOR.
             */
            protected Location(Parcel in) {
                this.lat = in.readDouble();
                this.lon = in.readDouble();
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

            /**
             * Arguments are latitude first, then longitude, the same order as the Parcel layout.
             */
            public Location(double lat, double lon) {
                this.lat = lat;
                this.lon = lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            @Override
            public String toString() {
                // Produces for example Location{lat=31.5, lon=121.2} from new Location(31.5,
                // 121.2), using Java's default double formatting.
                return "Location{" +
                        "lat=" + lat +
                        ", lon=" + lon +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Swapping these two writes without changing both readers would exchange latitude
                // and longitude on arrival.
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lon);
            }

            /**
             * Overwrites this instance in place with the next two doubles from source, in
             * lat-then-lon order.
             */
            public void readFromParcel(Parcel source) {
                this.lat = source.readDouble();
                this.lon = source.readDouble();
            }

            /**
             * Parcel.readParcelable finds this public static field by reflection after reading the
             * class name written by writeParcelable.
             */
            public static final Creator<Location> CREATOR = new Creator<Location>() {
                @Override
                public Location createFromParcel(Parcel in) {
                    return new Location(in);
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
            // Fields are written in declaration order, with location placed between distance and
            // manager; the Parcel constructor and readFromParcel follow this exact sequence, so
            // inserting or moving a field means changing all three together.
            dest.writeString(this.branchAddress);
            dest.writeString(this.branchCode);
            dest.writeString(this.branchName);
            dest.writeString(this.branchType);
            dest.writeString(this.branchTypeName);
            dest.writeString(this.chargePerson);
            dest.writeString(this.chargePersonPhone);
            dest.writeString(this.customer);
            dest.writeString(this.customerPhone);
            dest.writeString(this.distance);
            // writeParcelable stores the runtime class name first, which is how
            // BranchInfoList.Location, rather than another Location type, is rebuilt on reading.
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.manager);
            dest.writeString(this.managerPhone);
            dest.writeString(this.yesterdayEnterNum);
            dest.writeString(this.yesterdayOutNum);
        }

        /**
         * Refills an existing entry in place, reading the fifteen values in the same order the
         * writer used.
         */
        public void readFromParcel(Parcel source) {
            this.branchAddress = source.readString();
            this.branchCode = source.readString();
            this.branchName = source.readString();
            this.branchType = source.readString();
            this.branchTypeName = source.readString();
            this.chargePerson = source.readString();
            this.chargePersonPhone = source.readString();
            this.customer = source.readString();
            this.customerPhone = source.readString();
            this.distance = source.readString();
            // The class loader of the nested Location is supplied so the class name read from the
            // Parcel can be resolved.
            this.location = source.readParcelable(Location.class.getClassLoader());
            this.manager = source.readString();
            this.managerPhone = source.readString();
            this.yesterdayEnterNum = source.readString();
            this.yesterdayOutNum = source.readString();
        }

        /**
         * Called by CREATOR; it performs the same fifteen reads as readFromParcel, so a new
         * instance and a refilled one end up identical.
         */
        protected BranchInfoList(Parcel in) {
            this.branchAddress = in.readString();
            this.branchCode = in.readString();
            this.branchName = in.readString();
            this.branchType = in.readString();
            this.branchTypeName = in.readString();
            this.chargePerson = in.readString();
            this.chargePersonPhone = in.readString();
            this.customer = in.readString();
            this.customerPhone = in.readString();
            this.distance = in.readString();
            this.location = in.readParcelable(Location.class.getClassLoader());
            this.manager = in.readString();
            this.managerPhone = in.readString();
            this.yesterdayEnterNum = in.readString();
            this.yesterdayOutNum = in.readString();
        }

        /**
         * Lets Parcel helpers such as createTypedArrayList or readParcelable build BranchInfoList
         * entries; newArray only allocates an array of nulls.
         */
        public static final Creator<BranchInfoList> CREATOR = new Creator<BranchInfoList>() {
            @Override
            public BranchInfoList createFromParcel(Parcel source) {
                return new BranchInfoList(source);
            }

            @Override
            public BranchInfoList[] newArray(int size) {
                return new BranchInfoList[size];
            }
        };
    }

    /**
     * One station entry. Unlike BranchInfoList it has a no-argument constructor, and its Parcel
     * layout does not follow the field declaration order.
     */
    public static class MamaStationList implements Parcelable {
        /**
         * chargePerson :
         * chargePersonPhone :
         * distancestring : 5005.56
         * location : {"lat":"31.50911055","lon":"121.24145489"}
         * stationAddress : ccccc
         * stationCode : 210733
         * stationName : 卖家顺路寄（昆山综合点）
         * stationTypeName : 卖家顺路寄营业站
         * stationTypestring : 1
         */

        private String chargePerson;
        private String chargePersonPhone;
        /**
         * Distance text, named distancestring; a value like "5005.56" stays a string.
         */
        private String distancestring;
        private Location location;
        private String stationAddress;
        private String stationCode;
        private String stationName;
        private String stationTypeName;
        /**
         * Type code as text, for example "1" in the sample, kept alongside its readable name in
         * stationTypeName.
         */
        private String stationTypestring;

        public String getChargePerson() {
            return chargePerson;
        }

        public String getChargePersonPhone() {
            return chargePersonPhone;
        }

        public String getDistancestring() {
            return distancestring;
        }

        public Location getLocation() {
            return location;
        }

        public String getStationAddress() {
            return stationAddress;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationTypeName() {
            return stationTypeName;
        }

        public String getStationTypestring() {
            return stationTypestring;
        }

        public void setChargePerson(String chargePerson) {
            this.chargePerson = chargePerson;
        }

        public void setChargePersonPhone(String chargePersonPhone) {
            this.chargePersonPhone = chargePersonPhone;
        }

        public void setDistancestring(String distancestring) {
            this.distancestring = distancestring;
        }

        public void setLocation(Location location) {
            this.location = location;
        }

        public void setStationAddress(String stationAddress) {
            this.stationAddress = stationAddress;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setStationTypeName(String stationTypeName) {
            this.stationTypeName = stationTypeName;
        }

        public void setStationTypestring(String stationTypestring) {
            this.stationTypestring = stationTypestring;
        }

        public MamaStationList() {
        }

        /**
         * Separate coordinate type for stations with the same lat-then-lon layout as the branch
         * Location; because writeParcelable records the class name, each entry type reads back its
         * own Location class.
         */
        public static class Location implements Parcelable {
            /**
             * lat : 31.50911055
             * lon : 121.24145489
             */

            double lat;
            double lon;

            /**
             * Leaves both coordinates at 0.0.
             */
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

            /**
             * Latitude first, then longitude, matching the Parcel layout.
             */
            public Location(double lat, double lon) {
                this.lat = lat;
                this.lon = lon;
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
                // lat before lon; both readers below expect this order.
                dest.writeDouble(this.lat);
                dest.writeDouble(this.lon);
            }

            /**
             * Refills this instance in place with lat then lon.
             */
            public void readFromParcel(Parcel source) {
                this.lat = source.readDouble();
                this.lon = source.readDouble();
            }

            protected Location(Parcel in) {
                this.lat = in.readDouble();
                this.lon = in.readDouble();
            }

            /**
             * Located by readParcelable through reflection after it reads the class name of
             * MamaStationList.Location.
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
            // Order is stationCode, distancestring, stationName, location, stationAddress,
            // stationTypestring, stationTypeName, chargePerson, chargePersonPhone, which differs
            // from declaration order; readFromParcel and the Parcel constructor repeat this
            // sequence, so rearranging field declarations is harmless but reordering these writes
            // alone would shift every value after the change.
            dest.writeString(this.stationCode);
            dest.writeString(this.distancestring);
            dest.writeString(this.stationName);
            // The nested Location sits fourth in the stream; its class name written here lets the
            // reader pick the CREATOR of MamaStationList.Location.
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.stationAddress);
            dest.writeString(this.stationTypestring);
            dest.writeString(this.stationTypeName);
            dest.writeString(this.chargePerson);
            dest.writeString(this.chargePersonPhone);
        }

        /**
         * Overwrites all nine values of this entry in place, in the writer's order.
         */
        public void readFromParcel(Parcel source) {
            this.stationCode = source.readString();
            this.distancestring = source.readString();
            this.stationName = source.readString();
            // The nested class loader resolves the Location class name read from the stream.
            this.location = source.readParcelable(Location.class.getClassLoader());
            this.stationAddress = source.readString();
            this.stationTypestring = source.readString();
            this.stationTypeName = source.readString();
            this.chargePerson = source.readString();
            this.chargePersonPhone = source.readString();
        }

        /**
         * Called by CREATOR; performs the same nine reads as readFromParcel.
         */
        protected MamaStationList(Parcel in) {
            this.stationCode = in.readString();
            this.distancestring = in.readString();
            this.stationName = in.readString();
            this.location = in.readParcelable(Location.class.getClassLoader());
            this.stationAddress = in.readString();
            this.stationTypestring = in.readString();
            this.stationTypeName = in.readString();
            this.chargePerson = in.readString();
            this.chargePersonPhone = in.readString();
        }

        /**
         * Used by typed-list and readParcelable helpers to create MamaStationList entries;
         * newArray returns an array of nulls.
         */
        public static final Creator<MamaStationList> CREATOR = new Creator<MamaStationList>() {
            @Override
            public MamaStationList createFromParcel(Parcel source) {
                return new MamaStationList(source);
            }

            @Override
            public MamaStationList[] newArray(int size) {
                return new MamaStationList[size];
            }
        };
    }
}
