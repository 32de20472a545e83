/*
 * An OkHttp Interceptor whose helper writes a request body into an okio Buffer and returns that
 * text URL-decoded as UTF-8. The helper returns an empty string when writing the body throws an
 * IOException.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okio.Buffer;

import okhttp3.Interceptor;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @descript: 自定义OkHttp拦截器
 */
public class CustomizeInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    // 读取请求体并进行URL解码
    private String bodyToString(final RequestBody request) {
        final Buffer buffer = new Buffer();
        try {
            final RequestBody copy = request;
            copy.writeTo(buffer);
            // URLDecoder turns "+" into a space and %XX escapes into characters, so "a%3D1+b"
            // becomes "a=1 b".
            return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
