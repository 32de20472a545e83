/*
 * A generic one-method contract that turns an input value into an output value.
 */
package cn.net.talnelin.ylog;

public interface Converter<In, Out> {

    Out format(In input);
}
