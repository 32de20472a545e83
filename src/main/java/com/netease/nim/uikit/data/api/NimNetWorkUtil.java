/*
 * Keeps the app's environment switches and turns them into server addresses, and builds Retrofit
 * clients that talk to those servers. Three static flags are shared by every caller: isDebug,
 * isPre and isNoCheckSerFile. Most address getters read isDebug first and, when it is false, read
 * isPre to choose between two remote addresses. The flags are read on every call and nothing is
 * cached, so setDebug and setPre should run before any address is fetched. The path constants near
 * the end are relative and are only meaningful once joined to a base passed to create or to a
 * RetrofitManager.
 */
package com.netease.nim.uikit.data.api;

import android.content.Context;

import com.netease.nim.uikit.common.http.NetWorkUtil;
import com.talnelin.net.RetrofitManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Has only static members; all state lives in the static fields and is shared by the whole
 * process.
 */
public class NimNetWorkUtil {
    /**
     * Defaults to false, so release addresses are returned until setDebug(true) is called. Every
     * getter below checks it before isPre, so debug always wins.
     */
    private static boolean isDebug = false;
    /**
     * Only consulted when isDebug is false, and only by getters that have a third address to
     * choose.
     */
    private static boolean isPre = false;

    /**
     * 是否免校检下载文件
     */
    private static boolean isNoCheckSerFile;

    /**
     * Null until the first getRetrofitManager call, then kept for the life of the process.
     */
    private static RetrofitManager retrofitManager;
    //用户信息 请求头中的token
    public static String authorization;

    // 提交参数方式 android
    public static final String App = "android";

    public static final String HOST_IP_debug = "http://10.130.10.60:5001/";
    /**
     * Not final, unlike the debug address, so other code may reassign it; getHOST_IP reads it
     * again on every call, so a new value takes effect on the next request.
     */
    public static String HOST_IP_release = "https://portal.example/steward-api/";

    private static String getHost_ip_debug() {
        return HOST_IP_debug;
    }

    private static String getHost_ip_release() {
        return HOST_IP_release;
    }

    public static final String Message_IP_debug = "http://10.130.10.60:6001/";
    public static final String Message_IP_release = "https://portal.example/subscribe-api/";

    /**
     * Chooses on isDebug alone; there is no pre address here, so isPre has no effect on this
     * result.
     */
    public static  String getMessage_IP() {
        if (isDebug) {
            return getMessage_IP_debug();
        } else {
            return getMessage_IP_release();
        }
    }

    public static String getMessage_IP_debug() {
        return Message_IP_debug;
    }

    public static String getMessage_IP_release() {
        return Message_IP_release;
    }

    public static final String NIM_H5_IP_debug = "http://10.130.10.60/h5-web/unite/#/";
    public static final String NIM_H5_IP_release = "https://portal.example/h5-web/unite/#/";
    public static final String NIM_H5_IP_pre = "https://portal.example/h5-web-pre/unite/#/";

    /**
     * Three-way choice: debug=true gives the debug address whatever isPre is; debug=false with
     * pre=true gives the pre address; both false gives release.
     */
    public static String getNIM_H5_IP() {
        if (isDebug) {
            return getNIM_H5_IP_debug();
        }
        if (!isPre()) {
            return getNIM_H5_IP_release();
        } else {
            return getNIM_H5_IP_pre();
        }
    }

    public static String getNIM_H5_IP_debug() {
        return NIM_H5_IP_debug;
    }

    public static String getNIM_H5_IP_release() {
        return NIM_H5_IP_release;
    }

    public static String getNIM_H5_IP_pre() {
        return NIM_H5_IP_pre;
    }

    private static final String pushUrlDebug = "http://10.130.10.64:7001/";
    /**
     * Public and not final, so the release push address can be replaced at runtime, while the
     * debug and pre addresses cannot.
     */
    public static String pushUrlRelease = "https://im.example:30005/im-message-api/";
    private static final String pushUrlPre = "https://im.example:30005/im-message-pre-api/";

