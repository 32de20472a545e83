/*
 * Parcelable holding a name, an address and a distance. writeToParcel writes them in that order,
 * and both the Parcel constructor and readFromParcel read them back in the same order. Adding or
 * reordering a field means changing all three together. CREATOR rebuilds instances through the
 * protected constructor.
 */
package com.talnelin.mdbh.main.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostStation implements Parcelable {
    private String name;
    private String address;
    private float distance;

    public PostStation() {
    }

    protected PostStation(Parcel in) {
        name = in.readString();
        address = in.readString();
        distance = in.readFloat();
    }

    public static final Creator<PostStation> CREATOR = new Creator<PostStation>() {
        @Override
        public PostStation createFromParcel(Parcel in) {
            return new PostStation(in);
        }

        @Override
        public PostStation[] newArray(int size) {
            return new PostStation[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public float getDistance() {
        return distance;
    }

    public String getName() {
        return name;
    }

    /**
     * Refills an existing instance in place, reading in the same order that writeToParcel writes.
     */
    public void readFromParcel(Parcel in) {
        name = in.readString();
        address = in.readString();
        distance = in.readFloat();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel carries only strings and a float, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeFloat(distance);
    }
}
