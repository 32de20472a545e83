/*
 * Runs the package arrival check for one batch and posts every server answer into LiveData fields
 * that the screen observes. Each call builds a PackageCheckRequest from DeliveryMapParams with a
 * type code: 2 for the package list, 1 for a package count, 4 for a waybill scan, 3 for the error
 * list and 5 to stop. It sends the request through the shared api and uses RxSchedulers.io2main so
 * the results are set on the main thread. uploadImage runs in a coroutine and publishes an image
 * id in imgId, which a caller can pass to checkPackageNumber as imageId.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.internal.LinkedTreeMap
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.api.IOperationApi
import com.talnelin.mdbh.model.api.UploadPic2HttpServerBiz
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.model.entity.request.PackageCheckRequest
import com.talnelin.mdbh.model.entity.response.CheckErrorDetail
import com.talnelin.mdbh.model.entity.response.CheckPackageNumberResp
import com.talnelin.mdbh.model.entity.response.PackageListResp
import com.talnelin.mdbh.model.entity.response.ScanWaybillCheckResp
import com.talnelin.mdbh.model.entity.response.StopPackageCheckResp
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 分单包裹到货校验
 */
class PackageCheckVM : ViewModel() {

    /**
     * errorNo tells which call failed; stopScan is the only sender and uses stopScanError, with
     * strMsg holding the server message or a fallback.
     */
    data class Error(val errorNo: Int, val strMsg: String)

    /**
     * MDBHUrl.getServerUrl() is read only once, when the ViewModel is built, and every request
     * below goes through this instance.
     */
    private val api = MDBHApiUtil.getCommonApi(IOperationApi::class.java, MDBHUrl.getServerUrl())

    /**
     * Set only by queryPackageList, and only for a non-null response. stopScan reads its supposed
     * totals from a PackageListResp such as this one.
     */
    val packageListRespData: MutableLiveData<PackageListResp> = MutableLiveData()

    val scanWaybillCheckRespData: MutableLiveData<ScanWaybillCheckResp> = MutableLiveData()

    val stopPackageCheckRespData: MutableLiveData<StopPackageCheckResp> = MutableLiveData()

    val checkErrorListRespData: MutableLiveData<List<CheckErrorDetail>> = MutableLiveData()

    /**
     * Set by checkPackageNumberFirst; a null lastFailDesc from the server becomes an empty string.
     */
    val lastFailDesc = MutableLiveData<String>()

    /**
     * Flat list for display: each TitleTip is followed by its ContentTip rows, indexed from 0.
     */
    val tipList = MutableLiveData<List<Any>>()

    val errorData = MutableLiveData<Error>()

    /**
     * Holds checkFlag from checkPackageNumber; observers use it to decide the next step.
     */
    val goNext = MutableLiveData<Boolean>()
    /**
     * Set by uploadImage: the server id on success, null on failure.
     */
    val imgId = MutableLiveData<String>()

    /**
     * 构建包裹校验请求
     *@param requestType 2-产生包裹清单 3-查询扫描错误包裹清单 4-扫描条码查询 5-终止扫描
     */
    private fun getPackageCheckRequest(
        requestType: Int,
        params: DeliveryMapParams,
    ): PackageCheckRequest = PackageCheckRequest(
        params.thirdCode.orEmpty(),
        params.userCode,
        params.userOrgCode,
        type = requestType
    )

    /** 重要
     * 获取扫描错误包裹清单
     */
    fun checkErrorList(
        batchId: String,
        fourthCode: String,
        deliveryMapParams: DeliveryMapParams,
        activity: Activity,
        rxLifecycleManage: RxLifecycleManage,
    ) {
        /**
         * Sent as paramMap so the server can filter the error list by this batch and fourthCode.
         */
        val params = HashMap<String, Any?>()
        params["fourthCode"] = fourthCode
        params["batchId"] = batchId

        val checkErrorListRequest = PackageCheckRequest(
            deliveryMapParams.thirdCode.orEmpty(),
            deliveryMapParams.userCode,
            deliveryMapParams.userOrgCode,
            type = 3,
            paramMap = params
        )
        /**
         * Plain lambdas are used here, not BaseNetObserver, so no progress dialog is shown and a
         * failure is only logged, leaving checkErrorListRespData unchanged.
         */
        api.checkErrorList(checkErrorListRequest).compose(RxSchedulers.io2main()).subscribe({ data ->
            if (data != null) {
                val errorList = ArrayList<CheckErrorDetail>()
                // Each element is cast to a Gson LinkedTreeMap and read by key. A missing key
                // gives null, and a value that is not a String fails its cast.
                data.list.forEach { item ->
                    val itemMap = item as LinkedTreeMap<*, *>
                    val checkErrorDetail = CheckErrorDetail(
                        itemMap["mailNo"] as String?,
                        itemMap["fourthCode"] as String?,
                        itemMap["address"] as String?,
                        itemMap["deliveryPointName"] as String?
                    )
                    errorList.add(checkErrorDetail)
                }
                // Replaces the whole list, so an empty server list clears what the screen showed.
                checkErrorListRespData.value = errorList
            }
        }, { e ->
            Log.e("JSC", e.message.orEmpty())
        })
    }