    /**
     * Same order as getNIM_H5_IP: debug first, then pre, then release.
     */
    public static String getPushUrl() {
        if (isDebug) {
            return pushUrlDebug;
        }
        if (!isPre()) {
            return pushUrlRelease;
        } else {
            return pushUrlPre;
        }

    }

    public static String getPushUrlDebug() {
        return pushUrlDebug;
    }

    public static String getPushUrlRelease() {
        return pushUrlRelease;
    }

    public static String getPushUrlPre() {
        return pushUrlPre;
    }

    //        查询网点地址
    public static String SEARCH_TEL() {
        // Built at call time from getHOST_IP, so a later setDebug changes the next result. The
        // base ends in a slash and the path has none, so plain concatenation gives a well-formed
        // address.
        return getHOST_IP() + "gis/search";
    }

    /**
     * Like the other upper-case methods here, this one returns a full address and not a relative
     * path. That lets it be used directly, while the constants further down need a base.
     */
    public static String GET_NETEASE_YUNXIN_TOKEN() {
        return getHOST_IP() + "user/transferRefreshAccidToken";
    }

    public static String GET_ROLE_BY_ACCOUT_ID() {
        return getHOST_IP() + "v2/netease/findRolesForApp";
    }

    public static String GET_NETEASE_YUNXIN_CONTACTS() {
        return getHOST_IP() + "v2/netease/getUserOrStationForApp";
    }

    //tokne和 网易accid腾讯云
    public static String GET_TOKEN() {
        return getHOST_IP() + "v1/yj/token";
    }

    //获取昵称
    public static String GET_NICKNAME() {
        return getHOST_IP() + "v1/steward/cus/getNickName";
    }

    //修改昵称
    public static String OPER_NICKNAME() {
        return getHOST_IP() + "v1/steward/cus/operNickName";
    }

    //运单详情展示项查询
    public static String GET_WAYBILL_DIGEST() {
        return getHOST_IP() + "v1/returnAndforward/getWaybillDigest";
    }

    //分组对联系人的信息查询自定义项查询
    public static String GET_NETEASE_STATION_FOR_USER() {
        return getHOST_IP() + "v2/netease/user/onlineState/stationForApp";
    }

    //分组对联系人的信息查询自定义项查询
    public static String GET_GROUP_USER() {
        return getHOST_IP() + "v2/netease/getGroupUser";
    }

//展示h5页面的网址
    public static String getUserOrStationIP() {
        // Depends only on isDebug; isPre is not checked here.
        if (isDebug) {
            return "http://10.130.10.60/wdgj-unite/";
        }
        return "https://portal.example/wdgj-unite/";
    }

    //原顶收发件码链接URL
    public static final String WithMeDetail_URL_TEST_release = "https://portal.example/h5-web/h5-yuanding-sdk/yuanDingReplyRecord?isNewCall=1";
    public static final String WithMeDetail_URL_TEST_pre = "https://portal.example/h5-web-pre/h5-yuanding-sdk/yuanDingReplyRecord?isNewCall=1";

    //    原顶收发件码链接URL
    public static final String WithMe_URL_TEST_release = "https://portal.example/h5-web/h5-yuanding-sdk/yuanDingReplyList?isNewCall=1";
    public static final String WithMe_URL_TEST_pre = "https://portal.example/h5-web-pre/h5-yuanding-sdk/yuanDingReplyList?isNewCall=1";


    //  原顶接口公用前缀
    public static final String WithMeDetail_URL_TEST = "http://10.130.10.210:9001/h5-web/h5-yuanding-sdk/yuanDingReplyRecord?isNewCall=1";

    //    原顶接口公用前缀
    public static final String WithMe_URL_TEST = "http://10.130.10.210:9001/h5-web/h5-yuanding-sdk/yuanDingReplyList?isNewCall=1";

    /**
     * Both remote addresses and the debug one already carry a query string, so any extra parameter
     * must be joined with an ampersand, not a question mark.
     */
    public static String getWithMe_URL() {
        if (isDebug) {
            return WithMe_URL_TEST;
        }
        if (!isPre()) {
            return WithMe_URL_TEST_release;
        } else {
            return WithMe_URL_TEST_pre;
        }
    }

