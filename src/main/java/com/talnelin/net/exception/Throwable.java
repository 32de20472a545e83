package com.talnelin.net.exception;

/**
 * A failed request as the network layer reports it: the HTTP status (or -1 when no answer came) and
 * a message.
 */
public class Throwable extends Exception {

    private final int code;

    /**
     * Keeps the cause and its message. code is an HTTP status or -1. Inside this package the name
     * hides java.lang.Throwable.
     */
    public Throwable(java.lang.Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
