/*
 * Provides a base activity that links an H5 page in a BridgeWebView to native features: sharing,
 * text-to-speech, location, chat sessions, and app and token info. Subclasses pass their web view
 * to registerBridge, and each handler gets the page's data string and replies, when it does,
 * through the CallBackFunction it was given. onCreate must run before the page calls in, because
 * the share APIs and the TTS engine the handlers use are set up there. Handlers that answer later
 * keep their callback in a field: bridgeCallback is answered from onActivityResult and
 * ttsBridgeCallback from the TTS listener, and each field holds only the latest callback.
 */
package com.talnelin.mdbh.main.view

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory
import com.android.dingtalk.share.ddsharemodule.IDDShareApi
import com.blankj.utilcode.util.AppUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.extension.attachment.ShareMsgAttachment
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talnelin.mdbh.main.android_h5.SelectImageUploadToH5Manager
import com.talnelin.mdbh.main.entity.H5OrgInfo
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.ShareBean
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoadImH5TokenReqDto
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoadImH5TokenResDto
import com.talnelin.mdbh.main.util.PermissionPageManagement
import com.talnelin.mdbh.main.util.SPUtil
import com.talnelin.mdbh.utils.LocationUtil
import com.talnelin.mdbh.utils.ShareUtils
import com.talnelin.mdbh.utils.handleJumpAppUrl
import com.talnelin.mdbh.utils.isGpsEnabled
import com.talnelin.mdbh.utils.showGpsDialog
import com.talnelin.nim.view.activity.ContactsActivity
import cn.net.talnelin.voice.TtsManager
import cn.net.talnelin.voice.model.ResultStatus
import cn.net.talnelin.voice.listener.TraceListener
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

abstract class BaseWebViewActivity : BaseAppCompatActivity() {

    /**
     * Created and registered in regToWx from onCreate, and registered again on each refresh
     * broadcast.
     */
    private lateinit var wxApi: IWXAPI
    /**
     * Created in onCreate and used only for the "dingding" share type.
     */
    private lateinit var iddShareApi: IDDShareApi
    /**
     * Set by the jumpAppUrl handler and answered in onActivityResult; each new jumpAppUrl call
     * replaces the previous callback.
     */
    private var bridgeCallback: CallBackFunction? = null
    /**
     * Set by each speechSynthes call and answered by the listener from initTTS, so only the most
     * recent speech request receives the status reply.
     */
    private var ttsBridgeCallback: CallBackFunction? = null

    /**
     * Passes screen-size changes on to the image-upload manager singleton.
     */
    override fun handleScreenSizeChange() {
        SelectImageUploadToH5Manager.getInstance().handleScreenSizeChange()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A request code 12 result carries a serializable "location" extra that is sent to the
        // page as JSON; the callback is then cleared so it answers only once.
        if (resultCode == RESULT_OK && requestCode == 12) {
            val location = data?.getSerializableExtra("location")
            Log.e("web", "receive: $location")
            // If the extra is missing, Gson serialises null as the string "null", so the page
            // still gets a reply.
            bridgeCallback?.onCallBack(GsonFactory.getSingletonGson().toJson(location))
            bridgeCallback = null
        }
        // A request code 11 result passes back an "onBackPressed" string; a missing or empty value
        // sends nothing.
        if (resultCode == RESULT_OK && requestCode == 11) {
            val result = data?.getStringExtra("onBackPressed")
            if (!result.isNullOrEmpty()) {
                bridgeCallback?.onCallBack(result)
            }
        }
    }

    override fun onBackPressed() {
        // The TTS engine is released after the default back handling, so speech stops when the
        // user leaves with back.
        super.onBackPressed()
        TtsManager.getInstance().release()
    }

