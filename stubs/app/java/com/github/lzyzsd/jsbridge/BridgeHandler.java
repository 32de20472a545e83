// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves:
// a handler that native code registers on a BridgeWebView under a name the page calls.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * @param data     what the page sent (a string, or the JSON text of an object)
     * @param function answers the page's callback; may be called later and from any thread
     */
    void handler(String data, CallBackFunction function);
}
