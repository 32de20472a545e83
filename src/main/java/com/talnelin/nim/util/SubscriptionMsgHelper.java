/*
 * Keeps an in-memory list of subscription notifications, and its size serves as the unread count.
 * Type 2003 entries are always added. Other types are skipped when an entry with the same waybill
 * number is already stored.
 */
package com.talnelin.nim.util;

import com.talnelin.nim.entity.bean.NeteaseNotificationData;
import com.talnelin.nim.entity.bean.SubscriptionAppendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅消息 helper
 */

public class SubscriptionMsgHelper {

    /**
     * Created lazily on the first getInstance call and kept for the process lifetime; the list is
     * never cleared here.
     */
    private static SubscriptionMsgHelper subscriptionMsgHelper;

    private List<NeteaseNotificationData> neteaseNotificationDatas = new ArrayList<>();

    private SubscriptionMsgHelper() {

    }

    public static SubscriptionMsgHelper getInstance() {
        if (subscriptionMsgHelper == null) {
            subscriptionMsgHelper = new SubscriptionMsgHelper();
        }
        return subscriptionMsgHelper;
    }

    public int getSubscriptionMsgCount() {//获取未读消息
        return neteaseNotificationDatas.size();
    }

    /**
     * 插入订阅消息
     */
    public void insertMsg(NeteaseNotificationData neteaseNotificationData) {
        SubscriptionAppendBean subscriptionAppendBean = neteaseNotificationData.getAppend();
        boolean canInsert = true;
        int msgType = neteaseNotificationData.getMsgType();
        //该类型消息不归总
        if (2003 == msgType) {
            canInsert = true;
        } else {
            if (neteaseNotificationDatas.size() > 0) {
                for (NeteaseNotificationData data : neteaseNotificationDatas) {
                    SubscriptionAppendBean appendBean = data.getAppend();
                    try {
                        // Compares against every stored entry, including type 2003 ones. If append
                        // or its waybill is null, the exception is caught and that entry does not
                        // block insertion.
                        if (appendBean.getWaybillNo().equals(subscriptionAppendBean.getWaybillNo())) {
                            canInsert = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (canInsert) {
            neteaseNotificationDatas.add(neteaseNotificationData);
        }
    }

}
