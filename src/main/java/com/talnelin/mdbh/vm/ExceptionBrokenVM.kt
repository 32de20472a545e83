/*
 * Loads the exception and breakage tag lists from the operation API, and uploads a scanned barcode
 * string as either an exception or a breakage report. Each load method marks as selected any tag
 * whose name matches a value saved in MMKVConstants, then publishes the list through LiveData, so
 * an observing screen sees the earlier choice preset. Both upload methods follow the same
 * pipeline: adapt the scan string with BarCodeAdapterFuc, build a request stamped with the cached
 * user info, send it, and report the outcome through the shared uploadResult.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.util.DateUtils
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.api.IOperationApi
import com.talnelin.mdbh.model.entity.ScanTag
import com.talnelin.mdbh.model.entity.request.BrokenUploadRequest
import com.talnelin.mdbh.model.entity.request.ExceptionUploadRequest
import com.talnelin.mdbh.utils.BarCodeAdapterFuc
import io.reactivex.Observable

class ExceptionBrokenVM : ViewModel() {
    /**
     * One API instance is built per ViewModel against the server URL read at construction time,
     * and all requests in this class go through it.
     */
    private val api = MDBHApiUtil.getCommonApi(IOperationApi::class.java, MDBHUrl.getServerUrl())

    val exceptionTypeData = MutableLiveData<List<ScanTag>>()
    val brokenTypeData = MutableLiveData<List<ScanTag>>()
    val brokenDegreeData = MutableLiveData<List<ScanTag>>()
    /**
     * Both upload methods write here, so an observer cannot tell which kind of upload a result
     * belongs to.
     */
    val uploadResult = MutableLiveData<Result<String>>()

    fun loadOperationType(activity: Activity, lifecycleManage: RxLifecycleManage) {
        api.queryExceptionType().compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<List<ScanTag>>(activity, lifecycleManage, true) {
                override fun onHandleSuccess(data: List<ScanTag>?) {
                    if (!data.isNullOrEmpty()) {
                        // Only the first tag whose name matches the saved exception type is
                        // marked; if none matches, find returns null and the safe call skips the
                        // marking.
                        data.find { it.name == MMKVConstants.scanExceptionType }.apply {
                            this?.isSelected = true
                        }
                        exceptionTypeData.value = data
                    }
                }
            })
    }

    fun loadBrokenType(activity: Activity, lifecycleManage: RxLifecycleManage) {
        api.queryBrokenType().compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<List<ScanTag>>(activity, lifecycleManage, true) {
                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                }
                override fun onHandleSuccess(tags: List<ScanTag>?) {
                    if (!tags.isNullOrEmpty()) {
                        // These locals shadow the LiveData fields of the same names, which is why
                        // the assignments below qualify the fields with this@ExceptionBrokenVM.
                        val brokenTypeData = arrayListOf<ScanTag>()
                        val brokenDegreeData = arrayListOf<ScanTag>()
                        tags.forEach { tag ->
                            if (tag.name == MMKVConstants.scanBrokenOperationType
                                || tag.name == MMKVConstants.scanBrokenRepairType
                            ) {
                                // A tag is preselected if it matches either saved value, so at
                                // most one tag per matching name is marked in each list.
                                tag.isSelected = true
                            }
                            // The split depends only on the code prefix: a tag with code "R1" goes
                            // to the degree list and one with "T1" goes to the type list. The
                            // match is case-sensitive, so "r1" is treated as a type.
                            if (tag.code.startsWith("R")) {
                                brokenDegreeData.add(tag)
                            } else {
                                brokenTypeData.add(tag)
                            }
                        }
                        // Both lists are published together, even if one is empty because no code
                        // (or every code) starts with "R".
                        this@ExceptionBrokenVM.brokenTypeData.value = brokenTypeData
                        this@ExceptionBrokenVM.brokenDegreeData.value = brokenDegreeData
                    }
                }
            })
    }

    fun uploadBrokenScanData(
        opModule: String,
        isRepair: String,
        transportExceptionType: String,
        data: String,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        // The validation in createBrokenEntity runs inside map, so an empty module or degree
        // raises an error in the stream before uploadBrokenData is ever called.
        Observable.just(data)
            .map(BarCodeAdapterFuc())
            .map { createBrokenEntity(it,opModule, isRepair, transportExceptionType) }
            .flatMap {
                api.uploadBrokenData(it)
            }
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any>(activity, lifecycleManage, true){
                override fun onHandleSuccess(any: Any?) {
                    // The fixed success text is posted no matter what the server returned, since
                    // the payload is typed Any and ignored.
                    uploadResult.value = Result.success("上传成功")
                }
                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                    // The error is passed to the base handler first. The failure message falls
                    // back to a fixed text only when msg is null.
                    uploadResult.value = Result.failure(Throwable(msg ?: "上传失败"))
                }
            })
    }

    fun uploadExceptionScanData(
        operationType: String,
        exceptionType: String,
        data: String,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        Observable.just(data)
            .map(BarCodeAdapterFuc())
            .map { createEntity(it, operationType, exceptionType) }
            .flatMap {
                api.uploadExceptionData(it)
            }
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any>(activity, lifecycleManage, true){
                override fun onHandleSuccess(any: Any?) {
                    uploadResult.value = Result.success("上传成功")
                }
                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                    uploadResult.value = Result.failure(Throwable(msg ?: "上传失败"))
                }
            })
    }

    /**
     * Builds the exception request from the adapted scan string plus user fields read from
     * GlobalCache on each call; the same timestamp fills both time slots.
     */
    private fun createEntity(
        data: String,
        operationType: String,
        exceptionType: String,
    ): ExceptionUploadRequest {
        val time = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
        // When operationType is "1", the exception type is sent as an empty string, so a value
        // passed with operation type "1" is dropped; any other operation type keeps it.
        return ExceptionUploadRequest(
            GlobalCache.getMdbhInfo().userOrgCode,
            MMKVConstants.deviceId,
            time,
            GlobalCache.getMdbhInfo().empNo,
            GlobalCache.getMdbhInfo().userName,
            "JSC-APP",
            operationType,
            GlobalCache.getMdbhInfo().userOrgCode,
            GlobalCache.getMdbhInfo().userOrgType,
            if (operationType == "1") "" else exceptionType,
            time,
            data,
        )
    }
    private fun createBrokenEntity(
        data: String,
        opModule: String,
        isRepair: String,
        transportExceptionType: String
    ): BrokenUploadRequest {
        // These checks throw plain Exceptions whose messages ask the user to pick a module and a
        // damage degree. They run in that order, so with both values empty, only the module
        // message is raised.
        if(opModule.isEmpty()){
            throw Exception("请选择操作模块")
        }
        if(transportExceptionType.isEmpty()){
            throw Exception("请选择破损程度")
        }
        // One millisecond-precision timestamp is taken and reused for both time fields of the
        // request, so the two always match.
        val time = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
        return BrokenUploadRequest(
            GlobalCache.getMdbhInfo().userOrgCode,
            MMKVConstants.deviceId,
            time,
            GlobalCache.getMdbhInfo().empNo,
            GlobalCache.getMdbhInfo().userName,
            "JSC-APP",
            isRepair,
            opModule,
            GlobalCache.getMdbhInfo().userOrgCode,
            GlobalCache.getMdbhInfo().userOrgType,
            time,
            data,
            transportExceptionType
        )
    }
}
