/*
 * Parcelable request that carries one keyword string to and from an Android Parcel.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查询网点信息
 */

public class RequsetPositonInfoDto implements Parcelable {
    String keyword;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Overwrites the keyword of an existing instance from the Parcel. It reads exactly one string,
     * matching the single string that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        keyword = in.readString();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
    }


    public RequsetPositonInfoDto() {
    }

    /**
     * Used by CREATOR to build a fresh instance; it reads the same single string as
     * readFromParcel.
     */
    protected RequsetPositonInfoDto(Parcel in) {
        this.keyword = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels the type, so the name
     * and the static modifier must stay.
     */
    public static final Parcelable.Creator<RequsetPositonInfoDto> CREATOR = new Parcelable.Creator<RequsetPositonInfoDto>() {
        @Override
        public RequsetPositonInfoDto createFromParcel(Parcel source) {
            return new RequsetPositonInfoDto(source);
        }

        @Override
        public RequsetPositonInfoDto[] newArray(int size) {
            // The returned array has all slots null until the platform fills them.
            return new RequsetPositonInfoDto[size];
        }
    };
}