    /** 重要
     * 扫描包裹条码
     *
     */
    fun checkPackageNumber(
        packageNo: Int,
        deliveryMapParams: DeliveryMapParams,
        activity: Activity,
        imageId:String? = null,
        rxLifecycleManage: RxLifecycleManage
    ) {
        // Type 1 with the entered count and the uploaded image id. A null imageId is still put
        // into the map under "imgId".
        api.checkPackageNumber(
            PackageCheckRequest(
                deliveryMapParams.thirdCode.orEmpty(),
                deliveryMapParams.userCode,
                deliveryMapParams.userOrgCode,
                packageNum = packageNo,
                type = 1,
                paramMap = hashMapOf(Pair("imgId", imageId))
            )
        ).compose(RxSchedulers.io2main()).subscribe(object :
                BaseNetObserver<CheckPackageNumberResp>(activity, rxLifecycleManage, true) {
                override fun onHandleSuccess(t: CheckPackageNumberResp) {
                    // This is the only result of the call; tips and lastFailDesc in the response
                    // are ignored here.
                    goNext.value = t.checkFlag
                }


            })
    }

    /**
     * Sends the same type 1 request without imgId and without a progress dialog. It only reads
     * lastFailDesc and tips and never touches goNext.
     */
    fun checkPackageNumberFirst(
        packageNo: Int,
        deliveryMapParams: DeliveryMapParams,
        activity: Activity,
        rxLifecycleManage: RxLifecycleManage
    ) {
        api.checkPackageNumber(
            PackageCheckRequest(
                deliveryMapParams.thirdCode.orEmpty(),
                deliveryMapParams.userCode,
                deliveryMapParams.userOrgCode,
                packageNum = packageNo,
                type = 1
            )
        ).compose(RxSchedulers.io2main()).subscribe(object :
                BaseNetObserver<CheckPackageNumberResp>(activity, rxLifecycleManage, false) {

                override fun onHandleSuccess(t: CheckPackageNumberResp) {
                    lastFailDesc.value = t.lastFailDesc.orEmpty()
                    // Example: tips [{title "A", contents ["x","y"]}] gives [TitleTip("A"),
                    // ContentTip(0,"x"), ContentTip(1,"y")].
                    val list  = arrayListOf<Any>()
                    // If tips is null, an empty list is posted, which clears earlier tips.
                    t.tips?.forEach {
                        list.add(TitleTip(it.title))
                        it.contents?.forEachIndexed { index, s ->
                            list.add(ContentTip(index, s))
                        }

                    }
                    tipList.value = list
                }

            })
    }


    /**
     * 扫描运单校验
     */
    fun checkScanWaybill(
        batchId: String,
        deliveryMapParams: DeliveryMapParams,
        waybillNo: String,
        fourthCode: String,
        activity: Activity,
        rxLifecycleManage: RxLifecycleManage
    ) {

        // Type 4 checks one scanned waybill (mailNo) against the batch and fourthCode.
        api.checkScanWaybill(
            PackageCheckRequest(
                deliveryMapParams.thirdCode.orEmpty(),
                deliveryMapParams.userCode,
                deliveryMapParams.userOrgCode,
                type = 4,
                paramMap = hashMapOf(
                    Pair("mailNo", waybillNo),
                    Pair("fourthCode", fourthCode),
                    Pair("batchId", batchId)
                )
            )
        ).compose(RxSchedulers.io2main()).subscribe(object :
            BaseNetObserver<ScanWaybillCheckResp>(activity, rxLifecycleManage, false) {

            override fun onHandleSuccess(resp: ScanWaybillCheckResp?) {
                resp?.apply {
                    // Copies the scanned number into the response so observers know which waybill
                    // the result belongs to.
                    this.waybillNo = waybillNo
                    scanWaybillCheckRespData.value = this
                }
            }


        })
    }