    /**
     * Each handler name must match the name the page uses to call it, and only a web view passed
     * here can reach these handlers.
     */
    fun registerBridge(bridgeWebView: BridgeWebView) {
        bridgeWebView.registerHandler("jumpAppUrl") { data, function ->
            Log.i("bridge", "jumpAppUrl")
            // The callback is stored so a result that later reaches onActivityResult can answer
            // this call.
            this.bridgeCallback = function
            handleJumpAppUrl(data)
        }
        bridgeWebView.registerHandler("ShareVideo") { data, _ ->
            Log.i("bridge", "shareVideo")
            // The data is ShareBean JSON; an empty string or an unlisted type shares nothing, and
            // the page never gets a reply from this handler.
            if (!data.isNullOrEmpty()) {
                val shareBean = GsonFactory.getSingletonGson().fromJson(data, ShareBean::class.java)
                // The second argument to shareToWechat is 0 for "weixin" and 1 for "weixinCircle";
                // all other fields pass through unchanged.
                when (shareBean?.type) {
                    "weixin" -> ShareUtils.shareToWechat(
                        wxApi,
                        0,
                        shareBean.url,
                        shareBean.title,
                        shareBean.content,
                        shareBean.thumburl
                    )
                    "weixinCircle" -> ShareUtils.shareToWechat(
                        wxApi,
                        1,
                        shareBean.url,
                        shareBean.title,
                        shareBean.content,
                        shareBean.thumburl
                    )
                    "dingding" -> ShareUtils.shareToDingding(iddShareApi, shareBean)
                    "yuanding" -> shareToYuanding(shareBean)
                }
            }
        }
        // Replies at once with the token stored by the last successful getNewAppInfo, so the token
        // is only as fresh as that call; deviceId, model and version are always sent empty.
        bridgeWebView.registerHandler("getAppInfo") { _, function ->
            Log.i("bridge", "getAppInfo")
            val json = JSONObject()
            try {
                json.put("channel", "JSC") //渠道
                json.put("deviceId", "") //设备标识
                json.put("model", "") //设备型号
                json.put("version", "") //系统版本
                json.put("token", SPUtil.getInstance().getString("IM_LOAD_H5_TOKEN")) //令牌
                json.put("platform", "Android") //系统平台
                // build is the app version code as a string, for example 305 becomes "305".
                json.put("build", (AppUtils.getAppVersionCode().toString()));
                function.onCallBack(json.toString())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        bridgeWebView.registerHandler("popBeforePageClick") { _, _ ->
            Log.i("bridge", "popBeforePageClick")
            // Goes back through the web history first, and closes the activity only when the page
            // has no history left.
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack()
            } else {
                finish()
            }
        }
        bridgeWebView.registerHandler("getNewAppInfo") { _, function ->
            Log.i("bridge", "getNewAppInfo")
            // Unlike getAppInfo, this fetches a new token from the server before replying.
            requestImH5Token(function)
        }
        bridgeWebView.registerHandler("speechSynthes") { data, function ->
            Log.i("bridge", "speechSynthes")
            this.ttsBridgeCallback = function
            // Each field is read with optString, so a missing key gives an empty string and its
            // step below is skipped; data that is not valid JSON makes the JSONObject constructor
            // throw.
            val content = JSONObject(data).optString("content")
            val fontName = JSONObject(data).optString("font_name")
            val speedLevel = JSONObject(data).optString("speed_level")
            // Voice and speed are set before speak so that they apply to this content.
            if (fontName.isNotEmpty()) {
                TtsManager.getInstance().setVoiceName(fontName)
            }
            if (speedLevel.isNotEmpty()) {
                TtsManager.getInstance().setSpeedLevel(speedLevel)
            }
            if (content.isNotEmpty()) {
                TtsManager.getInstance().speak(content)
            }
        }

        bridgeWebView.registerHandler("getLocation") { _, function ->
            Log.i("bridge", "getLocation")
            try {
                // Asks for both fine and coarse location; the outcome arrives in one of the two
                // listener methods below.
                permissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    object : PermissionsResultListener {
                        override fun onPermissionDenied() {
                            // The page gets a plain message string instead of JSON, and then the
                            // dialog offering the settings page is shown.
                            function.onCallBack("App定位权限未开启")
                            val dialog = AlertDialog.Builder(this@BaseWebViewActivity)
                            dialog.setTitle("提示")
                            dialog.setMessage("获取定位权限失败,立即去设置权限")
                            dialog.setNegativeButton("取消") { _, _ -> }
                            dialog.setPositiveButton("确认") { _, _ ->
                                /*打开应用程序信息*/
                                PermissionPageManagement.goToSetting(this@BaseWebViewActivity)
                            }
                            dialog.show()
                        }

                        override fun onPermissionGranted() {
                            // Permission alone is not enough: with GPS off, the page gets the same
                            // message as for a denial and a GPS prompt is shown.
                            if (!isGpsEnabled()) {
                                function.onCallBack("App定位权限未开启")
                                showGpsDialog()
                                return
                            }
                            // On success the location fields go back as one JSON object; on
                            // failure the error value itself is the reply.
                            LocationUtil.startLocation({ value ->
                                val jsObvj = JSONObject()
                                jsObvj.put("province", value.province)
                                jsObvj.put("city", value.city)
                                jsObvj.put("district", value.district)
                                jsObvj.put("longitude", value.longitude)
                                jsObvj.put("latitude", value.latitude)
                                jsObvj.put("formattedAddress", value.address)
                                function?.onCallBack(jsObvj.toString())
                            }, { _, error ->
                                function.onCallBack(error)
                            })
                        }
                    })
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // createChatRoom and openP2PSession both pass their data to chatP2P, so the two behave the
        // same way.
        bridgeWebView.registerHandler("createChatRoom") { data, _ ->
            Log.i("bridge", "createChatRoom")
            if (!TextUtils.isEmpty(data)) {
                chatP2P(data)
            }
        }
        bridgeWebView.registerHandler("openP2PSession") { data, _ ->
            Log.i("bridge", "openP2PSession")
            if (!TextUtils.isEmpty(data)) {
                chatP2P(data)
            }
        }
    }

    private fun chatP2P(data: String?) {
        // The data must be H5OrgInfo JSON; a null parse result opens no session, and malformed
        // JSON makes Gson throw.
        val h5OrgInfo = Gson().fromJson(data, H5OrgInfo::class.java)
        h5OrgInfo?.let {
            //开启账号转发单号 单聊
            NimUIKit.startP2PSessionWaybill(
                this,
                it.userCode,
                it.wayBill
            )
        }
    }

    private fun initTTS(){
        val tts: TtsManager = TtsManager.getInstance()
        // The engine is told not to use the network.
        tts.setNetworkAllowed(false)
        //添加监听，回调播放是否成功结果
        tts.setListener(object : TraceListener {
            override fun OnTraceInfo(a1: ResultStatus?) {
                // Only status code 1001 is reported to the page, while every trace is logged.
                if (a1?.code == 1001){
                    val json = JSONObject()
                    json.put("status", "1") //状态 1-语音合成播放成功
                    ttsBridgeCallback?.onCallBack(json.toString())
                }
                Log.e("tts", "tts OnTraceInfo: ${a1?.message} ${a1?.code}")
            }
            override fun OnError(a1: ResultStatus?) {

            }
        })
        // The employee number is read from GlobalCache when the activity is created.
        tts.init(this, GlobalCache.getMdbhInfo().empNo, "JSC_APP", "JSC_APP")
    }

    private fun regToWx() {
        wxApi = WXAPIFactory.createWXAPI(this, ShareUtils.WX_APP_ID, true)
        wxApi.registerApp(ShareUtils.WX_APP_ID)
        // Each time this broadcast arrives, the app id is registered with the same wxApi instance
        // again.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                wxApi.registerApp(ShareUtils.WX_APP_ID)
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
    }

    /**
     * Wraps the share data in a ShareMsgAttachment and opens ContactsActivity with it, so
     * recipients are chosen there.
     */
    private fun shareToYuanding(shareBean: ShareBean) {
        shareBean.url = shareBean.url

        // The session list always holds one entry, "app".
        val sessionList = ArrayList<String>()
        sessionList.add("app")
        val shareMsgAttachment = ShareMsgAttachment(shareBean.title,
            shareBean.content,
            shareBean.url,
            shareBean.thumburl,
            "驾驶舱",
            false,
            sessionList,
            "0",
            1)
        val intent = Intent(this, ContactsActivity::class.java)
        intent.putExtra("shareMsgAttachment", shareMsgAttachment)
        intent.putExtra("isShowWhat", 20)
        intent.putExtra("isForward", false)
        startActivityForResult(intent, 10000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup order is the DingTalk API, then WeChat registration, then TTS; the share and
        // speech handlers rely on all three.
        iddShareApi = DDShareApiFactory.createDDShareApi(this, MDBHUrl.DingdingShare, true)
        regToWx()
        initTTS()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared TTS singleton is reset whenever this activity is destroyed, in addition to
        // the release on back.
        TtsManager.getInstance().resetEngine()
    }

    /**
     * Exchanges the cached access token for an H5 token, stores it under IM_LOAD_H5_TOKEN, and
     * replies with the same JSON shape that getAppInfo sends.
     */
    private fun requestImH5Token(function: CallBackFunction){
        val reqDto = LoadImH5TokenReqDto()
        reqDto.token = GlobalCache.getMdbhInfo().accessToken
        val observable = MDBHApiUtil.getApi().getImH5Token(reqDto)
            .compose(RxSchedulers.io2main())
        val netObserver = object :
            BaseNetObserver<LoadImH5TokenResDto>(this@BaseWebViewActivity, mRxLifecycleManage, false) {
            override fun onHandleSuccess(resDto: LoadImH5TokenResDto?) {
                // A null response sends nothing, which leaves the page's call unanswered.
                if (resDto!= null){
                    SPUtil.getInstance().setString("IM_LOAD_H5_TOKEN",resDto.token)
                    val json = JSONObject()
                    try {
                        json.put("channel", "JSC") //渠道
                        json.put("deviceId", "") //设备标识
                        json.put("model", "") //设备型号
                        json.put("version", "") //系统版本
                        // The token is read back from storage after it is written, so this reply
                        // matches what a later getAppInfo call will send.
                        json.put("token", SPUtil.getInstance().getString("IM_LOAD_H5_TOKEN")) //令牌
                        json.put("platform", "Android") //系统平台
                        json.put("build", (AppUtils.getAppVersionCode().toString()));
                        Log.e("bridge", "getNewAppInfo")
                        function.onCallBack(json.toString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onHandleError(code: Int, strMsg: String?) {
                // On error the page gets the raw message text, or an empty string when the message
                // is null.
                function.onCallBack(strMsg ?: "")
            }
        }
        // Subscribing is what starts the request.
        observable.subscribe(netObserver)
    }
}
