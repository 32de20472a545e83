/*
 * Supplies the fixed placeholder string used as a default parameter value.
 */
package cn.net.talnelin.voice.util;

public class DefaultValues {

    /**
     * 默认参数值
     *
     * @return  unknown
     */
    public static String getDefaultValue(){
        return "unknown";
    }

}
