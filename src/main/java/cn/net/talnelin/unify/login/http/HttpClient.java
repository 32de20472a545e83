package cn.net.talnelin.unify.login.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.net.talnelin.unify.login.LoginConfig;
import cn.net.talnelin.unify.login.LoginManager;
import cn.net.talnelin.unify.login.callback.ResultCallback;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步JSON请求：请求体为Map或实体，返回数据按ResultCallback的泛型类型T解析，回调在主线程。
 * 网络异常返回status -1；HTTP错误返回HTTP状态码；服务端status非0时返回服务端status和message。
 */
public class HttpClient {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile HttpClient instance;

    private final OkHttpClient client;
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    public <T> void post(String url, Map<String, String> headers, Object body, final ResultCallback<T> callback) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, gson.toJson(body)));
        LoginConfig config = LoginManager.getInstance().getConfig();
        if (config != null && !TextUtils.isEmpty(config.getAuthorization())) {
            builder.header("Authorization", config.getAuthorization());
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        final Type type = resultType(callback);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, new ErrorResult(-1, "网络异常，请检查网络连接"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = null;
                try {
                    text = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    deliverFailure(callback, new ErrorResult(-1, "网络异常，请检查网络连接"));
                    return;
                } finally {
                    response.close();
                }
                handleResponse(response.code(), text, type, callback);
            }
        });
    }

    /**
     * T of the callback's generic superclass, e.g. BaseResult or Map<String, String>.
     */
    static Type resultType(ResultCallback<?> callback) {
        Type superclass = callback.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    @SuppressWarnings("unchecked")
    private <T> void handleResponse(int code, String text, Type type, ResultCallback<T> callback) {
        JsonObject json = null;
        try {
            JsonElement element = TextUtils.isEmpty(text) ? null : JsonParser.parseString(text);
            if (element != null && element.isJsonObject()) {
                json = element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            json = null;
        }
        String message = json != null && json.has("message") && !json.get("message").isJsonNull()
                ? json.get("message").getAsString() : null;
        if (code < 200 || code >= 300) {
            deliverFailure(callback, new ErrorResult(code, TextUtils.isEmpty(message) ? "服务异常(" + code + ")" : message));
            return;
        }
        if (json == null) {
            deliverFailure(callback, new ErrorResult(-2, "数据解析异常"));
            return;
        }
        int status = json.has("status") && !json.get("status").isJsonNull() ? json.get("status").getAsInt() : 0;
        if (status != 0) {
            deliverFailure(callback, new ErrorResult(status, message));
            return;
        }
        final T result;
        try {
            Class<?> raw = type instanceof ParameterizedType
                    ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
            // A BaseResult is the whole body; other types are the body's data when it has a status.
            JsonElement source = !BaseResult.class.isAssignableFrom(raw) && json.has("status") ? json.get("data") : json;
            result = (T) gson.fromJson(source, type);
        } catch (RuntimeException e) {
            deliverFailure(callback, new ErrorResult(-2, "数据解析异常"));
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    private void deliverFailure(final ResultCallback<?> callback, final ErrorResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(result);
            }
        });
    }
}
