/*
 * Opens the shared web view screen in GPT mode. The companion start method checks the address,
 * packs it and fixed extras into an Intent, and launches GptWebActivity.
 */
package com.talnelin.mdbh.main.view.activity

import android.app.Application
import android.content.Context
import android.content.Intent

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.talnelin.mdbh.main.view.WebviewExActivity

class GptWebActivity : WebviewExActivity() {
    companion object {
        /** 打开 GPT 页面，地址为空时不做处理 */
        fun start(context: Context, url: String?, videoPortrait: Boolean = false) {
            // A null or empty address returns here, before any logging, Intent or launch.
            if (url == null || "" == url) {
                return
            }
            AbsNimLog.d("GptWebActivity", "startURL: $url")
            val intent = Intent(context, GptWebActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("needChooseFile", true)
            intent.putExtra("mimeType", "")
            intent.putExtra("videoPortrait", videoPortrait)
            intent.putExtra("isGptPage", true)
            // An Application context is not an Activity, so the new activity needs a task of its
            // own. Without FLAG_ACTIVITY_NEW_TASK, startActivity from such a context is rejected.
            if (context is Application) {
                // Application context 的特殊处理
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
