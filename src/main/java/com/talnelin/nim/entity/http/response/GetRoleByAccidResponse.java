/*
 * Read-only response of the role lookup by account: status and message describe the call, and data
 * splits the roles into two lists whose entries each carry a status code and a description.
 */
package com.talnelin.nim.entity.http.response;

import java.util.List;

/**
 * 按云信账号查角色的应答：客服角色和财务角色
 */
public class GetRoleByAccidResponse {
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

    /**
     * Payload with two separate role lists, one for customer service and one for finance.
     */
    public static class DataBean {
        private List<CustServiceRoleBean> custServiceRole;
        private List<FinanceRoleBean> financeRole;

        public List<CustServiceRoleBean> getCustServiceRole() {
            return custServiceRole;
        }

        public List<FinanceRoleBean> getFinanceRole() {
            return financeRole;
        }

        /**
         * One customer-service role entry: a numeric status and its description text.
         */
        public static class CustServiceRoleBean {
            private int status;
            private String desc;

            public int getStatus() {
                return status;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * One finance role entry, shaped like the customer-service entry: status and desc.
         */
        public static class FinanceRoleBean {
            private int status;
            private String desc;

            public int getStatus() {
                return status;
            }

            public String getDesc() {
                return desc;
            }
        }
    }
}
