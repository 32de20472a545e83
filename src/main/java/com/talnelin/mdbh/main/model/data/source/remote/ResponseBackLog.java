/*
 * Response wrapper that exposes one Result. The Result carries a result code, a message, a list of
 * strings and several counters. It nests two further count groups, OaCount and XcCount, which
 * repeat most of those counters. All three nested classes are inner (non-static) classes: an
 * OaCount or XcCount instance is tied to a Result, and a Result is tied to a ResponseBackLog.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.util.List;

public class ResponseBackLog {
    /**
     * This stays null until it is set, so callers must check it before reading any counter.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Because Result is not static, creating one outside ResponseBackLog needs an existing
     * wrapper, as in wrapper.new Result().
     */
    public class Result {
        /**
         * The all, pendtrial, reviewed and unread counters are primitive ints, so a missing value
         * reads as 0 and is indistinguishable from a real zero.
         */
        private int all;
        /**
         * The apply and draft values are strings rather than ints, unlike the other counters, so
         * comparing or summing them needs parsing first.
         */
        private String apply;
        private String draft;
        /**
         * The nested count groups are object references, so they are null when absent, unlike the
         * int counters beside them.
         */
        private OaCount oaCount;
        private int pendtrial;
        private String resultCode;
        /**
         * The list keeps the reference it was given; it is null until it is set.
         */
        private List<String> resultData;
        private String resultMessage;
        private int reviewed;
        private int unread;
        /**
         * XcCount has no unread counter, so code that reads unread from OaCount cannot do the same
         * for XcCount.
         */
        private XcCount xcCount;

        public int getAll() {
            return all;
        }

        public String getApply() {
            return apply;
        }

        public String getDraft() {
            return draft;
        }

        public OaCount getOaCount() {
            return oaCount;
        }

        public int getPendtrial() {
            return pendtrial;
        }

        public String getResultCode() {
            return resultCode;
        }

        public List<String> getResultData() {
            return resultData;
        }

        public String getResultMessage() {
            return resultMessage;
        }

        public int getReviewed() {
            return reviewed;
        }

        public int getUnread() {
            return unread;
        }

        public XcCount getXcCount() {
            return xcCount;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public void setApply(String apply) {
            this.apply = apply;
        }

        public void setDraft(String draft) {
            this.draft = draft;
        }

        public void setOaCount(OaCount oaCount) {
            this.oaCount = oaCount;
        }

        public void setPendtrial(int pendtrial) {
            this.pendtrial = pendtrial;
        }

        public void setResultCode(String resultCode) {
            this.resultCode = resultCode;
        }

        public void setResultData(List<String> resultData) {
            this.resultData = resultData;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        public void setReviewed(int reviewed) {
            this.reviewed = reviewed;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public void setXcCount(XcCount xcCount) {
            this.xcCount = xcCount;
        }

        /**
         * This inner class of Result needs a Result instance to be created: result.new OaCount().
         */
        public class OaCount {
            /**
             * This counter is an int here, while apply and draft just below are strings, which
             * mirrors the outer Result.
             */
            private int all;
            private String apply;
            private String draft;
            private int pendtrial;
            /**
             * 已阅
             */
            private int reviewed;

            /**
             * 未阅
             */
            private int unread;

            public int getAll() {
                return all;
            }

            public String getApply() {
                return apply;
            }

            public String getDraft() {
                return draft;
            }

            public int getPendtrial() {
                return pendtrial;
            }

            public int getReviewed() {
                return reviewed;
            }

            public int getUnread() {
                return unread;
            }

            public void setAll(int all) {
                this.all = all;
            }

            public void setApply(String apply) {
                this.apply = apply;
            }

            public void setDraft(String draft) {
                this.draft = draft;
            }

            public void setPendtrial(int pendtrial) {
                this.pendtrial = pendtrial;
            }

            public void setReviewed(int reviewed) {
                this.reviewed = reviewed;
            }

            public void setUnread(int unread) {
                this.unread = unread;
            }
        }

        /**
         * XcCount has the same shape as OaCount minus the unread counter, and it is also bound to
         * an enclosing Result instance.
         */
        public class XcCount {
            /**
             * Like the other int counters, it defaults to 0 when never set.
             */
            private int all;
            private String apply;
            private String draft;
            private int pendtrial;
            /**
             * 已阅
             */
            private int reviewed;

            public int getAll() {
                return all;
            }

            public String getApply() {
                return apply;
            }

            public String getDraft() {
                return draft;
            }

            public int getPendtrial() {
                return pendtrial;
            }

            public int getReviewed() {
                return reviewed;
            }

            /**
             * The setters only store the given values; nothing here checks that all is at least
             * the sum of the other counts.
             */
            public void setAll(int all) {
                this.all = all;
            }

            public void setApply(String apply) {
                this.apply = apply;
            }

            public void setDraft(String draft) {
                this.draft = draft;
            }

            public void setPendtrial(int pendtrial) {
                this.pendtrial = pendtrial;
            }

            public void setReviewed(int reviewed) {
                this.reviewed = reviewed;
            }
        }
    }
}
