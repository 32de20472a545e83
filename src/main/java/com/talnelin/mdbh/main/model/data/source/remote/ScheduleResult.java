/*
 * Holds a schedule sign-in result: a status code and a nested Data record with the check time,
 * staff identity, messages and work date. Its toString methods hand-build JSON-like text from the
 * fields, and the outer text embeds the output of Data. With nothing set, the result prints
 * {"status":1,"data":null}.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class ScheduleResult {
    //    状态码
    private int status = 1;
    /**
     * Starts null, and toString then prints data as the bare word null.
     */
    private Data data = null;
    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Concatenates status and data without quotes around them. For example, status 0 with data set
     * yields {"status":0,"data":{...}}, where the inner braces come from Data.toString.
     */
    @Override
    public String toString() {
        return "{" +
                "\"status\":" + status +
                ",\"data\":"+ data +

                '}';
    }

    /**
     * Non-static inner class, so each Data keeps a reference to an enclosing ScheduleResult and is
     * created as outer.new Data(). Its int fields default to 0 and its Strings to null.
     */
    public class Data {
        private  String checkTime ;
        private String code ,lastFourMobile , message , finalShow  , mobile ,  staffCode , staffName;
        private int empType, tmpId;
        private String  workDate ;

        public String getCheckTime() {
            return checkTime;
        }

        public String getCode() {
            return code;
        }

        public int getEmpType() {
            return empType;
        }

        public String getFinalShow() {
            return finalShow;
        }

        public String getLastFourMobile() {
            return lastFourMobile;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStaffCode() {
            return staffCode;
        }

        public String getStaffName() {
            return staffName;
        }

        public int getTmpId() {
            return tmpId;
        }

        public String getWorkDate() {
            return workDate;
        }

        public void setCheckTime(String checkTime) {
            this.checkTime = checkTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setEmpType(int empType) {
            this.empType = empType;
        }

        public void setFinalShow(String finalShow) {
            this.finalShow = finalShow;
        }

        public void setLastFourMobile(String lastFourMobile) {
            this.lastFourMobile = lastFourMobile;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setStaffCode(String staffCode) {
            this.staffCode = staffCode;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public void setTmpId(int tmpId) {
            this.tmpId = tmpId;
        }

        public void setWorkDate(String workDate) {
            this.workDate = workDate;
        }

        /**
         * Wraps every String value in double quotes exactly as stored, so a null String prints as
         * "null" inside quotes, while the ints stay bare. For example, code A1 and tmpId 5 start
         * the output as {"code":"A1","tmpId":5.
         */
        @Override
        public String toString() {
            return  "{" +
                    "\"code\":\"" + code + "\"" +
                    ",\"tmpId\":" + tmpId +
                    ",\"staffCode\":\"" + staffCode + "\"" +
                    ",\"staffName\":\"" + staffName + "\"" +
                    ",\"mobile\":\"" + mobile + "\"" +
                    ",\"empType\":" + empType +
                    ",\"checkTime\":\"" + checkTime + "\"" +
                    ",\"workDate\":\"" + workDate + "\"" +
                    ",\"lastFourMobile\":\"" + lastFourMobile + "\"" +
                    ",\"message\":\"" + message + "\"" +
                    ",\"finalShow\":\"" + finalShow + "\"" +
                    "}";
        }
    }
}
