/*
 * Unchecked exception that carries a reflection failure as its cause, so callers need not declare
 * it.
 */
package cn.net.talnelin.yto_net.f.i;

/**
 * 封装反射时的异常
 */
public class ReflectException extends RuntimeException {

    private static final long serialVersionUID = -6654702552823551870L;

    public ReflectException(Throwable wrapped) {
        super(wrapped);
    }
}
