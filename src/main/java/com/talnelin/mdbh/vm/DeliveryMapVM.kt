/*
 * Loads delivery map data through IOperationApi and publishes each result on its own
 * MutableLiveData for the screen to observe. Every query builds a DeliveryMapRequest from the
 * thirdCode, userCode and userOrgCode of DeliveryMapParams, and the queries differ only in
 * endpoint and type code: the passed direction, 4, 3 or 5. The track query handles its response in
 * plain lambdas and posts null on failure. The other three subscribe with a BaseNetObserver bound
 * to the activity and RxLifecycleManage, and touch their LiveData only on success.
 */
package com.talnelin.mdbh.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.mdbh.main.model.data.source.remote.BaseMapResponseDto
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.api.IOperationApi
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.model.entity.request.DeliveryMapRequest
import com.talnelin.mdbh.model.entity.response.DeliveryList
import com.talnelin.mdbh.model.entity.response.DeliveryMapApiExtMap
import com.talnelin.mdbh.model.entity.response.DeliveryPoint
import com.talnelin.mdbh.model.entity.response.HistoryDeliveryMapListResp
import com.talnelin.mdbh.model.entity.response.SubAccount
import com.talnelin.mdbh.model.entity.response.SubAccountList
import com.talnelin.mdbh.ui.map.DeliveryMapActivity

class DeliveryMapVM : ViewModel() {
    /**
     * Built once for each ViewModel instance, using the server URL read at construction.
     */
    private val api = MDBHApiUtil.getCommonApi(
        IOperationApi::class.java,
        MDBHUrl.getServerUrl()
    )

    /**
     * Gets the response data on status 0, and null when the response is null or the request fails.
     */
    val historyDeliveryMapData = MutableLiveData<HistoryDeliveryMapListResp>()

    /**
     * Set on each status-0 track response, either from the server's extMap or from fixed defaults.
     */
    val apiExtMapData = MutableLiveData<DeliveryMapApiExtMap>()

    val deliveryList = MutableLiveData<DeliveryList>()

    /**
     * Holds only the first point returned by getDeliveryDetail.
     */
    val deliveryPoint = MutableLiveData<DeliveryPoint>()

    /**
     * 获取子账号list
     */
    val subAccountList = MutableLiveData<List<SubAccount>>()

    /**
     * 查询运单轨迹列表信息
     */
    @SuppressLint("CheckResult")
    fun deliveryMapTrack2(deliveryMapParams: DeliveryMapParams, deliveryDirection: Int) {
        // deliveryDirection goes into the request unchanged as its type. The Disposable from
        // subscribe is not kept, which is what the CheckResult suppression covers.
        api.deliveryMapTrack2(
            DeliveryMapRequest(
            threeCode = deliveryMapParams.thirdCode,
            userCode = deliveryMapParams.userCode,
            orgCode = deliveryMapParams.userOrgCode,
                type = deliveryDirection
        )
        ).compose(RxSchedulers.io2main())
            .subscribe(
                { it: BaseMapResponseDto<HistoryDeliveryMapListResp>? ->
                    when (it?.status) {
                        // Only status 0 updates anything. Any other non-null status leaves both
                        // LiveData as they were, so observers get no new value.
                        0 -> {
                            historyDeliveryMapData.postValue(it.data)
                            // The track data uses postValue, while the map settings are assigned
                            // through value, which LiveData allows only on the main thread.
                            if (it.extMap != null) {
                                 // string values for the center coordinates are treated as missing
                                 apiExtMapData.value = DeliveryMapApiExtMap().apply {
                                     // These four fields are cast straight to Double?, so a
                                     // missing key gives null.
                                     deliveryNum = it.extMap?.get("deliveryNum") as Double?
                                     scaleSize = it.extMap?.get("scaleSize") as Double?
                                     centerLat = if (it.extMap?.get("centerLat") === null || it.extMap?.get("centerLat") is String) null else it.extMap?.get("centerLat") as Double?
                                     centerLng = if (it.extMap?.get("centerLng") === null || it.extMap?.get("centerLng") is String) null else it.extMap?.get("centerLng") as Double?
                                     clientScaleSize = it.extMap?.get("clientScaleSize") as Double?
                                     ydwpCount = it.extMap?.get("ydwpCount") as Double?
                                 }
                            } else {
                                // Fallback when extMap is absent: zero deliveries and zero
                                // ydwpCount, scale 14, client scale 19, with the centre
                                // coordinates not set here.
                                apiExtMapData.value = DeliveryMapApiExtMap().apply {
                                    deliveryNum = 0.0
                                    scaleSize = 14.0
                                    clientScaleSize = 19.0
                                    ydwpCount = 0.0
                                }
                            }
                        }
                        else -> {
                        }
                    }
                    // A null response reaches the empty else branch, because a null status is not
                    // 0, so the track data is cleared here.
                    if (it === null) {
                        historyDeliveryMapData.postValue(null)
                    }
                },
                {
                    // Any request error also clears the track data, while apiExtMapData keeps its
                    // last value.
                    historyDeliveryMapData.postValue(null)
                }
            )
    }

