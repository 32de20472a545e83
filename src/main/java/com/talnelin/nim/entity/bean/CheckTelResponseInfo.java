/*
 * Holds seven string values from a response, each read and written only through its own getter and
 * setter. No value is checked or derived from another, so any of them stays null until its setter
 * is called.
 */
package com.talnelin.nim.entity.bean;

public class CheckTelResponseInfo implements Contactable {
    private String complaints_phone;
    private String cs_phone;
    private String hotline;
    private String org_address;
    private String org_code;
    private String org_name;
    private String take_phone;

    public String getComplaints_phone() {
        return complaints_phone;
    }

    public String getCs_phone() {
        return cs_phone;
    }

    public String getHotline() {
        return hotline;
    }

    public String getOrg_address() {
        return org_address;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String getTake_phone() {
        return take_phone;
    }

    public void setComplaints_phone(String complaints_phone) {
        this.complaints_phone = complaints_phone;
    }

    public void setCs_phone(String cs_phone) {
        this.cs_phone = cs_phone;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setOrg_address(String org_address) {
        this.org_address = org_address;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public void setTake_phone(String take_phone) {
        this.take_phone = take_phone;
    }

    /**
     * Returns the constant 1 for every instance, whatever the fields hold. The result does not
     * depend on which of the phone or organisation values have been filled in.
     */
    @Override
    public int getType() {
        return 1;
    }
}
