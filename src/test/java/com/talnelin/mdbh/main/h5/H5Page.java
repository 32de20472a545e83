package com.talnelin.mdbh.main.h5;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side: plays the page's half of the JsBridge (what the injected WebViewJavascriptBridge
 * script does in a browser), since Robolectric's WebView runs no JavaScript: page calls go in as
 * the bridge's yy:// queue navigations, and what native code sends to the page is read from the
 * JavaScript it evaluates.
 */
final class H5Page {

    private final WebView webView;
    /**
     * Ids count up per page object, so every call gets its own id; the first is cb_1.
     */
    private int callbackId;

    H5Page(WebView webView) {
        this.webView = webView;
    }

    /** The page at {@code url} has loaded (the bridge script is injected then). */
    void loaded(String url) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
    }

    /** The page calls native handler {@code name}; returns the id its answer will carry. */
    String call(String name, String data) throws JSONException {
        // Pre-increment makes the first id cb_1 rather than cb_0.
        String id = "cb_" + (++callbackId);
        JSONObject message = new JSONObject().put("handlerName", name).put("callbackId", id);
        // A null payload leaves the data key out, so the handler sees no data at all rather than
        // an empty one.
        if (data != null) {
            message.put("data", data);
        }
        queue(message);
        return id;
    }

    /** The page answers a native call whose message carried {@code callbackId}. */
    void answer(String callbackId, String data) throws JSONException {
        queue(new JSONObject().put("responseId", callbackId).put("responseData", data));
    }

    /** The last message native code sent to the page, or null. */
    JSONObject lastMessage() throws JSONException {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative(";
        if (js == null || !js.startsWith(prefix)) {
            return null;
        }
        // The argument is one quoted string literal followed by ");". Parsing it as the only
        // element of a JSON array undoes its quoting and escapes, which leaves the message's own
        // JSON.
        String quoted = js.substring(prefix.length(), js.length() - 2);
        return new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
    }

    private void queue(JSONObject message) {
        // The bridge reads the page's queue from this URL: a URL-encoded JSON array of messages,
        // here always holding one.
        String url = "yy://return/_fetchQueue/"
                + URLEncoder.encode(new JSONArray().put(message).toString(), StandardCharsets.UTF_8);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }
}
