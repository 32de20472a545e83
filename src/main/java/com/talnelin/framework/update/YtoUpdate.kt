/*
 * Asks a remote update service whether a newer build exists and, if so, hands that release to a
 * DownloadManager, which shows the update dialog and downloads the APK. One shared instance holds
 * the dialog colours, the debug flag and a per-URL map of prompt flags; the style setters return
 * the instance so they can be chained before a check. Every public checkUpdate variant funnels
 * into the private checkUpdate, which validates the parameters, builds query parameters and
 * URL-encoded headers, sends a GET request, and in the callback compares the server's version with
 * the installed version code. A listener can return true from hasNewVersion to take over
 * prompting, while downloadAndInstall skips the check and downloads a given release directly.
 */
package com.talnelin.framework.update

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import com.talnelin.framework.update.bean.UpdateBean
import com.talnelin.framework.update.bean.UpdateParams
import com.talnelin.framework.update.bean.UpdateResponse
import com.talnelin.framework.update.callback.UpdateResponseCallBack
import com.talnelin.framework.update.listener.OnCheckUpdateListener
import com.talnelin.framework.update.listener.OnDownloadListener
import com.talnelin.framework.update.manager.DownloadManager
import com.talnelin.framework.update.utils.ApiException
import com.talnelin.framework.update.utils.ApkUtil
import com.talnelin.framework.update.utils.LogUtil
import com.zhy.http.okhttp.OkHttpUtils
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call

/**
 * Android更新管理  请求服务接口,显示dialog提示更新和做下载
 */
open class YtoUpdate private constructor() {
    /**
     * Picks DEV_HOST over PROD_HOST in checkUpdate and turns on DownloadManager logging, so it
     * must be set before a check for that check to use it.
     */
    private var isDebug = false
    /**
     * Bound to the main looper, so toasts and failure callbacks posted through it run on the UI
     * thread whatever thread the HTTP callback arrives on.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Keyed by APK URL; showDefaultUpdateAndDownloadDialog reads it to avoid opening a second
     * dialog for a URL already flagged as showing, and in this class only setIsPrompterShow writes
     * it.
     */
    private val sPrompterMap = ConcurrentHashMap<String, Boolean>()

    /**
     * Each colour stays -1 until its setter is called, and is forwarded unchanged to both
     * DownloadManager builders below.
     */
    private var buttonTitleTextColor = -1
    private var buttonAgreeTextColor = -1
    private var buttonIgnoreTextColor = -1
    private var buttonDescriptionTextColor = -1
    private var progressBarColor = -1
    /**
     * Passed only by showDefaultUpdateAndDownloadDialog; downloadAndInstall does not set a
     * background image.
     */
    private var dialogBackgroundRes = R.drawable.update_yy_bg

