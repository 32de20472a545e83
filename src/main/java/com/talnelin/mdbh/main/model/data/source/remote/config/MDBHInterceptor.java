/*
 * An OkHttp interceptor that sets a token header on every outgoing request and makes the whole
 * response body buffered before returning the response itself. The token value comes from
 * GlobalCache through StringUtil.notNull. getParam turns a request body into URL-decoded UTF-8
 * text. It returns an empty string for a null body or when writing the body fails.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config;

import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.util.StringUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @descript: 自定义OkHttp拦截器
 */
public class MDBHInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private String getParam(final RequestBody request) {
        if (request == null) {
            return "";
        }
        final Buffer buffer = new Buffer();
        try {
            final RequestBody copy = request;
            copy.writeTo(buffer);
            return URLDecoder.decode(buffer.readUtf8(), "UTF-8");
        } catch (final IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing token header instead of adding a second one.
        Request newRequest = request.newBuilder()
                .header("token", StringUtil.notNull(GlobalCache.getAccessToken()))  //自定义消息头 token
                .build();
        Response response = chain.proceed(newRequest);
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source(); //source is okio lib
        // Asking for Long.MAX_VALUE bytes makes okio read until the body ends. The whole content
        // then sits in the source's buffer, which later readers of this response body read from.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        source.buffer();
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            contentType.charset(UTF8);
        }

        return response;
    }
}
