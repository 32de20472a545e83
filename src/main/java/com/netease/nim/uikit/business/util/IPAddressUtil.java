package com.netease.nim.uikit.business.util;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's address in its local network.
 */
public class IPAddressUtil {

    /** The first IPv4 address of an interface that is up and not loopback, or "" if none. */
    public static String getIntranetIPAddress(Context context) {
        try {
            // Any exception from the lookup ends in "", the same as finding no address.
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp() || network.isLoopback()) {
                    continue;
                }
                // IPv6 addresses are skipped. The first IPv4 address found wins, in the order the
                // platform lists them.
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
