/*
 * Read-only response shared by the remark-name query and update: the names sit at
 * data.result.nickList, each pairing a userId with its nickName. Fields that are not filled stay
 * at Java defaults, null for objects and 0 for status, so callers walk the chain with null checks.
 */
package com.talnelin.nim.im.main.bean.response;

import java.util.List;

/**
 * 客户备注名查询与修改的应答
 */
public class UnifiedAppResponse {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public static class ResultBean {
            private List<NickListBean> nickList;

            public List<NickListBean> getNickList() {
                return nickList;
            }

            /**
             * One remark: the user id and the name shown for it.
             */
            public static class NickListBean {
                private String userId;
                private String nickName;

                public String getUserId() {
                    return userId;
                }

                public String getNickName() {
                    return nickName;
                }
            }
        }
    }
}
