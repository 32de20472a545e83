/*
 * Serializable result that groups two URL strings with a list of AnnounceItem entries. Each entry
 * carries an id, a name, a link, a creation time, an organization name and an int read status.
 * Every field is exposed through plain accessors with no validation.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.List;

public class ReduceAnnouncesResultDto implements Serializable {
    private String homeUrl;
    private String moreDetailUrl;
    private List<AnnounceItem> announces;

    /**
     * This inner class is not static, so each AnnounceItem holds a hidden reference to an
     * enclosing ReduceAnnouncesResultDto. Code outside the outer class must create one with
     * outerInstance.new AnnounceItem().
     */
    public class AnnounceItem {
        private String announceId;
        private String announceName;
        private String announceUrl;
        /**
         * The creation time stays a raw string; no date parsing or format check happens here.
         */
        private String createTime;
        private String orgName;
        /**
         * Because this is a primitive int, an item whose status was never set reads as 0, not as
         * null.
         */
        private int readStatus;

        public String getAnnounceId() {
            return announceId;
        }

        public String getAnnounceName() {
            return announceName;
        }

        public String getAnnounceUrl() {
            return announceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrgName() {
            return orgName;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setAnnounceId(String announceId) {
            this.announceId = announceId;
        }

        public void setAnnounceName(String announceName) {
            this.announceName = announceName;
        }

        public void setAnnounceUrl(String announceUrl) {
            this.announceUrl = announceUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }

    public List<AnnounceItem> getAnnounces() {
        return announces;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public String getMoreDetailUrl() {
        return moreDetailUrl;
    }

    /**
     * The setter keeps the caller's list reference as is, with no copy or null check.
     */
    public void setAnnounces(List<AnnounceItem> announces) {
        this.announces = announces;
    }

    public void setHomeUrl(String homeUrl) {
        this.homeUrl = homeUrl;
    }

    public void setMoreDetailUrl(String moreDetailUrl) {
        this.moreDetailUrl = moreDetailUrl;
    }
}
