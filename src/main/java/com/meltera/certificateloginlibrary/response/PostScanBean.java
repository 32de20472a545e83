/*
 * Parameters sent to the server after a QR-code authorization scan: the scanned code and state,
 * the device and SIM ids, and a type.
 */
package com.meltera.certificateloginlibrary.response;

/**
 * 扫码授权提交给服务端的参数
 */
public class PostScanBean {

    private String code;
    private String state;
    private String deviceId;
    private String simId;
    private String type;
    private Boolean scanFlag;//提交给服务端的扫码标志，仅qr_scan_submit

    public PostScanBean(String code, String state, String deviceId, String simId, String type) {
        this.code = code;
        this.state = state;
        this.deviceId = deviceId;
        this.simId = simId;
        this.type = type;
    }

    public PostScanBean(String code, String state, String deviceId, String simId, String type,
            boolean scanFlag) {
        // The five shared fields are set in one place, and in the five-argument form scanFlag
        // stays null.
        this(code, state, deviceId, simId, type);
        // The boolean is autoboxed into the nullable Boolean field.
        this.scanFlag = scanFlag;
    }
}
