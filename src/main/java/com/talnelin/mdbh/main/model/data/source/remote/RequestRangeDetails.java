/*
 * Parcelable carrier for an organization type, an organization code and a user id. It writes them
 * to an Android Parcel and rebuilds them from one. writeToParcel, the Parcel constructor and
 * readFromParcel all use the order orgCode, orgType, userId, and these three must stay in the same
 * order.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestRangeDetails implements Parcelable {
    String orgType;
    String orgCode;
    String userId;

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Fills an existing instance in place from a Parcel, reading in the same order that
     * writeToParcel writes. If writeToParcel wrote "A", "B" and "C", this method sets orgCode to
     * "A", orgType to "B" and userId to "C". Swapping any two reads would silently put values into
     * the wrong fields.
     */
    public void readFromParcel(Parcel in) {
        orgCode = in.readString();
        orgType = in.readString();
        userId = in.readString();
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orgCode);
        dest.writeString(this.orgType);
        dest.writeString(this.userId);
    }


    public RequestRangeDetails() {
    }

    /**
     * Used only by CREATOR to rebuild an instance; it mirrors readFromParcel field for field.
     */
    protected RequestRangeDetails(Parcel in) {
        this.orgCode = in.readString();
        this.orgType = in.readString();
        this.userId = in.readString();
    }

    /**
     * Android looks up this public static field by name to recreate instances from a Parcel. The
     * field must keep the name CREATOR and stay static.
     */
    public static final Parcelable.Creator<RequestRangeDetails> CREATOR = new Parcelable.Creator<RequestRangeDetails>() {
        @Override
        public RequestRangeDetails createFromParcel(Parcel source) {
            return new RequestRangeDetails(source);
        }

        @Override
        public RequestRangeDetails[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new RequestRangeDetails[size];
        }
    };
}
