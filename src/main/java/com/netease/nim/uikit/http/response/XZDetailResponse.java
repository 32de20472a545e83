/*
 * Carries the detail answer as deserialized objects: status and message come from
 * NewBaseResponseUikit, the order from XZDetailData. Its classes have getters and no setters, so
 * only reflection-based deserialization fills the private fields.
 */
package com.netease.nim.uikit.http.response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the push service's problem-order detail (v1/im/inner/detailApp): the order, its state
 * (workStatus 0 open, 1 in hand, 2 closed, 3 cancelled; receipt 0 unread, 1 read, 2 replied, 3 late
 * reply), the reply templates to choose from and, once replied, the reply given.
 */
public class XZDetailResponse extends NewBaseResponseUikit {
    private XZDetailData data;

    public XZDetailData getData() {
        return data;
    }

    /**
     * Serializable, with Serializable elements in its ArrayLists, so a whole detail can be put
     * into an Intent or Bundle; being static, it holds no reference to the enclosing response.
     */
    public static class XZDetailData implements Serializable {
        private String msgId;
        private String businessId;
        private String wayBillNo;
        private int typeCode;
        private String smallName;
        private String acceptContent;
        /**
         * The report time is kept as received, as a string.
         */
        private String longReportTime;
        /**
         * These codes are plain ints, so a number outside the listed values passes through
         * unchecked.
         */
        private int workStatus;
        private int receipt;
        private int imageCount;
        private ArrayList<TemplateListBean> templateList;
        private String template;
        private String templateId;
        private String msgContent;
        /**
         * Picture addresses of the order; nothing in this class keeps their count in step with
         * imageCount.
         */
        private ArrayList<String> imageList;

        public String getMsgId() {
            return msgId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getWayBillNo() {
            return wayBillNo;
        }

        public int getTypeCode() {
            return typeCode;
        }

        public String getSmallName() {
            return smallName;
        }

        public String getAcceptContent() {
            return acceptContent;
        }

        public String getLongReportTime() {
            return longReportTime;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public int getReceipt() {
            return receipt;
        }

        public int getImageCount() {
            return imageCount;
        }

        public ArrayList<TemplateListBean> getTemplateList() {
            return templateList;
        }

        public String getTemplate() {
            return template;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public ArrayList<String> getImageList() {
            return imageList;
        }
    }

    /** A reply the order may be answered with. */
    public static class TemplateListBean implements Serializable {
        /**
         * Shares the field names template and templateId with XZDetailData.
         */
        private String template;
        private String templateId;

        public String getTemplate() {
            return template;
        }

        public String getTemplateId() {
            return templateId;
        }
    }
}
