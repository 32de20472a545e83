/*
 * Chooses between release and test addresses. Each getter reads the is_release boolean from app
 * preferences on every call, so a change to the flag takes effect on the next lookup. Base URLs
 * for the main API, the track page, the to-do page and the desk widgets come in release/test
 * pairs. The widget path constants are relative paths for the widget hosts.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.util.SPUtil;

public class MDBHUrl {

    /**
     * Ends with "/" so relative endpoint paths append after the port.
     */
    public static String DEV_URL = "https://app-test.example:8091/";

    public static String DingdingShare = "YOUR_DINGTALK_APP_ID";

    public static String RELEASE_URL = "https://app.example:18080/";

    /** The IM's web pages (member search "searchGroup"). */
    public static String IM_SEARCH_USER_URL = NimNetWorkUtil.getNIM_H5_IP();


    //代办功能也需要 环境的适配
    private static String RELEASE_TODO_URL = "https://todo.example:40080/app/explain?source=JSC&token=";
    /**
     * Both to-do URLs end with "token=", so the caller appends the token value; nothing here
     * encodes it.
     */
    private static String DEV_TODO_URL = "https://todo-test.example:4443/app/explain?source=JSC&token=";

    private static String RELEASE_TRACK_URL = "https://track.example/app/#/searchGoods";

    private static String DEV_TRACK_URL = "https://track-test.example:49095/#/searchGoods";

    /**
     * Goes through MDBHApplication's context each time, so the application instance must already
     * exist. True selects RELEASE_URL and false selects DEV_URL.
     */
    public static String getServerUrl() {

        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release")) {

            return RELEASE_URL;
        }

        return DEV_URL;

    }
    /**
     * Uses the same flag test as getServerUrl; the release track URL has no port, while the test
     * one does.
     */
    public static String getTrackUrl() {

        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release")) {

            return RELEASE_TRACK_URL;
        }

        return DEV_TRACK_URL;

    }


    /**
     * Returns a base that ends in "token=", switched by the same is_release flag.
     */
    public static String geTodoUrl() {

        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release")) {

            return RELEASE_TODO_URL;
        }

        return DEV_TODO_URL;

    }

    /**
     * 小工具新增
     */

    public static String DEV_baseUrl_widget = "https://office-test.example:7100";
    /**
     * Neither widget base has a trailing slash, and the widget path constants start with "/", so
     * plain concatenation yields a single slash.
     */
    public static String RELEASE_baseUrl_widget = "https://office.example:7100";

    public static String getWidgetUrl() {

        if (SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getBoolean("is_release")) {

            return RELEASE_baseUrl_widget;
        }

        return DEV_baseUrl_widget;

    }

    //卡片url
    public static String mUrls_widget = "/smartOA/pc/card/data/";
    //工作台
    public static String mWorkUnRead = "/smartOA/pc/cabin/data";
    //日程
    public static String richen_widget = "/h5/meeting/index";
    //增加日程
    public static String addRichen_widget = "/h5/meeting/add";
    //修改日程状态
    public static String mCradStatiu = "/smartOA/pc/meetingInviter/updateThird";
    //任务
    public static String renwu_widget = "/h5/task/index";

    //日程详情
    public static String itemDetail_widget = "/h5/meeting/detail?&meetingId=%s&templateId=%s&startTimeStamp=%s&endTimeStamp=%s";
}