    /**
     * 查询任务详情
     */
    fun getDeliveryDetail(deliveryMapParams: DeliveryMapParams, taskId: String?, activity: DeliveryMapActivity, rxLifecycleManage: RxLifecycleManage) {
        // The task id is sent as deliveryPointId with type 4, and a null taskId is passed through
        // as null.
        api.getDeliveryDetail(
            DeliveryMapRequest(
                threeCode = deliveryMapParams.thirdCode,
                userCode = deliveryMapParams.userCode,
                orgCode = deliveryMapParams.userOrgCode,
                type = 4,
                deliveryPointId = taskId
            )
        )
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<DeliveryList>(
                activity,
                rxLifecycleManage,
                false
            ) {

                // Only delegates to the base observer, so deliveryPoint keeps its previous value
                // on error.
                override fun onHandleError(code: Int, message: String?) {
                    super.onHandleError(code, message)

                }

                // The value is assigned directly, so this callback has to run on the main thread.
                override fun onHandleSuccess(data: DeliveryList?) {
                    // Null data, a null pointList or an empty list leaves deliveryPoint unchanged.
                    // Otherwise only element 0 is published, even if more points come back.
                    data?.pointList?.let {
                        if (it.isNotEmpty()) {
                            deliveryPoint.value = it[0]
                        }
                    }
                }
            })
    }

    /**
     * 查询运单列表
     */
    @SuppressLint("CheckResult")
    fun getDeliveryList(deliveryMapParams: DeliveryMapParams, activity: DeliveryMapActivity, rxLifecycleManage: RxLifecycleManage) {
        // Type 3 asks for the waybill list with no point id.
        api.getDeliveryList(
            DeliveryMapRequest(
            threeCode = deliveryMapParams.thirdCode,
            userCode = deliveryMapParams.userCode,
            orgCode = deliveryMapParams.userOrgCode,
            type = 3
        )
        )
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<DeliveryList>(
                activity,
                rxLifecycleManage,
                true
                ) {

                // Errors go only to the base observer, and deliveryList is not changed.
                override fun onHandleError(code: Int, message: String?) {
                    super.onHandleError(code, message)

                }

                // A null body is ignored, so observers keep the previous list.
                override fun onHandleSuccess(data: DeliveryList?) {
                    data?.let {
                        deliveryList.value = it
                    }
                }
            })
    }

    /**
     * 查询子账号
     */
    fun getSubAccountList(deliveryMapParams: DeliveryMapParams, activity: DeliveryMapActivity, rxLifecycleManage: RxLifecycleManage) {
        // Type 5 goes to the sub-account endpoint. No onHandleError is overridden, so failures
        // leave subAccountList untouched.
        api.getSubAccount(
            DeliveryMapRequest(
            threeCode = deliveryMapParams.thirdCode,
            userCode = deliveryMapParams.userCode,
            orgCode = deliveryMapParams.userOrgCode,
            type = 5
        )
        )
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<SubAccountList>(
                activity,
                rxLifecycleManage,
                false
            ) {

                override fun onHandleSuccess(data: SubAccountList?) {
                    // A null body, or a null list inside it, becomes an empty list, so observers
                    // always receive a non-null list after a success.
                    subAccountList.value = data?.subAccountList ?: mutableListOf()
                }
            })
    }

}