    public static String getWithMeDetail_URL() {
        if (isDebug) {
            return WithMeDetail_URL_TEST;
        }
        if (!isPre()) {
            return WithMeDetail_URL_TEST_release;
        } else {
            return WithMeDetail_URL_TEST_pre;
        }
    }

//        富文本链接

    public static final String RICHTEXT_URL_TEST = "http://10.130.10.60/h5-web/pc-yuanding/";
    public static final String RICHTEXT_URL_TEST_release = "https://portal.example/h5-web/pc-yuanding/";
    public static final String RICHTEXT_URL_TEST_pre = "https://portal.example/h5-web/pc-yuanding/";

    public static String getRICHTEXT_URL() {
        if (isDebug) {
            return RICHTEXT_URL_TEST;
        }
        if (!isPre()) {
            return RICHTEXT_URL_TEST_release;
        } else {
            return RICHTEXT_URL_TEST_pre;
        }
    }

//        退返件改址

    public static final String Retreat_URL_TEST = "http://10.130.9.208:18081/returnChange";
    public static final String Retreat_URL_release = "https://h5.example:58080/returnChange";
    public static final String Retreat_URL_pre = "https://h5-pre.example:58080/returnChange";

    /**
     * These addresses have no trailing slash, so they are complete page addresses and are not
     * suitable as a Retrofit base.
     */
    public static String getRetreat_URL() {
        if (isDebug) {
            return Retreat_URL_TEST;
        }
        if (!isPre()) {
            return Retreat_URL_release;
        } else {
            return Retreat_URL_pre;
        }
    }

    //    创建RetrofitManager（服务层）
    public static RetrofitManager CreateRetrofitManager(Context context, String url) {
        // Returns a new manager on every call, without caching. It uses fixed connect and write
        // timeouts of 10 and 15 and turns logging on.
        return new RetrofitManager.Builder(context)
                .connectTimeout(10)
                .writeTimeout(15)
                .baseUrl(url)
                .addLog(true)
                .build();
    }

    //    创建RetrofitManager（服务层）
    public static RetrofitManager CreateRetrofitManager(Context context, String url, int connectTimeout) {
        // The single value is used for both timeouts; passing 30 sets connect and write to 30
        // each.
        return new RetrofitManager.Builder(context)
                .connectTimeout(connectTimeout)
                .writeTimeout(connectTimeout)
                .baseUrl(url)
                .addLog(true)
                .build();
    }

    /**
     * Lazy shared instance. The context and url are only used on the first call; a later call with
     * a different url still gets the manager built for the first url.
     */
    public static RetrofitManager getRetrofitManager(Context context, String url) {
        if (null == retrofitManager) {
            // The check is repeated inside the lock so that two threads racing through the first
            // call cannot both build a manager.
            synchronized (NimNetWorkUtil.class) {
                if (null == retrofitManager) {
                    retrofitManager = CreateRetrofitManager(context, url);
                }
            }
        }
        return retrofitManager;
    }

    /**
     * Two-way choice on isDebug; there is no pre host for these endpoints.
     */
    public static String getHOST_IP() {
        if (isDebug) {
            return getHost_ip_debug();
        } else {
            return getHost_ip_release();
        }
    }

    /**
     * @param url 接口链接头
     * @param cls Class类型
     * @return 业务接口
     */
    public static <T> T create(String url, Class<T> cls) {
        // Builds a new Retrofit and service proxy on every call, with RxJava call adapters and
        // Gson conversion. Retrofit requires the base address to end with a slash, which holds for
        // the host and message bases above. The relative path constants below are meant to be
        // resolved against such a base.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(cls);
    }

    //    获取YZcode信息
    public static final String SEARCH_YZ_CODE = "v1/im/pushlog/search/yzcodeApp";

    //    获取个人信息
    public static final String SEARCH_YZ_USER = "v1/im/pushlog/search/yzuserApp";

