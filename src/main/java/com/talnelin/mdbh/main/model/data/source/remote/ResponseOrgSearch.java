/*
 * Models an organization search result as a list of entries with type, name and code, all strings,
 * and makes both the list and its entries passable through an Android Parcel. The outer object
 * writes the list with writeTypedList and rebuilds it through OrgList.CREATOR, while each entry
 * writes and reads its three strings in one fixed order. Entries also render themselves as
 * JSON-shaped text.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 查询机构 自定义列表
 */

public class ResponseOrgSearch implements Parcelable {

    /**
     * orgList : [{"orgType":"","orgName":"","orgCode":""}]
     */

    private List<OrgList> orgList;

    /**
     * Leaves orgList null until setOrgList or readFromParcel assigns one.
     */
    public ResponseOrgSearch() {
    }

    public static class OrgList implements Parcelable{
        /**
         * orgType :
         * orgName :
         * orgCode :
         */

        private String orgType;
        private String orgName;
        private String orgCode;

        public OrgList(){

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
        public String toString() {
            // Builds the text by plain concatenation, so values are inserted as they are: with
            // orgType "A", orgName null and orgCode "7" the result is
            // {"orgType":"A","orgName":"null","orgCode":"7"}.
            return "{" +
                    "\"orgType\":\"" + orgType + '\"' +
                    ",\"orgName\":\"" + orgName + '\"' +
                    ",\"orgCode\":\"" + orgCode + '\"' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is orgType, orgName, orgCode; the Parcel constructor and readFromParcel read
            // the same order, so a new field must be added at the same position in all three.
            dest.writeString(this.orgType);
            dest.writeString(this.orgName);
            dest.writeString(this.orgCode);
        }

        public void readFromParcel(Parcel source) {
            this.orgType = source.readString();
            this.orgName = source.readString();
            this.orgCode = source.readString();
        }

        protected OrgList(Parcel in) {
            this.orgType = in.readString();
            this.orgName = in.readString();
            this.orgCode = in.readString();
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
        // A null list is written as a negative count and comes back null from
        // createTypedArrayList; an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.orgList);
    }

    public void readFromParcel(Parcel source) {
        this.orgList = source.createTypedArrayList(OrgList.CREATOR);
    }

    protected ResponseOrgSearch(Parcel in) {
        this.orgList = in.createTypedArrayList(OrgList.CREATOR);
    }

    public static final Creator<ResponseOrgSearch> CREATOR = new Creator<ResponseOrgSearch>() {
        @Override
        public ResponseOrgSearch createFromParcel(Parcel source) {
            return new ResponseOrgSearch(source);
        }

        @Override
        public ResponseOrgSearch[] newArray(int size) {
            return new ResponseOrgSearch[size];
        }
    };
}
