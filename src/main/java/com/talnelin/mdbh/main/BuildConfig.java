package com.talnelin.mdbh.main;

/**
 * 构建配置（Gradle按构建类型/渠道生成的常量；本构建为prod渠道）。CommonExt的isProd()/isUat()反射读取FLAVOR。
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talnelin.mdbh.main";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "prod";
}
