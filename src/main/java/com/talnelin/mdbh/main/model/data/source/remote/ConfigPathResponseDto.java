/*
 * Read-only holder of the home page's configured addresses, one string per page or server. The
 * class has getters only, so its fields are filled by reflection-based deserialization such as
 * Gson's.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 首页配置地址查询返回：指标、数据、消息、新闻等页面地址
 */
public class ConfigPathResponseDto {

    /**
     * A value that never arrives leaves its field null, and the matching getter then returns null.
     */
    private String indicatorBaseServerIp;
    private String dataUrl;
    private String messageNoticeIp;
    private String newsUrl;
    private String announceHomeUrl;
    private String moreDetailUrl;
    private String ytoHomeHot;
    private String ytoNoticeIp;
    private String ytoBackLogUrl;

    public String getIndicatorBaseServerIp() {
        return indicatorBaseServerIp;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getMessageNoticeIp() {
        return messageNoticeIp;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getAnnounceHomeUrl() {
        return announceHomeUrl;
    }

    public String getMoreDetailUrl() {
        return moreDetailUrl;
    }

    public String getYtoHomeHot() {
        return ytoHomeHot;
    }

    public String getYtoNoticeIp() {
        return ytoNoticeIp;
    }

    public String getYtoBackLogUrl() {
        return ytoBackLogUrl;
    }
}
