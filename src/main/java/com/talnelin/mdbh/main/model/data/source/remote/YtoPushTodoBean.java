/*
 * Holds one push message as plain fields with getters and setters, with no logic beyond Append's
 * toString. Nested data sits in three inner classes, Append, TokenInfo and BannerContent, and the
 * last holds a further inner MeetingInfo. All of these are non-static inner classes, so each
 * instance is tied to an enclosing object: an Append needs a YtoPushTodoBean, and a MeetingInfo
 * needs a BannerContent, written as outer.new Append() in Java. The outer bean's primitive fields
 * default to 0 or false and its object fields to null until set.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class YtoPushTodoBean {
    private String fromAccid;
    private String offMode;
    /**
     * Numeric and boolean fields are primitives, so an unset message id reads as 0, the same as an
     * explicit 0.
     */
    private long msgId;
    private int offDelay;
    /**
     * TokenInfo is an inner class, so the value stored here was created through some
     * YtoPushTodoBean, not necessarily this one.
     */
    private TokenInfo tokenInfo;
    private boolean notify4App;
    private String requestId;
    private String source;
    private String sound;
    /**
     * Stored as raw ints, like forwardType below; no constants or checks here limit their values.
     */
    private int msgType;
    private String priority;
    private String template;
    /**
     * Kept separate from timestamp below; no method here links or converts the two.
     */
    private long createTimeStamp;
    private String waybillNo;
    private String subType;
    private String title;
    private long timestamp;
    private String content;
    private String readReceipts;
    private String forwardValue;
    /**
     * BannerContent holds its own content field, a MeetingInfo, apart from the String content of
     * this bean.
     */
    private BannerContent bannerContent;
    private String secret;
    private int forwardType;
    private boolean notify4PC;
    private String secTitle;
    private Append append;

    public String getFromAccid() {
        return this.fromAccid;
    }

    public String getOffMode() {
        return this.offMode;
    }

    public long getMsgId() {
        return this.msgId;
    }

    public int getOffDelay() {
        return this.offDelay;
    }

    public TokenInfo getTokenInfo() {
        return this.tokenInfo;
    }

    /**
     * Uses get rather than is for a boolean, so callers must look for getNotify4App.
     */
    public boolean getNotify4App() {
        return this.notify4App;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSource() {
        return this.source;
    }

    public String getSound() {
        return this.sound;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getTemplate() {
        return this.template;
    }

    public long getCreateTimeStamp() {
        return this.createTimeStamp;
    }

    public String getWaybillNo() {
        return this.waybillNo;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getContent() {
        return this.content;
    }

    public String getReadReceipts() {
        return this.readReceipts;
    }

    public String getForwardValue() {
        return this.forwardValue;
    }

    public BannerContent getBannerContent() {
        return this.bannerContent;
    }

    public String getSecret() {
        return this.secret;
    }

    public int getForwardType() {
        return this.forwardType;
    }

    public boolean getNotify4PC() {
        return this.notify4PC;
    }

    public String getSecTitle() {
        return this.secTitle;
    }

    /**
     * Returns the stored Append or null; nothing here creates one on demand.
     */
    public Append getAppend() {
        return this.append;
    }

    public void setFromAccid(String fromAccid) {
        this.fromAccid = fromAccid;
    }

    public void setOffMode(String offMode) {
        this.offMode = offMode;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setOffDelay(int offDelay) {
        this.offDelay = offDelay;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setNotify4App(boolean notify4App) {
        this.notify4App = notify4App;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReadReceipts(String readReceipts) {
        this.readReceipts = readReceipts;
    }

    public void setForwardValue(String forwardValue) {
        this.forwardValue = forwardValue;
    }

    public void setBannerContent(BannerContent bannerContent) {
        this.bannerContent = bannerContent;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setNotify4PC(boolean notify4PC) {
        this.notify4PC = notify4PC;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    /**
     * Accepts any Append, including one whose enclosing bean is a different YtoPushTodoBean.
     */
    public void setAppend(Append append) {
        this.append = append;
    }

    /**
     * Inner class built as bean.new Append(); empCode starts as "" and pendtrial as 0, so toString
     * prints no null for a fresh instance.
     */
    public class Append {

        private String empCode = "";
        private int pendtrial = 0;

        public String getEmpCode() {
            return empCode;
        }

        public int getPendtrial() {
            return pendtrial;
        }

        public void setEmpCode(String empCode) {
            this.empCode = empCode;
        }

        public void setPendtrial(int pendtrial) {
            this.pendtrial = pendtrial;
        }

        @Override
        public String toString() {
            // Quotes empCode but writes pendtrial as a bare number: empCode "E9" with pendtrial 3
            // gives {"empCode":"E9","pendtrial":3}.
            return "{" +
                    "\"empCode\":\"" + empCode + '\"' +
                    ",\"pendtrial\":" + pendtrial +
                    '}';
        }
    }

    /**
     * Groups a notice type, a meeting id and the meeting details; unlike Append, its fields have
     * no defaults and start null.
     */
    public class BannerContent {

        private String noticeType;
        private MeetingInfo content;
        private String meetingId;

        public String getNoticeType() {
            return noticeType;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public MeetingInfo getContent() {
            return content;
        }

        public void setNoticeType(String noticeType) {
            this.noticeType = noticeType;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public void setContent(MeetingInfo content) {
            this.content = content;
        }

        /**
         * Inner class of BannerContent, so creating one needs a BannerContent instance first; its
         * times are kept as raw strings with no parsing here.
         */
        public class MeetingInfo {
            private String meetingName;
            private String meetingAddress;
            private String createTime;
            private String meetingOrigin;
            private String meetingTime;

            public String getMeetingName() {
                return meetingName;
            }

            public String getMeetingAddress() {
                return meetingAddress;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getMeetingOrigin() {
                return meetingOrigin;
            }

            public String getMeetingTime() {
                return meetingTime;
            }

            public void setMeetingName(String meetingName) {
                this.meetingName = meetingName;
            }

            public void setMeetingAddress(String meetingAddress) {
                this.meetingAddress = meetingAddress;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMeetingOrigin(String meetingOrigin) {
                this.meetingOrigin = meetingOrigin;
            }

            public void setMeetingTime(String meetingTime) {
                this.meetingTime = meetingTime;
            }
        }
    }


    /**
     * Four plain strings for station and user name and code, all null until set; as an inner class
     * it is built through a YtoPushTodoBean instance.
     */
    public class TokenInfo {
        private String stationName;
        private String userCode;
        private String stationCode;
        private String userName;

        public String getStationName() {
            return this.stationName;
        }

        public String getUserCode() {
            return this.userCode;
        }

        public String getStationCode() {
            return this.stationCode;
        }

        public String getUserName() {
            return this.userName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