    //    获取最新消息列表
    public static final String QUERY_RECENTLIST = "v1/im/pushlog/queryRecentFromAccidsApp";

    //    查询记录接口
    public static final String QUERY_RECENT_LOGS = "v1/im/pushlog/pageQueryRecentLogsApp";

    //    查询客户信息
    public static final String QUERY_CUSTOMER_INFO = "v1/im/pushconfig/queryCustomerInfo";

    //    查询所有消息设置设置
    public static final String QUERY_ALLCONFIG = "v1/im/pushconfig/queryAllConfigApp";

    //    查询提示信息
    public static final String QUERY_PROMPT = "v1/im/pushconfig/queryPromptByChannel";

    // 查询智能自动回复
    public static final String AUTO_REPLY_FIND = "v1/im/app/findAutoReply";

    // 更新智能自动回复
    public static final String AUTO_REPLY_UPDATE = "v1/im/app/updateAutoReply";

    //     提醒音量开关设置
    public static final String NOTIFY_SET = "v1/im/app/updateUserSoundSetting";

    //查询本订单会话列表
    public static final String INNER_LISTAPP = "v1/im/inner/listApp";

    //具体与某一个网点员工的会话
    public static final String INNER_DETAILAPP = "v1/im/inner/detailApp";

    //查询会话
    public static final String INNER_HISTORYAPP = "v1/im/inner/historyApp";

    //回复
    public static final String INNER_REPLYAPP = "v1/im/inner/replyApp";

    // 从批次id 中得到未提醒数量
    public static final String INNER_GET_BATCH_COUNT = "v1/im/inner/batchListApp";

    //    通过运单号获取电话
    public static final String INNER_GET_PHONE = "v1/im/inner/queryByWaybillNo";

    //    得到回执信息
    public static final String INNER_GET_RECEIPT = "v1/im/inner/batchGetReceiptAPP";

    //智能确认问地址
    public static final String ROBOT_ASK= "v1/im/app/robot-confirm/ask";
    //智能确认返回
    public  static  final  String ROBOT_return = "v1/im/app/robot-confirm/return";
    //    智能确认取消
    public static final String ROBOT_CANCEL= "v1/im/app/robot-confirm/unblock";
    //    智能确认催单
    public static final String ROBOT_URGE= "v1/im/app/robot-confirm/urge";

    //    确认人切换
    public  static final String ROBOT_CHANGE="v1/im/app/robot-confirm/change";

    //    确认状态获取
    public static final String ROBOT_STATUS="v1/im/app/robot-confirm/status";

    //    误报
    public static final String ROBOT_FALSEREPORT = "v1/im/app/robot-confirm/falseReport";

    //    机器人开关
    public static final String ROBOT_SWITCH = "v1/im/app/smartCustom/switch";

//        修改团队到智能推荐框

    public static final String UPDATE_TEAM = "v1/im/app/smartCustom/updateTeamToSmart";

    /**
     * Starts with native/ and not with a version segment, so it resolves under a different part of
     * whatever base it is joined to.
     */
    public static  final String GET_USER_ORSTATION="native/im/getUserOrStation";

    /**
     * Defaults to false. Within this class the flag is only stored and returned.
     */
    public static boolean isNoCheckSerFile() {
        return isNoCheckSerFile;
    }


    /**
     * Read again by each address getter, so a change shows up on the next call.
     */
    public static boolean isPre() {
        return isPre;
    }

    /**
     * Has no visible effect while isDebug is true, because every getter returns the debug address
     * before reaching isPre.
     */
    public static void setPre(boolean pre) {
        isPre = pre;
    }

    public static void setIsNoCheckSerFile(boolean isNoCheckSerFile) {
        NimNetWorkUtil.isNoCheckSerFile = isNoCheckSerFile;
    }

    public static boolean getDebug() {
        return isDebug;
    }

    /**
     * The field is private, so this setter is the only way to change it. It also passes the same
     * value to NetWorkUtil.setDebug, which keeps both flags equal as long as both are set only
     * through this method.
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
        NetWorkUtil.setDebug(isDebug);
    }

}
