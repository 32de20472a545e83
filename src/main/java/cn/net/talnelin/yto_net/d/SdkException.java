package cn.net.talnelin.yto_net.d;

public class SdkException extends Exception {

    /**
     * @param statusCode the status code (not stored)
     * @param template   the exception message
     */
    public SdkException(int statusCode, String template) {
        // statusCode is dropped, so callers only ever see the message.
        super(template);
    }
}
