/*
 * Extension functions that connect an H5 page in a BridgeWebView with native code in both
 * directions. jumpBrowser registers a handler that the page calls with a JSON payload holding a
 * URL, which is then opened in the external browser. uploadH5UsageData calls into the page and
 * forwards the returned origin and body to the backend through a Retrofit call. Both parse the
 * bridge payload as JSON and print any exception instead of passing it on.
 */
package com.talnelin.mdbh.utils

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSON
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 注册一个 H5 调用原生跳转浏览器的接口
 * H5 传参: url
 */
fun BridgeWebView.jumpBrowser(context: Context) {
    registerHandler("jumpOriginBrowser") { data, _ ->
        try {
            val url = JSONObject(data).optString("url")
            // optString returns an empty string for a missing key, so the empty check is what
            // skips a payload without a URL.
            if (url != null && url.isNotEmpty()) {
                context.openBrowser(url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 调用 H5 的接口获取使用数据，并转发到 MDBH 后台
 * H5 返回: origin, body
 */
fun BridgeWebView.uploadH5UsageData(message: String) {
    callHandler("userActionTranceLog", message, CallBackFunction {
        try {
            Log.e("bridge", "uploadH5UsageData: $it")
            val json = JSONObject(it)
            val url = json.optString("origin")
            val body = json.optString("body")
            if (url.isEmpty() || body.isEmpty()) {
                // 如果上传地址和上传内容任一为空, 则返回
                return@CallBackFunction
            }
            // The body text is parsed into a fastjson object before sending, and a parse failure
            // falls to the catch below; both callbacks are empty, so the upload's result is
            // ignored.
            MDBHApiUtil.getNewApi().uploadH5UsageTime(url, JSON.parse(body)).enqueue(
                object : Callback<Any> {
                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        // no-op
                    }
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        // no-op
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    })
}
