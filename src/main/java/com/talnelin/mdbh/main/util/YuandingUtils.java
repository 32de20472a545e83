/*
 * Helpers for IM app buttons. getListButtonApp finds the first cached config entry from
 * YtoNimCache whose subtype, as text, equals the given type, and returns a copy of its button
 * list. getUrlInit appends a map of extra data to a button URL as query parameters. Both fall back
 * quietly: an empty list, the unchanged URL or "".
 */
package com.talnelin.mdbh.main.util;

import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.talnelin.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Map;

public class YuandingUtils {


    /**
     * 根据类型获取相应的应用按钮
     */
    public static ArrayList<YtoIMMessage.ListButtonApp> getListButtonApp(String type){

        ArrayList<YtoIMMessage.ListButtonApp> listButtonApp = new ArrayList<>();

        // -1 means no entry matched; it also covers a null cache.
        int index = -1;
        ArrayList<QueryAllConfigBean> bean = YtoNimCache.getData();
        if (bean != null) {
            for (int i = 0; i < bean.size(); i++) {
                // The subtype is turned into text before comparing, so subtype 3 matches type "3".
                // A null type throws here and is not caught.
                if (type.equals(bean.get(i).getSubType() + "")) {
                    index = i;
                    break;
                }
            }
        }
        // Copies the entries into a new list, so callers can add or remove items without changing
        // the cached list. The button objects themselves are shared.
        if (index != -1 && bean.get(index).getListButtonApp() != null) {
            for (int i = 0; i < bean.get(index).getListButtonApp().size(); i++) {
                listButtonApp.add(bean.get(index).getListButtonApp().get(i));
            }
        }
        return listButtonApp;
    }

    /**
     * 将扩展数据作为参数拼接到应用Url上
     */
    public static String getUrlInit(YtoIMMessage.ListButtonApp appUtil, Map<String, Object> data) {
        // Any exception, such as a null appUtil or a null URL, ends in the final return "".
        try {
            if (data == null) {  //无扩展数据，直接返回原url
                return appUtil.getUrl();
            }
            // An empty map skips the loop and falls through to return the original URL.
            if (appUtil != null && data != null && data.size() > 0) {
                int count = 0;
                String orgUrl = appUtil.getUrl();
                boolean walk = false;
                // walk is true when the URL already has a query string, so the first parameter is
                // joined with "&" instead of "?".
                if (orgUrl.contains("?")) {
                    walk = true;
                }
                StringBuffer buffer = new StringBuffer(orgUrl);
                // This check runs only after contains(), so a null URL has already thrown and been
                // caught, which gives "".
                if (!StringUtil.isStringValid(orgUrl)) {
                    return "";
                }
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    Object object = entry.getValue();
                    if (object != null) {
                        // Doubles are truncated to int before appending: 5.0 becomes 5 and 3.7
                        // becomes 3.
                        if (object instanceof Double) {
                            object = ((Double) object).intValue();
                        }
                    }
                    // count only marks the first entry. For "/page" with {id=5.0, name=x} the
                    // result is "/page?id=5&name=x"; for "/page?v=1" it is
                    // "/page?v=1&id=5&name=x". Order follows map iteration, and values are joined
                    // as plain text, so a null value becomes "null".
                    if (count == 0) {
                        if (!walk) {
                            buffer.append("?" + entry.getKey() + "=" + object + "");
                        } else {
                            buffer.append("&" + entry.getKey() + "=" + object + "");
                        }
                        count++;
                    } else {
                        buffer.append("&" + entry.getKey() + "=" + object + "");
                    }
                }
                return buffer.toString();
            }else if(appUtil!=null)
                return appUtil.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
