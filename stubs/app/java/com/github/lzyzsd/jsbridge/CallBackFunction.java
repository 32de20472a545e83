// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge), which no registry serves:
// the answer path of one bridge call (native -> page for page calls, page -> native for callHandler).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
