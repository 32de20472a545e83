/*
 * Backs a check-in screen where scanned codes are compared against the contents of a package, and
 * the results are uploaded. queryPackageDetail fills packageDetailList from the server. Each scan
 * passed to handleDiffData is then deduplicated and counted, and it is flagged as a difference
 * when the package list lacks it; the running pair is posted to diffData. commitDiffData sends the
 * accumulated scans for a package and, on success, clearDiffView wipes the session, while
 * uploadBrokenScanData sends a single damage record on its own. Query failures and both uploads
 * report through the shared uploadResult LiveData, and loadBrokenType feeds brokenTypeData.
 */
package com.talnelin.mdbh.vm

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseCommonObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.util.DateUtils
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.api.IOperationApi
import com.talnelin.mdbh.model.entity.ScanTag
import com.talnelin.mdbh.model.entity.request.BrokenUploadRequest
import com.talnelin.mdbh.model.entity.request.PackageDiffUploadRequest
import com.talnelin.mdbh.model.entity.request.QueryPackageDetailReq
import com.talnelin.mdbh.model.entity.request.QueryPackageDetailResp
import com.talnelin.mdbh.ui.CheckInPackageActivity
import com.talnelin.mdbh.utils.BarCodeAdapterFuc

import io.reactivex.Observable

/**
 * Session state lives in plain ArrayLists and Int counters that are changed in handleDiffData and
 * in network callbacks; it is reset only by clearDiffView.
 */
class CheckInPackageVM : ViewModel() {
    /**
     * 接口请求
     */
    private val api = MDBHApiUtil.getCommonApi(IOperationApi::class.java, MDBHUrl.getServerUrl())

    /**
     * 上传包内件差异数据结果
     */
    val uploadResult = MutableLiveData<Result<String>>()

    /**
     * 请求包详情的返回
     */
    val packageDetailResp = MutableLiveData<QueryPackageDetailResp>()

    /**
     * 拍照故障和维修规则
     */
    val brokenTypeData = MutableLiveData<List<ScanTag>>()

    /**
     * 缓存的单号集合
     */
    val packageDetailList = ArrayList<String>()

    /**
     * 缓存的扫描单号列表
     */
    private val scanPackageWaybillList = ArrayList<String>()

    /**
     * 数据Ui操作
     */
    val diffData = MutableLiveData<Pair<Int, Int>>()

    /**
     * 清除已经扫描的单号标签
     */
    val clearViewFlag = MutableLiveData<String>()

    /**
     * 正则表达式
     */
    private val packageNoRegex =
        "^(NW|NZ)[0-9]{10}\$|^(WB|ZB)[0-9]{8}\$|^(WB|ZB)[0-9]{10}\$|^(NHW|NHZ)[0-9]{9}\$|^(DWB|DZB)[0-9]{9}\$|^(DWB|DZB)[0-9]{7}\$|^(BZB|HWB)[0-9]{9}\$|^HB[0-9]{13}\$|^HB[0-9]{17}\$|^(NW|NZ)[0-9]{11}\$|^(NHW|NHZ)[0-9]{10}\$"

    /**
     * Like packageNoRegex, every alternative is anchored with ^ and $, so a code matches only when
     * the whole string fits one pattern.
     */
    private val waybillRegex =
        "^[2,5,6,7,8][0-9]{11}\$|^DD[0-9]{10}\$|^[D,M,G,V][0-9]{11}\$|^DD[8-9][0-9]{15}\$|^G8[0-9]{16}\$|^YT01[0-9]{11}\$|^YT11[0-9]{11}\$|^YT2[0-9]{12}\$|^YT30[0-9]{11}\$|^YT4[0-9]{12}\$|^YTD[0-9]{12}\$|^YTG[0-9]{12}\$|^YT5[0-9]{12}\$|^YT12[0-9]{11}\$|^YT3[1-9][0-9]{11}\$|^YT9[0-9]{12}\$|^YT6[0-9]{12}\$|^YT1[4-9][0-9]{11}\$|^YT8[0-9]{12}\$|^YT7[0-9]{12}\$|^YTZ[0-9]{12}\$|^YTH[0-9]{12}\$"

