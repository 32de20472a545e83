/*
 * ViewModel that checks a scanned code with the server and reports the result through three
 * LiveData fields plus the base error event. deviceCheck sends the code along with the
 * authorization from the params. A response with data sets deviceData; one without data sets
 * noDeviceData. A failure sets canScanData and posts an error UI state.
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

class CenterDeviceScanVM : BaseVM() {
    /**
     * The API is built once per ViewModel, using the URL that MDBHUrl returns at construction.
     */
    private val api: IStationBindApi = MDBHApiUtil.getCommonApi(
        IStationBindApi::class.java,
        MDBHUrl.getServerUrl()
    )
    val noDeviceData = MutableLiveData<String>()
    val deviceData = MutableLiveData<LinkedHashMap<String, Any>>()
    val canScanData = MutableLiveData<Boolean>()

    fun deviceCheck(
        code: String,
        deviceRepairParams: DeviceRepairParams,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        // A null authorization in the params is sent as an empty string.
        api.deviceRepairCheck(
            DeviceRepairCheckRequest(
                DeviceRepairCheckRequest.Code(code),
                deviceRepairParams.authorization ?: ""
            )
        )
            .compose(RxSchedulers.io2main())
            .subscribe(object :
                BaseCommonObserver<BaseResponseDto<LinkedHashMap<String, Any>>>(activity, lifecycleManage, true) {
                override fun onHandleSuccess(dto: BaseResponseDto<LinkedHashMap<String, Any>>?) {
                    // A null dto and null data both go to noDeviceData; the fixed string only
                    // serves as a signal value.
                    if (dto?.data != null) {
                        deviceData.value = dto.data
                    } else {
                        noDeviceData.value = "noDeviceData"
                    }
                }

                override fun onHandleError(errorCode: Int, message: String?) {
                    super.onHandleError(errorCode, message)
                    // Only the error path sets canScanData, and always to true.
                    canScanData.value = true
                    // A null message becomes an empty error text.
                    uiStateEvent.value = Event(UiState.Error(message ?: ""))
                }
            })
    }
}
