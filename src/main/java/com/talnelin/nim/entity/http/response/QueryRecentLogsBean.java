/*
 * Models one page of push log entries: a total count and a list of RecentLogsList rows carrying
 * content, times, sender, type and title. When a request does not succeed, the presenter builds an
 * instance holding an empty list, so the view still gets a non-null list.
 */
package com.talnelin.nim.entity.http.response;

import java.util.ArrayList;

public class QueryRecentLogsBean {

    /**
     * Has a getter but no setter, so an instance built in code keeps total at 0.
     */
    private int total;
    private ArrayList<RecentLogsList> list;

    public int getTotal() {
        return total;
    }

    public ArrayList<RecentLogsList> getList() {
        return list;
    }

    public void setList(ArrayList<RecentLogsList> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each row belongs to an enclosing QueryRecentLogsBean instance,
     * and rows expose only getters.
     */
    public class RecentLogsList {

        private String content;
        private String createTime;
        private long createTimeStamp;
        /**
         * Typed as Object, so callers must check its runtime type before casting.
         */
        private Object append;
        private String fromAccid;
        /**
         * A String here, unlike the int msgType in QueryRecentListBean, so comparing the two needs
         * a conversion.
         */
        private String msgType;
        private String msgTypeDesc;
        private String subType;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public Object getAppend() {
            return append;
        }

        public String getFromAccid() {
            return fromAccid;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getMsgTypeDesc() {
            return msgTypeDesc;
        }

        public String getSubType() {
            return subType;
        }

        public String getTitle() {
            return title;
        }
    }
}
