/*
 * Unchecked exception that wraps another throwable as its cause.
 */
package cn.net.talnelin.voice.util.reflect;

public class WrapperException extends RuntimeException{

    private static final long serialVersionUID = -6654702552823551870L;

    public WrapperException(Throwable r) {
        super(r);
    }
}