    /** 重要
     * 获取包裹清单
     */
    fun queryPackageList(
        batchId: String,
        deliveryMapParams: DeliveryMapParams,
        activity: Activity,
        rxLifecycleManage: RxLifecycleManage,
        progress: Boolean = true
    ) {
        // Type 2 needs only batchId; the progress flag lets callers refresh quietly.
        val packageCheckRequest = PackageCheckRequest(
            deliveryMapParams.thirdCode.orEmpty(),
            deliveryMapParams.userCode,
            deliveryMapParams.userOrgCode,
            type = 2,
            paramMap = hashMapOf(Pair("batchId", batchId))
        )
        api.queryPackageList(packageCheckRequest).compose(RxSchedulers.io2main())
            .subscribe(object :
                    BaseNetObserver<PackageListResp>(activity, rxLifecycleManage, progress) {
                    override fun onHandleSuccess(resp: PackageListResp?) {
                        resp?.apply {
                            packageListRespData.value = this
                        }
                    }

                    // super runs first so the base error handling still happens before the log.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        Log.e("JSC", e.message.orEmpty())
                    }
                })
    }


    /** 重要
     * 终止本次扫描
     */
    fun stopScan(
        batchId: String,
        fourthCode: String,
        resp: PackageListResp?,
        deliveryMapParams: DeliveryMapParams,
        activity: Activity,
        rxLifecycleManage: RxLifecycleManage
    ) {
        // Type 5 sends the supposed totals, or 0 when resp is null, plus the employee and
        // organization read from GlobalCache at call time.
        api.stopPackageCheck(
            PackageCheckRequest(
                deliveryMapParams.thirdCode.orEmpty(),
                deliveryMapParams.userCode,
                deliveryMapParams.userOrgCode,
                type = 5,
                paramMap = hashMapOf(
                    Pair("fourthCode", fourthCode),
                    Pair("supposeFourthCodeTotal", resp?.supposeFourthCodeTotal ?: 0),
                    Pair("supposeVoteTotal", resp?.supposeVoteTotal ?: 0),
                    Pair("batchId", batchId),
                    Pair("empCode", GlobalCache.getMdbhInfo().empNo),
                    Pair("empName", GlobalCache.getMdbhInfo().userName),
                    Pair("orgCode", GlobalCache.getMdbhInfo().userOrgCode),
                    Pair("orgName", GlobalCache.getMdbhInfo().userOrgName),
                )
            )
        ).compose(RxSchedulers.io2main()).subscribe(object :
            BaseNetObserver<StopPackageCheckResp>(activity, rxLifecycleManage, true) {
            // After the base handling, it posts an Error with stopScanError; a null message
            // becomes "服务异常".
            override fun onHandleError(errorCode: Int, msg: String?) {
                super.onHandleError(errorCode, msg)
                errorData.value = Error(stopScanError, msg ?: "服务异常")
            }

            override fun onHandleSuccess(resp: StopPackageCheckResp?) {
                resp?.apply {
                    // A null response posts nothing, so observers see only successful stops.
                    stopPackageCheckRespData.value = this
                }

            }

        })
    }

    /**
     * Uploads a local photo and publishes its id in imgId.
     */
    fun uploadImage(imgPath:String){
        viewModelScope.launch {
            // An empty path or an http address is skipped, so imgId keeps its previous value.
            if (imgPath.isEmpty() || imgPath.startsWith("http")){
                return@launch
            }
            // The upload runs on Dispatchers.Default, and await resumes in viewModelScope on the
            // main thread, so imgId.value is set there.
            val resp = async (Dispatchers.Default){
                UploadPic2HttpServerBiz().uploadIDCardPic(UUID.randomUUID().toString(), imgPath, "AGENT_POINT_KEY")
            }.await()
            if (resp.succeed) {
                imgId.value = resp.imgId
                Log.e("imageUpload", "上传成功:${resp.imgId}")
            } else {
                // Set to null so that a stale id from an earlier upload is not reused.
                imgId.value = null
                Log.e("imageUpload", "上传失败")
            }
        }
    }

    companion object{
        /**
         * Used as errorNo for stopScan failures in Error.
         */
        const val stopScanError = 0
    }
}
