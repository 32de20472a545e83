package com.netease.nim.uikit.common;

import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import java.util.Map;

/**
 * What the host app hands the IM screens: the handler of push-message buttons and the web page
 * screen that opens links.
 */
public class CommonUtil {

    private static MycustomBtnCallback mycustomBtnCallback;
    private static Class<?> bridgeWebViewActivity;

    public interface MycustomBtnCallback {
        /**
         * A push message's configured button was tapped: isHttp tells a web link from an app
         * route; params are the message's append values.
         */
        void ClickBtnCallback(boolean isHttp, YtoIMMessage.ListButtonApp button, Map<String, Object> params, YtoPushAttachment attachment);
    }

    public static MycustomBtnCallback getMycustomBtnCallback() {
        return mycustomBtnCallback;
    }

    public static void setMycustomBtnCallback(MycustomBtnCallback callback) {
        mycustomBtnCallback = callback;
    }

    public static Class<?> getBridgeWebViewActivity() {
        return bridgeWebViewActivity;
    }

    public static void setBridgeWebViewActivity(Class<?> activity) {
        bridgeWebViewActivity = activity;
    }
}
