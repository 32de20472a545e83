/*
 * Mutable holder for a request's result code and message, filled in by the token request and
 * returned to its caller.
 */
package cn.net.talnelin.voice.util;

public class ResponseData {

    String resultMessage;
    int    resultCode;

    /**
     * 获取请求结果信息
     */
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * 获取请求结果码，0 表示成功
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