    /**
     * Returns false for a null or finishing activity, and from API 17 also for a destroyed one,
     * because isDestroyed exists only from that level; the response callbacks use it to drop
     * results for a screen that is gone.
     */
    private fun activityIsRunning(activity: Activity?): Boolean {
        return activity != null && (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) !activity.isFinishing && !activity.isDestroyed else !activity.isFinishing)
    }

    /**
     * Returns at once if the URL is flagged as showing. The version string is used both for the
     * file name and, through toInt, as the version code, e.g. "105" gives "105.apk" and code 105;
     * a non-numeric version throws NumberFormatException. Null text fields become empty strings,
     * and forced upgrade is on only when type equals FORCE_UPDATE.
     */
    private fun showDefaultUpdateAndDownloadDialog(
        context: Activity,
        appBean: UpdateBean,
        isShowNewerToast: Boolean = false,
        isInstallByShell: Boolean = false
    ) {
        val url = appBean.apk_url
        if (isPrompterShow(url)) return
        // apply returns the builder itself, so the chain continues; apkUrl is called only for a
        // non-empty URL.
        val manger = DownloadManager.Builder(context)
            .enableLog(isDebug)
            .showNotification(false)
            .smallIcon(R.drawable.ic_dialog_close)
            .apkName(appBean.version + "" + ".apk")
            .apply { if (!TextUtils.isEmpty(appBean.apk_url)) apkUrl(appBean.apk_url) }
            .apkVersionCode(appBean.version.toInt())
            .apkVersionName(appBean.version_name ?: "")
            .apkDescription(appBean.content ?: "")
            .apkCreateTime(appBean.update_time ?: "")
            .forcedUpgrade(appBean.type == FORCE_UPDATE)
            .installByShell(isInstallByShell)
            .jumpInstallPage(false)
            .showNewerToast(isShowNewerToast)
            .dialogButtonTitleTextColor(buttonTitleTextColor)
            .dialogButtonAgreeTextColor(buttonAgreeTextColor)
            .dialogButtonIgnoreTextColor(buttonIgnoreTextColor)
            .dialogDescriptionTextColor(buttonDescriptionTextColor)
            .dialogProgressBarColor(progressBarColor)
            .dialogBackgroundImage(dialogBackgroundRes)
            .build()
        // The manager is started right after build and is not kept by this class.
        manger.download()
    }

    /**
     * 设置Dialog的标题字体颜色。
     * @param titleTextColor 颜色值
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogTitleTextColor(titleTextColor: Int): YtoUpdate {
        buttonTitleTextColor = titleTextColor
        return this
    }

    /**
     * 设置Dialog的同意按钮字体颜色。
     * @param agreeTextColor 颜色值
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogButtonAgreeTextColor(agreeTextColor: Int): YtoUpdate {
        buttonAgreeTextColor = agreeTextColor
        return this
    }

    /**
     * 设置Dialog的忽略按钮字体颜色。
     * @param ignoreTextColor 颜色值
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogButtonIgnoreTextColor(ignoreTextColor: Int): YtoUpdate {
        buttonIgnoreTextColor = ignoreTextColor
        return this
    }

    /**
     * 设置Dialog的新版本描述字体颜色。
     * @param descriptionTextColor 颜色值
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogButtonDescriptionTextColor(descriptionTextColor: Int): YtoUpdate {
        buttonDescriptionTextColor = descriptionTextColor
        return this
    }

    /**
     * 设置下载进度条的颜色。
     * @param progressBarColor 颜色值
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogProgressBarColor(progressBarColor: Int): YtoUpdate {
        this.progressBarColor = progressBarColor
        return this
    }

    /**
     * 设置Dialog的背景。
     * @param dialogBackgroundRes 图片资源ID
     * @return This object to allow for chaining of calls to set methods
     */
    fun dialogBackgroundRes(dialogBackgroundRes: Int): YtoUpdate {
        this.dialogBackgroundRes = dialogBackgroundRes
        return this
    }

    fun setDebug(isDebug: Boolean): YtoUpdate {
        this.isDebug = isDebug
        return this
    }

    /**
     * Empty URLs are ignored, so no flag is stored for a release without an APK URL.
     */
    open fun setIsPrompterShow(url: String, isShow: Boolean) {
        if (TextUtils.isEmpty(url)) return
        sPrompterMap[url] = isShow
    }

    /**
     * A URL that was never flagged has no map entry, so the null lookup counts as not showing.
     */
    open fun isPrompterShow(url: String): Boolean {
        val isShow = sPrompterMap[url]
        return isShow != null && isShow
    }

    fun checkUpdate(context: Activity, updateParams: UpdateParams, showToast: Boolean = false) {
        // Plain check with no listener and without shell install; showToast becomes
        // isShowNewerToast.
        checkUpdate(context, updateParams, showToast, false, null)
    }

    fun checkUpdateInBackground(
        context: Activity,
        updateParams: UpdateParams
    ) {
        // Always passes isShowNewerToast = true and no listener, so errors and the latest-version
        // message show as toasts.
        checkUpdate(context, updateParams, true, false, null)
    }

    fun checkUpdate(
        context: Activity,
        updateParams: UpdateParams,
        isShowNewerToast: Boolean = false,
        checkUpdateListener: OnCheckUpdateListener?
    ) {
        checkUpdate(context, updateParams, isShowNewerToast, false, checkUpdateListener)
    }

    /**
     * 检测更新并且静默安装
     */
    fun checkUpdateAndInstallByShell(
        context: Activity,
        updateParams: UpdateParams,
        isShowNewerToast: Boolean = false,
        checkUpdateListener: OnCheckUpdateListener?
    ) {
        // Differs from the listener variant only in isInstallByShell = true, which reaches
        // DownloadManager.installByShell.
        checkUpdate(context, updateParams, isShowNewerToast, true, checkUpdateListener)
    }

    /**
     * An empty deviceID is checked first, then an empty systemCode; either ends the call before
     * any request, posting checkFail(-1, message) to the listener or, without one, a toast.
     */
    private fun checkUpdate(
        context: Activity,
        updateParams: UpdateParams,
        isShowNewerToast: Boolean = false,
        isInstallByShell: Boolean = false,
        listener: OnCheckUpdateListener?
    ) {
        if (updateParams.deviceID.isEmpty()) {
            mHandler.post {
                if (listener != null) {
                    listener!!.checkFail(-1, "设备Id不能为空")
                } else {
                    Toast.makeText(context, "设备Id不能为空", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        if (updateParams.systemCode.isEmpty()) {
            mHandler.post {
                if (listener != null) {
                    listener!!.checkFail(-1, "应用Code不能为空")
                } else {
                    Toast.makeText(context, "应用Code不能为空", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }
        // function is always "1"; system is always present because systemCode was validated above;
        // orgName is added only when non-empty.
        val params: MutableMap<String, String> = HashMap()
        params["function"] = "1"
        if (updateParams.systemCode.isNotEmpty()) {
            params["system"] = updateParams.systemCode
        }
        if (!updateParams.orgName.isNullOrEmpty()) {
            params["orgName"] = updateParams.orgName
        }
        // Each header is added only when its value is non-empty, and accountID is sent twice, as
        // userCode and as accountID.
        val headers: MutableMap<String, String> = HashMap()
        if (!updateParams.orgCode.isNullOrEmpty()) {
            headers["orgCode"] = updateParams.orgCode ?: ""
        }

        if (updateParams.deviceID.isNotEmpty()) {
            headers["deviceID"] = updateParams.deviceID
        }
        if (!updateParams.accountID.isNullOrEmpty()) {
            headers["userCode"] = updateParams.accountID ?: ""
            headers["accountID"] = updateParams.accountID ?: ""
        }
        if (!updateParams.stationCode.isNullOrEmpty()) {
            headers["stationCode"] = updateParams.stationCode ?: ""
        }
        if (ApkUtil.getVersionCode(context).toString().isNotEmpty()) {
            // The installed version code, the same value onResponse later compares with the
            // server's version.
            headers["version"] = ApkUtil.getVersionCode(context).toString()
        }
        if (updateParams.token.isNotEmpty()) {
            headers["token"] = updateParams.token
        }
        headers["system"] = "Android"
        val reqHeads: MutableMap<String, String> = HashMap()
        // Every header value is URL-encoded as UTF-8, so for example a space becomes "+" and
        // non-ASCII text becomes %XX sequences.
        for ((key, value) in headers) {
            val reqHead: String = URLEncoder.encode(value, UTF_8)
            reqHeads[key] = reqHead
        }
        val url = if (isDebug) DEV_HOST else PROD_HOST
        OkHttpUtils.get()
            .url(url)
            .params(params)
            .headers(reqHeads)
            .build()
            .execute(object : UpdateResponseCallBack() {
                // Errors are mapped through ApiException and always logged before the activity
                // check; after it, the toast depends only on isShowNewerToast, while the listener
                // is called whenever present.
                override fun onError(call: Call, e: Exception, id: Int) {
                    val ex = ApiException.handleException(e)
                    LogUtil.e(TAG, "server error: " + ex.code + " " + ex.message)
                    if (!activityIsRunning(context)) return
                    if (isShowNewerToast) {
                        mHandler.post { Toast.makeText(context, ex.message, Toast.LENGTH_SHORT).show() }
                    }
                    listener?.checkFail(ex.code, ex.message)
                }

                override fun onResponse(response: UpdateResponse?, id: Int) {
                    // Once the activity is finishing or destroyed the response is dropped,
                    // including its logging and listener calls.
                    if (!activityIsRunning(context)) return
                    if (response == null) {
                        LogUtil.e(TAG, "server error: response is null")
                        listener?.checkFail(-1, "网络异常(服务端)")
                    } else {
                        // A non-200 code is a failure reported with the server's own code and
                        // message, whereas a 200 with no result or no version counts as no update.
                        if (response.code != 200) {
                            LogUtil.e(TAG, "server error: " + response.code + " " + response.msg)
                            listener?.checkFail(response.code, response.msg)
                        } else if (response.result == null || response.result.version == null) {
                            LogUtil.e(TAG, "server error: " + response.code + " response result is null")
                            listener?.noUpdate()
                        } else {
                            LogUtil.e(TAG, " response: $response")
                            try {
                                // Example: server version "106" against installed 105 gives 106 >
                                // 105 and an update; an equal or lower version gives the optional
                                // latest-version toast and noUpdate.
                                val newVersion = response.result.version.toInt()
                                val oldVersion = ApkUtil.getVersionCode(context)
                                // hasNewVersion is asked only when the release is newer; true
                                // means the listener handles prompting and the built-in dialog
                                // stays closed, while false or no listener opens it.
                                if (newVersion > oldVersion) {
                                    //第三方有新版本更新，则不弹出内部控件，交给外部提示框
                                    if (listener != null && listener.hasNewVersion(response.result)) {
                                        //不做任何操作
                                    } else {
                                        // 装载有新版本更新的APP
                                        showDefaultUpdateAndDownloadDialog(context, response.result, isShowNewerToast, isInstallByShell)
                                    }
                                } else {
                                    if (isShowNewerToast) {
                                        mHandler.post { Toast.makeText(context, R.string.latest_version, Toast.LENGTH_SHORT).show() }
                                    }
                                    listener?.noUpdate()
                                }
                            } catch (e: Exception) {
                                // Any exception in the try block, such as a non-integer version or
                                // one thrown while building the download, ends up as noUpdate.
                                listener?.noUpdate()
                                e.printStackTrace()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Downloads the given release with no server check and no prompt-flag lookup, reporting
     * progress to downloadListener. context must be an Activity, or the cast throws
     * ClassCastException. No version code, description, forced flag or background image is set
     * here.
     */
    fun downloadAndInstall(context: Context, updateBean: UpdateBean, isShowNewerToast: Boolean = false, downloadListener: OnDownloadListener) {
        val manager = DownloadManager.Builder(context as Activity)
            .enableLog(isDebug)
            .showNotification(false)
            .smallIcon(R.drawable.ic_dialog_close)
            .dialogButtonTitleTextColor(buttonTitleTextColor)
            .dialogButtonAgreeTextColor(buttonAgreeTextColor)
            .dialogButtonIgnoreTextColor(buttonIgnoreTextColor)
            .dialogDescriptionTextColor(buttonDescriptionTextColor)
            .dialogProgressBarColor(progressBarColor)
            .apkName(updateBean.version + "" + ".apk")
            .apkCreateTime(updateBean.update_time)
            .apply { if (!TextUtils.isEmpty(updateBean.apk_url)) apkUrl(updateBean.apk_url) }
            .showNewerToast(isShowNewerToast)
            .onDownloadListener(downloadListener)
            .build()
        manager?.download()
    }

    companion object {
        @JvmStatic
        val instance: YtoUpdate = Holder.holder

        private const val UTF_8 = "utf-8"
        const val TAG: String = ""

        /**
         * <p>测试环境</p>
         */
        const val DEV_HOST = "http://10.130.136.189:88/v1/info/sdk/"

        /**
         * <p>生产环境</p>
         */
        const val PROD_HOST = "https://update-service.example/v1/info/sdk/"

        /**
         * Value of UpdateBean.type that turns on forcedUpgrade in the dialog path.
         */
        const val FORCE_UPDATE = 2
    }

    /**
     * The nested object is initialized when the companion first reads holder, and the private
     * constructor keeps other code from creating further instances.
     */
    private object Holder {
        val holder = YtoUpdate()
    }
}