    /**
     * 差异数据
     */
    private var scanCount = 0
    /**
     * Counts distinct scans that were missing from packageDetailList at the moment they were
     * scanned; it only goes back to zero through clearDiffView.
     */
    private var diffCount = 0


    /**
     * Counters and both lists are reset before posting, so observers of diffData receive Pair(0,
     * 0), and clearViewFlag then tells the view to drop its scanned tags; postValue lets this run
     * from any thread.
     */
    fun clearDiffView() {
        scanCount = 0
        diffCount = 0
        scanPackageWaybillList.clear()
        packageDetailList.clear()
        diffData.postValue(Pair(scanCount, diffCount))
        clearViewFlag.postValue("clear")
    }

    /**
     * 扫描传入的数据
     */
    fun handleDiffData(data: String) {
        // 1.是否在已缓存，不在加入到差异数据，如果在则过滤
        if (!scanPackageWaybillList.contains(data)) {
            // Only distinct codes are counted: scanning A, C, A gives a scanCount of 2.
            scanCount++
            //2. 是否在已回传的包详情中，不在的话算为差异数量，否则不算
            if (!packageDetailList.contains(data)) {
                // Example: with packageDetailList = [A, B], scanning A, C, A posts Pair(1, 0) and
                // then Pair(2, 1), and the repeated A changes nothing. Package items that are
                // never scanned are not counted here.
                diffCount++
            }
            // Posted only for new codes, so a duplicate scan leaves diffData untouched.
            diffData.postValue(Pair(scanCount, diffCount))
            //3.添加到已扫描列表中
            scanPackageWaybillList.add(data)
        }
    }

