/*
 * Holds the fields of a scanned login code (type, code, state, name, application id, QR flag and
 * scanner) and carries them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must stay in step: fields are written in one order and read back in exactly
 * the same order. CREATOR is the hook Android uses to rebuild instances from a Parcel.
 */
package com.meltera.certificateloginlibrary.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫码登录实体类
 */
public class ScanLoginBean implements Parcelable {

    private String type;
    private String code;
    private String state;
    private String name;
    private String applicationId;
    /**
     * Defaults to false for beans built with the no-argument constructor.
     */
    private boolean qrType;
    private String scanner;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public boolean isQrType() {
        return qrType;
    }

    public void setQrType(boolean qrType) {
        this.qrType = qrType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor or other special object.
        return 0;
    }

    public String getScanner() {
        return scanner;
    }

    public void setScanner(String scanner) {
        this.scanner = scanner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.code);
        dest.writeString(this.state);
        dest.writeString(this.name);
        dest.writeString(this.applicationId);
        // Parcel has no boolean write used here, so the flag travels as one byte: true becomes 1
        // and false becomes 0.
        dest.writeByte((byte) (this.qrType ? 1 : 0));
        dest.writeString(this.scanner);
    }

    public ScanLoginBean() {
    }

    /**
     * Reads the fields back in the same order writeToParcel wrote them. Any nonzero byte restores
     * qrType as true.
     */
    protected ScanLoginBean(Parcel in) {
        this.type = in.readString();
        this.code = in.readString();
        this.state = in.readString();
        this.name = in.readString();
        this.applicationId = in.readString();
        this.qrType = in.readByte() != 0;
        this.scanner = in.readString();
    }

    /**
     * Android's unmarshalling code finds this public static field by name. Without it, the class
     * cannot be read back from a Parcel.
     */
    public static final Creator<ScanLoginBean> CREATOR = new Creator<ScanLoginBean>() {
        @Override
        public ScanLoginBean createFromParcel(Parcel source) {
            return new ScanLoginBean(source);
        }

        @Override
        public ScanLoginBean[] newArray(int size) {
            return new ScanLoginBean[size];
        }
    };

    @Override
    public String toString() {
        return "ScanLoginBean{" +
                "type='" + type + '\'' +
                ", code='" + code + '\'' +
                ", state='" + state + '\'' +
                ", name='" + name + '\'' +
                ", applicationId='" + applicationId + '\'' +
                ", qrType='" + qrType + '\'' +
                ", scanner='" + scanner + '\'' +
                '}';
    }
}
