/*
 * Carries a waybill's answer history in data, next to the common fields from NewBaseResponseUikit,
 * one XZHistroyData entry per answer; every entry field is text with only a getter.
 */
package com.netease.nim.uikit.http.response;

import java.util.ArrayList;

/**
 * Answer of a waybill's problem-order history (v1/im/inner/historyApp): who answered what, when.
 */
public class XZHistroyListResponse extends NewBaseResponseUikit {
    /**
     * Stays null until something fills it, so callers of getData must allow for a missing list as
     * well as an empty one.
     */
    private ArrayList<XZHistroyData> data;

    public ArrayList<XZHistroyData> getData() {
        return data;
    }

    public static class XZHistroyData {
        private String wayBillNo;
        private String operatorName;
        private String template;
        private String msgContent;
        private String longReplyTime;

        public String getWayBillNo() {
            return wayBillNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getTemplate() {
            return template;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getLongReplyTime() {
            return longReplyTime;
        }
    }
}