    /**
     * 维修和故障分类
     */
    fun loadBrokenType(activity: Activity, lifecycleManage: RxLifecycleManage) {
        api.queryBrokenType()
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<List<ScanTag>>(activity, lifecycleManage, true) {
                override fun onHandleSuccess(data: List<ScanTag>?) {
                    // When the list is null or empty nothing is posted, so brokenTypeData keeps
                    // its previous value.
                    if (data!=null && data.isNotEmpty()){
                        //维修标签
                        val repairList = ArrayList<ScanTag>()
                        for (tag in data){
                            // The tag whose name equals the stored
                            // checkInPackageScanBrokenRepairType is preselected; this runs before
                            // the prefix filter, so a matching tag without the "R" prefix is
                            // marked but never posted.
                            if (tag.name == MMKVConstants.checkInPackageScanBrokenRepairType){
                                tag.isSelected = true
                            }
                            // Only tags whose code starts with "R" reach brokenTypeData.
                            if (tag.code.startsWith("R")){
                                repairList.add(tag)
                            }
                        }
                        brokenTypeData.postValue(repairList)
                    }
                }

                override fun onHandleError(code: Int, msg: String?) {
                    // Only delegates to the base observer; brokenTypeData is not updated on
                    // failure.
                    super.onHandleError(code, msg)
                }

            })
    }

    /**
     * 检查单号是否为包号
     */
    fun isPackageNo(data: String): Boolean {
        // Regex.matches requires the entire input to match, not a substring, and a new Regex is
        // compiled from the pattern text on every call.
        return Regex(packageNoRegex).matches(data)
    }

    /**
     * 判断是否是运单号
     */
    fun isWaybillNo(data: String): Boolean {
        return Regex(waybillRegex).matches(data)
    }

    /**
     * 请求包接口
     */
    fun queryPackageDetail(
        data: String,
        activity: CheckInPackageActivity,
        manage: RxLifecycleManage?
    ) {
        // The scanned string is sent as-is as the request value, with no format check in this
        // method.
        api.queryPackageDetail(QueryPackageDetailReq(data))
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseCommonObserver<QueryPackageDetailResp>(
                activity,
                manage,
                true
            ) {
                override fun onHandleSuccess(result: QueryPackageDetailResp?) {
                    result?.let {
                        packageDetailResp.postValue(it)
                        //添加到缓存数据中
                        packageDetailList.clear()
                        // The cache is replaced, not merged, and a null waybillNos leaves it
                        // empty, so every later scan counts as a difference; scans already counted
                        // are not re-checked against the new list.
                        packageDetailList.addAll(it.waybillNos ?: ArrayList())
                    }
                }

                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                    // Query failures go to uploadResult, the same LiveData that carries upload
                    // outcomes, with a fallback message when msg is null.
                    val exception = Throwable(msg ?: "未知错误")
                    uploadResult.postValue(Result.failure(exception))
                }

            })
    }

    /**
     * 上传破损扫描数据
     */
    fun uploadBrokenScanData(
        opModule: String,
        isRepair: String,
        transportExceptionType: String,
        data: String,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        // The data path runs raw scan, then BarCodeAdapterFuc, then the request entity, then the
        // upload call. An exception thrown in either map, such as for an empty opModule, reaches
        // the subscriber as an error rather than propagating to the caller, and no request is
        // sent.
        Observable.just(data)
            .map(BarCodeAdapterFuc())
            .map {
                createBrokenEntity(
                    it,
                    opModule,
                    isRepair,
                    transportExceptionType
                )
            } //转换为实体
            .flatMap { uploadReq ->
                api.uploadBrokenData(uploadReq)
            }
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any>(activity, lifecycleManage, true) {
                override fun onHandleSuccess(data: Any) {
                    //请求成功的提示
                    uploadResult.postValue(Result.success("上传成功"))
                }

                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                    // A null msg falls back to a generic failure text, so the observer of
                    // uploadResult always gets a non-null message.
                    val exception = Throwable(msg ?: "上传失败")
                    uploadResult.postValue(Result.failure(exception))
                }

            })
    }

    /**
     * 上传差异数据
     */
    fun commitDiffData(
        packageNo: String,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        Observable.just(packageNo)
            .map {
                // Throws when nothing has been scanned; RxJava routes this to the observer as an
                // error, so flatMap never calls the upload.
                createPackageDiffRequest(it)
            }
            .flatMap {
                api.uploadPackageDiffData(it)
            }
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any?>(activity, lifecycleManage, true) {
                override fun onHandleSuccess(data: Any?) {
                    // Success is posted before clearDiffView runs, so the view receives the result
                    // first and then Pair(0, 0) and the clear flag.
                    uploadResult.postValue(Result.success("上传成功"))
                    //清除缓存数据
                    clearDiffView()
                }

                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                    val exception = Throwable(msg ?: "上传失败")
                    uploadResult.postValue(Result.failure(exception))
                }
            })
    }

    //----------------------私有方法---------------------------------

    /**
     * 创建破损扫描上传请求体
     */
    private fun createBrokenEntity(
        waybillNo: String,
        opModule: String,
        isRepair: String,
        transportExceptionType: String
    ): BrokenUploadRequest {
        //1.校验操作模块
        if (opModule.isEmpty()) throw Exception("请选择操作模块")
        //2.生成对象
        val dataTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
        // Arguments are positional, so their order must match the BrokenUploadRequest constructor;
        // the same dataTime value fills both time slots, and userOrgCode is passed twice.
        return BrokenUploadRequest(
            GlobalCache.getMdbhInfo().userOrgCode,
            MMKVConstants.deviceId,
            dataTime,
            GlobalCache.getMdbhInfo().empNo,
            GlobalCache.getMdbhInfo().userName,
            "JSC-APP",
            isRepair,
            opModule,
            GlobalCache.getMdbhInfo().userOrgCode,
            GlobalCache.getMdbhInfo().userOrgType,
            dataTime,
            waybillNo,
            transportExceptionType
        )
    }

    /**
     * 创建入包差异请求实体
     */
    private fun createPackageDiffRequest(packageNo: String): PackageDiffUploadRequest {
        //1. 校验数据
        if (scanPackageWaybillList.isEmpty()) throw Exception("请扫描包内件")
        //2.生成数据
        return PackageDiffUploadRequest(
            scanPackageWaybillList,
            packageNo,
            GlobalCache.getMdbhInfo().userOrgCode,
            GlobalCache.getMdbhInfo().empNo,
            GlobalCache.getMdbhInfo().userName,
            GlobalCache.getMdbhInfo().userOrgCode,
            MMKVConstants.deviceId,
            GlobalCache.getMdbhInfo().userOrgType
        )
    }


}
