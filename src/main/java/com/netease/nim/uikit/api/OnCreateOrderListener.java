/*
 * Callback with one method that receives a waybill number as a String.
 */
package com.netease.nim.uikit.api;

public interface OnCreateOrderListener {

    void onCallBack(String waybillNumber);

}
