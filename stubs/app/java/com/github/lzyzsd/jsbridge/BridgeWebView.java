// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves.
// A WebView that carries calls both ways between page JavaScript and native handlers:
//  - page -> native: the injected window.WebViewJavascriptBridge queues
//    {handlerName, data, callbackId} and navigates a hidden frame to yy://__QUEUE_MESSAGE__/;
//    native asks for the queue (_fetchQueue), which comes back as
//    yy://return/_fetchQueue/<url-encoded JSON array>; each message runs the registered handler,
//    and its CallBackFunction sends {responseId, responseData} back (_handleMessageFromNative).
//  - native -> page: callHandler sends {handlerName, data, callbackId}; the page's answer comes
//    back through the queue as {responseId, responseData} to the stored CallBackFunction.
// Messages sent before the first page has loaded wait until it has.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String QUEUE_MESSAGE = SCHEME + "__QUEUE_MESSAGE__/";
    static final String RETURN_QUEUE = SCHEME + "return/_fetchQueue/";

    /** The page side of the bridge, injected when a page has loaded. */
    static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "function post(m){queue.push(m);frame.src='" + QUEUE_MESSAGE + "';}"
            + "function call(n,d,cb){var m={data:d};if(n){m.handlerName=n;}"
            + "if(cb){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}post(m);}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},"
            + "callHandler:function(n,d,cb){call(n,d,cb);},"
            + "send:function(d,cb){call(null,d,cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_QUEUE + "'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];"
            + "if(cb){cb(m.responseData);}return;}"
            + "var answer=m.callbackId?function(r){post({responseId:m.callbackId,responseData:r});}:function(){};"
            + "var h=m.handlerName?handlers[m.handlerName]:defaultHandler;if(h){h(m.data,answer);}}"
            + "};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);"
            + "})();";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** Calls the page's handler {@code handlerName}; its answer goes to {@code callBack}. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callBack != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            return;
        }
        dispatchMessage(message.toString());
    }

    void onPageLoaded() {
        evaluateJavascript(PAGE_SCRIPT, null);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    void handleBridgeUrl(String url) {
        if (url.startsWith(RETURN_QUEUE)) {
            String queue;
            try {
                queue = URLDecoder.decode(url.substring(RETURN_QUEUE.length()), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return;
            }
            handleQueue(queue);
        } else {
            evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", null);
        }
    }

    private void handleQueue(String queue) {
        JSONArray messages;
        try {
            messages = new JSONArray(queue);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    function.onCallBack(text(message, "responseData"));
                }
                continue;
            }
            final String callbackId = message.optString("callbackId", null);
            CallBackFunction answer = callbackId == null ? data -> { } : data -> {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    if (data != null) {
                        response.put("responseData", data);
                    }
                } catch (JSONException e) {
                    return;
                }
                dispatchMessage(response.toString());
            };
            String handlerName = message.optString("handlerName", null);
            BridgeHandler handler = handlerName == null ? defaultHandler : messageHandlers.get(handlerName);
            if (handler != null) {
                handler.handler(text(message, "data"), answer);
            }
        }
    }

    private static String text(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? null : value.toString();
    }

    /**
     * This stub reposts a message that comes from another thread to the main thread. The library's
     * BridgeWebView sends a message only when it is called on the main thread.
     */
    private void dispatchMessage(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> dispatchMessage(message));
            return;
        }
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message) + ");", null);
    }
}
