// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves:
// the handler for page messages that name no handler (WebViewJavascriptBridge.send); it answers
// with an empty string so that the page's callback is not left waiting.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // This stub answers with an empty string, while the library's DefaultHandler answers with
        // a fixed text of its own.
        if (function != null) {
            function.onCallBack("");
        }
    }
}
