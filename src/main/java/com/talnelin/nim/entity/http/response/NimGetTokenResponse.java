/*
 * Read-only response of the H5 tool token request: the token sits at data.result.token, next to
 * urlParam in data.
 */
package com.talnelin.nim.entity.http.response;

/**
 * H5 工具 token 接口的返回
 */
public class NimGetTokenResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ResultBean result;
        private String urlParam;

        public ResultBean getResult() {
            return result;
        }

        public String getUrlParam() {
            return urlParam;
        }

        /**
         * Innermost level, holding only the token string.
         */
        public static class ResultBean {
            private String token;

            public String getToken() {
                return token;
            }
        }
    }
}
