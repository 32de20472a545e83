/*
 * Checks a scanned device code with the server for a repair flow and publishes either the device's
 * field map or an error. deviceCheck wraps the code and the authorization from DeviceRepairParams
 * into one request. Both outcomes set canScanData to true. Failures, including a success with no
 * data, are sent as a one-shot Event holding UiState.Error on the uiStateEvent inherited from
 * BaseVM.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.talnelin.mdbh.core.Event
import com.talnelin.mdbh.core.UiState
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseCommonObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.api.IStationBindApi
import com.talnelin.mdbh.model.entity.request.DeviceRepairCheckRequest
import com.talnelin.mdbh.model.h5.DeviceRepairParams

class DeviceRepairVM : BaseVM() {

    private val api = MDBHApiUtil.getCommonApi(
        IStationBindApi::class.java,
        MDBHUrl.getServerUrl()
    )

    /**
     * Set to true after each check completes, success or error, and this class never sets it to
     * false.
     */
    val canScanData = MutableLiveData<Boolean>()

    /**
     * Field map of the checked device in the order the keys were inserted, set only when the
     * response carries data.
     */
    val deviceData = MutableLiveData<LinkedHashMap<String, Any>>()

    fun deviceCheck(code: String, deviceRepairParams: DeviceRepairParams, activity: Activity, lifecycleManage: RxLifecycleManage) {
        // A null authorization is sent as an empty string rather than null.
        api.deviceRepairCheck(
            DeviceRepairCheckRequest(
                paramJson = DeviceRepairCheckRequest.Code(code),
                Authorization = deviceRepairParams.authorization ?: ""
            )
        )
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseCommonObserver<BaseResponseDto<LinkedHashMap<String, Any>>>(
                activity,
                lifecycleManage,
                true
            ) {
                override fun onHandleError(code: Int, message: String?) {
                    super.onHandleError(code, message)
                    // Set before the error event, so a screen that observes both can scan again
                    // once it shows the message.
                    canScanData.value = true
                    // A null message becomes empty error text.
                    uiStateEvent.value = Event(
                        UiState.Error(message ?: "")
                    )
                }

                override fun onHandleSuccess(dto: BaseResponseDto<LinkedHashMap<String, Any>>?) {
                    canScanData.value = true
                    // A null body or null data counts as an error that carries the server message
                    // or empty text, and deviceData keeps its previous value.
                    if (dto == null || dto.data == null) {
                        uiStateEvent.value = Event(
                            UiState.Error(dto?.message ?: "")
                        )
                        return
                    }
                    deviceData.value = dto.data
                }
            })
    }
}
