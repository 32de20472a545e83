/*
 * Serializable holder of five read-only strings: four phone numbers and an address. Nothing in it
 * sets them, so each is null unless deserialisation fills it.
 */
package com.talnelin.nim.view.activity.contact.bean;

import java.io.Serializable;

/**
 * A station's service numbers and address, shown above its customer-service contacts.
 */
public class OrgInfo implements Serializable {

    private String customerTel;
    private String queryTel;
    private String pickUpTel;
    private String complaintTel;
    private String stationAddress;

    public String getCustomerTel() {
        return customerTel;
    }

    public String getQueryTel() {
        return queryTel;
    }

    public String getPickUpTel() {
        return pickUpTel;
    }

    public String getComplaintTel() {
        return complaintTel;
    }

    public String getStationAddress() {
        return stationAddress;
    }
}
