/*
 * Holds process-wide values in static fields, so no instance is ever created. These are server
 * addresses and page links, news and announce types, update-download state, the login result and a
 * scan-login token. Any code reads and writes them through static getters and setters, and a value
 * stays until a setter replaces it or the process ends. Only the session-failure flag is read and
 * written under the class lock; the other fields are plain statics. Most strings start as empty
 * strings, accessToken starts as null, and the login data is created on first read.
 */
package com.talnelin.mdbh.main.model.data.source.local.cache;

import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;

/**全局通用缓存
 */
public class GlobalCache {

    /**
     * These two fields are public and are assigned directly, without getters or setters like the
     * other fields.
     */
    public static String orgCodeForRealData="";
    public static String orgTypeForRealData="";

    private static String announceHomeUrl="";
    private static String moreDetailUrl ="";
    private static String newsUrl="";
    /**
     * Defaults to "1" until setNewsBusinessType replaces it.
     */
    private static String newsBusinessType="1";
    private static String dataUrl="";
    /**
     * Starts with a fixed non-empty value that getAnnounceType returns until setAnnounceType is
     * called.
     */
    private static String announceType="sec89V4nWKm";

    private static String indicatorBaseServerIp="";
    private static String messageNoticeIp="";

    /**
     * Both update flags are primitive statics, so they start false.
     */
    private static boolean isDownloadComplete;
    private static boolean isForceUpdate;//强制更新
    private static String donwloadAppUrl="";

    //用户信息login数据
    private static LoginResponseDto mdbhInfo;

    //快报跳转链接
    private static String ytoHomeHot="";

    /**
     * Unlike most strings here, this has no initializer, so getAccessToken returns null until
     * setAccessToken runs.
     */
    private static String accessToken;//扫码登录跳转后token

    private static String ytoNoticeIp="";
    //待办单据地址
    private static String ytoBackLogUrl="";

    /**
     * A boxed Boolean starting at false. A null passed to the setter is stored as is, and unboxing
     * that null at a caller would throw NullPointerException.
     */
    private static Boolean isSessionaFilure=false;

    public static String getAccessToken() {
        return accessToken;
    }

    public static String getAnnounceHomeUrl() {
        return announceHomeUrl;
    }

    public static String getAnnounceType() {
        return announceType;
    }

    public static String getDataUrl() {
        return dataUrl;
    }

    public static String getDonwloadAppUrl() {
        return donwloadAppUrl;
    }

    public static String getIndicatorBaseServerIp() {
        return indicatorBaseServerIp;
    }

    /**
     * The getter and the setter both lock on the GlobalCache class, so a value set on one thread
     * is seen by a later read on another thread.
     */
    public synchronized static Boolean getIsSessionaFilure() {
        return isSessionaFilure;
    }

    public static LoginResponseDto getMdbhInfo() {
        // Lazy creation means this never returns null. The first read, or the first read after
        // setMdbhInfo(null), builds an empty LoginResponseDto and keeps it for later calls.
        if (null==mdbhInfo){
            mdbhInfo=new LoginResponseDto();
        }
        return mdbhInfo;
    }

    public static String getMessageNoticeIp() {
        return messageNoticeIp;
    }

    public static String getMoreDetailUrl() {
        return moreDetailUrl;
    }

    public static String getNewsBusinessType() {
        return newsBusinessType;
    }

    public static String getNewsUrl() {
        return newsUrl;
    }

    public static String getYtoBackLogUrl() {
        return ytoBackLogUrl;
    }

    public static String getYtoHomeHot() {
        return ytoHomeHot;
    }

    public static String getYtoNoticeIp() {
        return ytoNoticeIp;
    }

    public static boolean isIsDownloadComplete() {
        return isDownloadComplete;
    }

    public static boolean isIsForceUpdate() {
        return isForceUpdate;
    }

    public static void setAccessToken(String accessToken) {
        GlobalCache.accessToken = accessToken;
    }

    public static void setAnnounceHomeUrl(String announceHomeUrl) {
        GlobalCache.announceHomeUrl = announceHomeUrl;
    }

    public static void setAnnounceType(String announceType) {
        GlobalCache.announceType = announceType;
    }

    public static void setDataUrl(String dataUrl) {
        GlobalCache.dataUrl = dataUrl;
    }

    public static void setDonwloadAppUrl(String donwloadAppUrl) {
        GlobalCache.donwloadAppUrl = donwloadAppUrl;
    }

    public static void setIndicatorBaseServerIp(String indicatorBaseServerIp) {
        GlobalCache.indicatorBaseServerIp = indicatorBaseServerIp;
    }

    public static void setIsDownloadComplete(boolean isDownloadComplete) {
        GlobalCache.isDownloadComplete = isDownloadComplete;
    }

    public static void setIsForceUpdate(boolean isForceUpdate) {
        GlobalCache.isForceUpdate = isForceUpdate;
    }

    public synchronized static void setIsSessionaFilure(Boolean isSessionaFilure) {
        GlobalCache.isSessionaFilure = isSessionaFilure;
    }

    /**
     * Passing null clears the login data; the next getMdbhInfo call then hands back a new empty
     * object instead.
     */
    public static void setMdbhInfo(LoginResponseDto mdbhInfo) {
        GlobalCache.mdbhInfo = mdbhInfo;
    }

    public static void setMessageNoticeIp(String messageNoticeIp) {
        GlobalCache.messageNoticeIp = messageNoticeIp;
    }

    public static void setMoreDetailUrl(String moreDetailUrl) {
        GlobalCache.moreDetailUrl = moreDetailUrl;
    }

    public static void setNewsBusinessType(String newsBusinessType) {
        GlobalCache.newsBusinessType = newsBusinessType;
    }

    public static void setNewsUrl(String newsUrl) {
        GlobalCache.newsUrl = newsUrl;
    }

    public static void setYtoBackLogUrl(String ytoBackLogUrl) {
        GlobalCache.ytoBackLogUrl = ytoBackLogUrl;
    }

    public static void setYtoHomeHot(String ytoHomeHot) {
        GlobalCache.ytoHomeHot = ytoHomeHot;
    }

    public static void setYtoNoticeIp(String ytoNoticeIp) {
        GlobalCache.ytoNoticeIp = ytoNoticeIp;
    }
}
