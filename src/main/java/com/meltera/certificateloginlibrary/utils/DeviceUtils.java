/*
 * Reads identifiers of the running Android device: the ANDROID_ID secure setting, the manufacturer
 * plus model as a display name, and the MAC address of a network interface that has a non-loopback
 * address.
 */
package com.meltera.certificateloginlibrary.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 本机IP所在网卡的MAC地址，没有时为null
     */
    public static String getLocalMacAddressFromIp() {
        try {
            // Interfaces are checked in enumeration order, and the first one with a hardware
            // address and any non-loopback address is used.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress()) {
                        StringBuilder text = new StringBuilder();
                        for (byte b : mac) {
                            // Each byte is written as two lowercase hex digits joined by colons,
                            // so the bytes 0x0A and 0xFF give "0a:ff".
                            text.append(text.length() == 0 ? "" : ":").append(String.format("%02x", b));
                        }
                        return text.toString();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a socket error, is printed and the method goes on to return
            // null.
            e.printStackTrace();
        }
        return null;
    }
}
