/*
 * Immutable pair of an integer code and its message, passed to the status listener's error and
 * trace callbacks.
 */
package cn.net.talnelin.voice.model;

public class ResultStatus {

    /**
     * 错误码
     */
    private int code;
    /**
     * 错误码信息
     */
    private String message;

    public ResultStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
