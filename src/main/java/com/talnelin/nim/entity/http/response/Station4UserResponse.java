/*
 * Response of the station people query: data.stationList holds the people, and each entry
 * implements Contactable so it can sit in lists that mix kinds of contacts.
 */
package com.talnelin.nim.entity.http.response;

import com.talnelin.nim.entity.bean.Contactable;

import java.util.List;

/**
 * 网点下人员（v2/netease/user/onlineState/stationForApp）的应答
 */
public class Station4UserResponse {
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
     * Payload with the single list of people found.
     */
    public static class DataBean {
        private List<StationListBean> stationList;

        public List<StationListBean> getStationList() {
            return stationList;
        }

        /**
         * One person, read only: user code, name, role and station name.
         */
        public static class StationListBean implements Contactable {
            private String userCode;
            private String userName;
            private String role;
            private String stationName;

            public String getUserCode() {
                return userCode;
            }

            public String getUserName() {
                return userName;
            }

            public String getRole() {
                return role;
            }

            public String getStationName() {
                return stationName;
            }

            /**
             * Returns the constant 2 for every entry, whatever its role or station; code reading
             * getType through Contactable sees all of this list's people as type 2.
             */
            @Override
            public int getType() {
                return 2;
            }
        }
    }
}
