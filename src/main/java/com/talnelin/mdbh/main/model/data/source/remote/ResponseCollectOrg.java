/*
 * Parcelable response that holds a list of OrgList entries, each with a name, code, type, address
 * and creation time string. The outer class writes the whole list with Parcel.writeList and reads
 * it back with readList, using OrgList's class loader to locate OrgList.CREATOR for each element.
 * Each OrgList flattens its five strings in the fixed order name, code, type, address, creation
 * time.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResponseCollectOrg implements Parcelable {

    private List<OrgList> orgList;

    /**
     * OrgList is static, so it can be created and unparcelled on its own without an outer
     * ResponseCollectOrg.
     */
    public static class OrgList implements Parcelable {

        private String orgCode;
        private String orgAddress;
        private String orgName;
        private String orgType;
        private String createTime;

        public String getCreateTime() {
            return createTime;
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

        /**
         * Reads in the same order that writeToParcel writes, not in the order the fields are
         * declared. If the Parcel holds "N", "C", "T", "A" and "D", these lines set orgName to
         * "N", orgCode to "C", orgType to "T", orgAddress to "A" and createTime to "D". Reordering
         * any one line shifts every later value into the wrong field.
         */
        public void readFromParcel(Parcel in) {
            this.orgName = in.readString();
            this.orgCode = in.readString();
            this.orgType = in.readString();
            this.orgAddress = in.readString();
            this.createTime = in.readString();
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match readFromParcel and the Parcel constructor exactly.
            dest.writeString(this.orgName);
            dest.writeString(this.orgCode);
            dest.writeString(this.orgType);
            dest.writeString(this.orgAddress);
            dest.writeString(this.createTime);
        }


        public OrgList() {
        }

        /**
         * Used by OrgList.CREATOR; it repeats the read order of readFromParcel.
         */
        protected OrgList(Parcel in) {
            this.orgName = in.readString();
            this.orgCode = in.readString();
            this.orgType = in.readString();
            this.orgAddress = in.readString();
            this.createTime = in.readString();
        }

        public static final Parcelable.Creator<OrgList> CREATOR = new Parcelable.Creator<OrgList>() {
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

    /**
     * Replaces any existing list with a fresh ArrayList before filling it, so earlier entries are
     * discarded rather than appended to. readList needs OrgList's class loader to resolve each
     * element's CREATOR.
     */
    public void readFromParcel(Parcel in) {
        this.orgList = new ArrayList<>();
        in.readList(this.orgList, OrgList.class.getClassLoader());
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
        // writeList writes a count and then each element with its class name. A null list is
        // written as a negative count, so after a round trip it comes back as an empty list rather
        // than null.
        dest.writeList(this.orgList);
    }


    public ResponseCollectOrg() {
    }

    /**
     * Always starts from a new empty ArrayList, so an instance rebuilt from a Parcel never has a
     * null list.
     */
    protected ResponseCollectOrg(Parcel in) {
        this.orgList = new ArrayList<>();
        in.readList(this.orgList, OrgList.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to recreate the wrapper, which then rebuilds
     * every entry through OrgList.CREATOR.
     */
    public static final Parcelable.Creator<ResponseCollectOrg> CREATOR = new Parcelable.Creator<ResponseCollectOrg>() {
        @Override
        public ResponseCollectOrg createFromParcel(Parcel source) {
            return new ResponseCollectOrg(source);
        }

        @Override
        public ResponseCollectOrg[] newArray(int size) {
            return new ResponseCollectOrg[size];
        }
    };
}
