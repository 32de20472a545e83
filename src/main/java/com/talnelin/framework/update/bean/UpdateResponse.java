/*
 * Holds the update check reply: a code, a message and an UpdateBean result, filled by Gson in
 * UpdateResponseCallBack.
 */
package com.talnelin.framework.update.bean;

import android.text.TextUtils;

public class UpdateResponse {

    private int code;
    private String msg;
    private UpdateBean result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        // An empty or null msg yields the fallback 未知错误, so callers never get null here; toString
        // still prints the raw field.
        if (TextUtils.isEmpty(msg)) {
            return "未知错误";
        } else {
            return msg;
        }
    }

    public UpdateBean getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(UpdateBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "UpdateResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

}
