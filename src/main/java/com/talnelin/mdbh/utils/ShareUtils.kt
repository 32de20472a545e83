/*
 * Shares a web-page link with a title, description and thumbnail through the DingTalk or WeChat
 * share SDKs, or hands a link straight to the WeChat app through an explicit ACTION_SEND intent.
 * The SDK methods take an API object from the caller and only build and send one request. The
 * WeChat SDK path first downloads the thumbnail on an IO coroutine and falls back to the launcher
 * icon. The two intent methods need a Context and start an activity in a new task.
 */
package com.talnelin.mdbh.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log

import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.model.data.source.remote.ShareBean
import com.talnelin.mdbh.util.toByteArray
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShareUtils {

    /**
     * Copied into the userOpenId of every request built by shareToWechat.
     */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * 分享到钉钉
     */
    @JvmStatic
    fun shareToDingding(api: IDDShareApi, shareBean: ShareBean) {
        // Any exception from building or sending the request is only logged, so the caller gets no
        // signal that the share failed.
        try {
            val webPage = DDWebpageMessage()
            webPage.mUrl = shareBean.url
            val mediaMessage = DDMediaMessage()
            mediaMessage.mMediaObject = webPage
            mediaMessage.mTitle = shareBean.title
            mediaMessage.mContent = shareBean.content
            // Only the thumbnail URL is handed over; no image bytes are fetched here, unlike the
            // WeChat path.
            mediaMessage.mThumbUrl = shareBean.thumburl
            val req = SendMessageToDD.Req()
            req.mMediaMessage = mediaMessage
            api.sendReq(req)
        } catch (e: Exception) {
            Log.d("lzc", e.toString())
        }
    }

    /**
     * 分享到微信
     * @param scene 分享位置。朋友，朋友圈，收藏
     */
    @JvmStatic
    fun shareToWechat(api: IWXAPI, scene: Int, url: String, title: String, content: String, thumbUrl: String) {
        // The function returns at once; the download, the thumbnail choice and sendReq all happen
        // later on an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val webpage = WXWebpageObject()
            webpage.webpageUrl = url
            val msg = WXMediaMessage(webpage)
            msg.title = title
            msg.description = content
            //分享缩略图，如果不传就是白板，不好看
            // A failed request, an exception or an empty body leaves bitmap null, so the launcher
            // icon is used instead.
            var bitmap: ByteArray? = try {
                // execute() blocks until the response arrives, which is why this runs on the IO
                // dispatcher rather than the caller's thread.
                OkHttpUtils.get().url(thumbUrl).build().execute()?.body()?.bytes()
            } catch (e: Exception) {
                Log.d("lzc", e.toString())
                null
            }
            if (bitmap != null) {
                msg.thumbData = bitmap
            } else {
                //如果获取图片失败，使用app的icon
                var iconBitMap = BitmapFactory.decodeResource(MDBHApplication.getInstance().resources, R.drawable.launcher)
                // The decoded icon is re-encoded through toByteArray at quality 60 so it can be
                // used as thumbData.
                msg.thumbData = iconBitMap.toByteArray(quality = 60)
            }
            val req = SendMessageToWX.Req()
            req.transaction = "webpage"
            req.message = msg
            req.scene = scene //分享位置。朋友，朋友圈，收藏
            req.userOpenId = ShareUtils.WX_APP_ID
            api.sendReq(req)
        }
    }

    /**
     * 通过系统api分享到微信好友
     */
    @JvmStatic
    fun shareWeChatBySystem(context: Context,shareBean: ShareBean){
        val it = Intent()
        // The explicit component targets one activity inside the com.tencent.mm package; if that
        // app or activity is missing, startActivity throws ActivityNotFoundException, and nothing
        // here catches it.
        val cop = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        it.component = cop
        it.action = Intent.ACTION_SEND
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as the
        // application.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The title travels in a custom extra key while the URL is the plain-text body.
        it.putExtra("Kdescription", shareBean.title)
        it.putExtra(Intent.EXTRA_TEXT, shareBean.url)
        context.startActivity(it)
    }

    /**
     * 通过系统api分享到微信朋友圈
     */
    @JvmStatic
    fun shareWeMonmentBySystem(context: Context,shareBean: ShareBean){
        val it = Intent()
        val cop = ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI")
        it.component = cop
        it.action = Intent.ACTION_SEND
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Only the URL is sent; unlike shareWeChatBySystem, no title extra is added.
        it.putExtra(Intent.EXTRA_TEXT, shareBean.url)
        context.startActivity(it)
    }
}
