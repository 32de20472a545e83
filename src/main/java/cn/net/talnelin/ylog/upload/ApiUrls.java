/*
 * Builds the upload server's endpoint addresses from one of two base addresses, and picks the base
 * again on each call.
 */
package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.YLog;

public class ApiUrls {
    public static String PROD_URL = "https://logup.example";
    public static String TEST_URL = "http://203.0.113.90:9102";

    /**
     * Uses the production base when YLog's console flag is on and the test base otherwise, so
     * changing that flag redirects every later request.
     */
    public static String baseUrl() {
        if (YLog.getInstance().isConsoleEnabled()) {
            return PROD_URL;
        } else {
            return TEST_URL;
        }
    }

    public static String tokenUrl() {
        return baseUrl() + "/logUp/token";
    }

    public static String uploadFileUrl() {
        return baseUrl() + "/logUp/upload/file";
    }

    public static String uploadUrl() {
        return baseUrl() + "/logUp/upload";
    }

    public static String uploadStatusUrl() {
        return baseUrl() + "/logUp/uploadStatus";
    }
}
