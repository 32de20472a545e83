package cn.net.talnelin.ylog.upload;

import cn.net.talnelin.ylog.YLog;

class ApiUrls {
    public static String baseUrl() {
        if (YLog.getInstance().isConsoleEnabled()) {
            return "https://logup.example";
        } else {
            return "http://203.0.113.90:9102";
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
