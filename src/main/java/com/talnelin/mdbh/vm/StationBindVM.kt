/*
 * Binds staff to a work station by sending a scanned staff or check code to the server for
 * checking, then uploading the binding, and also searches users by keyword. handleScanUser builds
 * the check request from the station and from any car and line data kept from an earlier scan.
 * Based on the response status and panelType, it either posts a result, calls one of the two
 * upload methods, or posts a notify event. Every outcome reaches the UI through the LiveData
 * fields, and checkResult carries the outcome of checks and of both uploads. In loading mode
 * (panelType 2), a car scan stores carTagAndLineData, and the next staff scan sends that data in
 * its check request.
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
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.api.IStationBindApi
import com.talnelin.mdbh.model.entity.SearchUserEntity
import com.talnelin.mdbh.model.entity.StationGroupEntity
import com.talnelin.mdbh.model.entity.StationPositionEntity
import com.talnelin.mdbh.model.entity.request.LoadCarUploadRequest
import com.talnelin.mdbh.model.entity.request.StationBindCheckRequest
import com.talnelin.mdbh.model.entity.request.StationBindSearchUserRequest
import com.talnelin.mdbh.model.entity.request.StationBindUploadRequest
import com.talnelin.mdbh.model.entity.response.StationBindCheckResponse
import com.talnelin.mdbh.util.getJwtToken

class StationBindVM : ViewModel() {
    /**
     * The server URL is read once, when the view model is created, so a URL change after that does
     * not reach this instance's api.
     */
    private val api = MDBHApiUtil.getCommonApi(IStationBindApi::class.java, MDBHUrl.getServerUrl())

    // 搜人列表返回数据
    val userListData = MutableLiveData<List<SearchUserEntity>>()
    /**
     * Set by handleScanUser and both upload methods. A failure carries the server message, or
     * "录入失败" when there is none. A success carries the check response's message.
     */
    val checkResult = MutableLiveData<Result<String>>()
    /**
     * Posted only for status 2 when panelType is 1 and a station was given.
     */
    val notifyData = MutableLiveData<Pair<StationBindCheckResponse, StationPositionEntity>>()
    /**
     * The first value is scanCode when it starts with "CP", otherwise "". The second value is the
     * response carTag, or "".
     */
    val cpAndCarData = MutableLiveData<Pair<String, String>>() // 承包区和车号

    // 装车使用
    val carTagAndLineData = MutableLiveData<CarLineData>()
    /**
     * Posted for status 2 whenever panelType is not 1.
     */
    var loadCarNotifyData = MutableLiveData<StationBindCheckResponse>()

    /**
     *
     * @param groupData 工作区域数据
     * @param panelType 录入方式，2 为装车
     * @param scanCode 工号或稽查码
     * @param station 工位信息
     */
    fun handleScanUser(
        groupData: StationGroupEntity?,
        panelType: Int,
        scanCode: String,
        station: StationPositionEntity?,
        activity: Activity,
        mRxLifecycleManage: RxLifecycleManage
    ) {
        val userOrgCode = GlobalCache.getMdbhInfo().userOrgCode
        val opening = station?.opening
        val operationTableMac = station?.operationTableMac
        val operationTableIp = station?.operationTableIp
        val operationTableName = station?.operationTableName
        val pdaNo = station?.pdaNo
        val devType = station?.devType

        // These stay null until a loading-mode response has stored car data, and then the request
        // sends nulls for them.
        val carNo: String? = carTagAndLineData.value?.carNo
        val carTag: String? = carTagAndLineData.value?.carTag
        val lineCode: String? = carTagAndLineData.value?.lineCode
        val lineName: String? = carTagAndLineData.value?.lineName

        val jwtToken = getJwtToken()
        val stationBindCheckRequest = StationBindCheckRequest(
            userOrgCode,
            scanCode,
            panelType,
            opening,
            operationTableMac,
            operationTableIp,
            operationTableName,
            pdaNo,
            devType,
            carNo,
            carTag,
            lineCode,
            lineName,
            jwtToken
        )
        // The third BaseNetObserver argument is true here. The upload methods fill that same
        // position from their showLoading parameter.
        api.stationBindCheck(stationBindCheckRequest).compose(RxSchedulers.io2main())
            .subscribe(object :
                BaseNetObserver<StationBindCheckResponse>(activity, mRxLifecycleManage, true) {
                // The failure is posted and cpAndCarData is reset for every panelType. For
                // example, scanCode "CP01" gives ("CP01", "") and "12345" gives ("", "").
                override fun onHandleError(code: Int, s: String?) {
                    super.onHandleError(code, s)
                    checkResult.value = Result.failure(Throwable(s ?: "录入失败"))
                    // 判断当前scanCode为承包区
                    cpAndCarData.value = Pair(if (scanCode.startsWith("CP")) scanCode else "", "")
                }

                override fun onHandleSuccess(data: StationBindCheckResponse?) {
                    if (data != null) {
                        when (data.status) {
                            // 校验通过
                            0 -> {
                                // In loading mode a check that returns valueType "CAR" means a car
                                // was scanned. Nothing is uploaded; only the message is posted,
                                // and the car data is stored further down.
                                if (panelType == 2 && data.valueType == "CAR") {
                                    // 装车录入车牌号
                                    checkResult.value = Result.success(data.message)
                                } else {
                                    // Both uploads receive data.message as checkMessage, so after
                                    // the upload succeeds the UI shows the check message, not
                                    // anything from the upload response.
                                    if (panelType == 2) {
                                        uploadLoadUserData(
                                            groupData,
                                            panelType,
                                            data,
                                            station,
                                            data.message,
                                            activity,
                                            mRxLifecycleManage
                                        )
                                    } else {
                                        uploadUserData(
                                            groupData,
                                            panelType,
                                            data,
                                            station,
                                            data.message,
                                            activity,
                                            mRxLifecycleManage
                                        )
                                    }
                                }
                            }
                            // 实名登记 不需要上传
                            2 -> {
                                // Status 2 uploads nothing. With panelType 1 and a null station,
                                // nothing is posted at all.
                                if (panelType == 1) {
                                    station?.also {
                                        notifyData.value = Pair(data, it)
                                    }
                                } else {
                                    loadCarNotifyData.value = data
                                }
                            }
                            // 其余状态按失败处理
                            else -> {
                                // Every status other than 0 and 2 is treated as a failure.
                                checkResult.value = Result.failure(Throwable(data.message))
                            }
                        }
                        // This runs after the status branch whatever the status was, so even a
                        // failed check updates the car data when the response has a carTag.
                        if (panelType == 1) {
                            val carTag = data.carTag
                            // When carTag is empty, cpAndCarData keeps its previous value. For
                            // example, scanCode "CP9" with carTag "A1" gives ("CP9", "A1").
                            if (!carTag.isNullOrEmpty()) {
                                // 若自有车返回车牌号则拿车牌号，若外协则拿承包区
                                cpAndCarData.value =
                                    Pair(
                                        if (scanCode.startsWith("CP")) scanCode else "",
                                        data.carTag ?: ""
                                    )
                            }
                        } else if (panelType == 2) {
                            val carTag = data.carTag
                            if (!carTag.isNullOrEmpty()) {
                                // This replaces any car stored earlier. A missing carNo, lineCode
                                // or lineName becomes "", and the values are sent with the next
                                // check.
                                carTagAndLineData.value =
                                    CarLineData(
                                        data.carNo ?: "",
                                        carTag,
                                        data.lineCode ?: "",
                                        data.lineName ?: ""
                                    )
                            }
                        }
                    } else {
                        // A success with no body counts as a failure, but the contractor-area pair
                        // is reset only in panelType 1.
                        checkResult.value = Result.failure(Throwable("录入失败"))
                        if (panelType == 1) {
                            // 判断当前scanCode为承包区
                            cpAndCarData.value =
                                Pair(
                                    if (scanCode.startsWith("CP")) scanCode else "",
                                    ""
                                )
                        }
                    }
                }
            })
    }

    /**
     * 搜索用户
     * @param panelType 录入方式，2 为装车
     * @param key 搜索关键字
     */
    fun searchUser(
        panelType: Int,
        key: String,
        activity: Activity,
        lifecycleManage: RxLifecycleManage
    ) {
        val userOrgCode = GlobalCache.getMdbhInfo().userOrgCode
        val jwtToken = getJwtToken()
        // The fourth argument is always 1 here; only the keyword, panelType and org code vary.
        val searchUserRequest =
            StationBindSearchUserRequest(panelType, userOrgCode, key, 1, jwtToken)
        api.searchUser(searchUserRequest).compose(RxSchedulers.io2main())
            .subscribe(object :
                BaseNetObserver<List<SearchUserEntity>?>(activity, lifecycleManage, false) {
                // This only delegates to the base class, so userListData keeps showing the
                // previous search results.
                override fun onHandleError(code: Int, s: String?) {
                    super.onHandleError(code, s)
                }

                override fun onHandleSuccess(data: List<SearchUserEntity>?) {
                    // A null body is ignored, but an empty list is posted and so clears the shown
                    // results.
                    if (data != null) {
                        userListData.value = data
                    }
                }
            })
    }

    /**
     * 装车上传用户工号
     */
    fun uploadLoadUserData(
        groupData: StationGroupEntity?,
        panelType: Int,
        user: StationBindCheckResponse,
        station: StationPositionEntity?,
        checkMessage: String,
        activity: Activity,
        mRxLifecycleManage: RxLifecycleManage,
        flag: Boolean = true,
        showLoading: Boolean = false
    ) {
        // handleScanUser calls this with the default arguments, so flag is true and showLoading is
        // false. Each "if not null or empty then value else empty" pattern below turns null into
        // "", while the other fields go through as they are and may be null.
        val userOrgCode = GlobalCache.getMdbhInfo().userOrgCode
        val inOutFlag = groupData?.inOutFlag
        val groupPrincipalCode: String = if (!groupData?.groupPrincipalCode.isNullOrEmpty())
            groupData?.groupPrincipalCode ?: "" else ""
        val groupPrincipalName: String = if (!groupData?.groupPrincipalName.isNullOrEmpty())
            groupData?.groupPrincipalName ?: "" else ""
        val modulePrincipalCode: String = if (!groupData?.modulePrincipalCode.isNullOrEmpty())
            groupData?.modulePrincipalCode ?: "" else ""
        val modulePrincipalName: String = if (!groupData?.modulePrincipalName.isNullOrEmpty())
            groupData?.modulePrincipalName ?: "" else ""
        val operationTableName: String = if (!station?.operationTableName.isNullOrEmpty())
            station?.operationTableName ?: "" else ""

        // An empty or null staffCode is sent as "", never as null.
        val staffCode: String = if (!user.staffCode.isNullOrEmpty())
            user.staffCode ?: "" else ""
        val staffName = user.staffName
        val lastFourMobile = user.lastFourMobile
        val empType = user.empType
        val mobile = user.mobile
        val carTag = user.carTag
        val carNo = user.carNo
        val lineCode = user.lineCode
        val lineName = user.lineName
        val valueType: String = if (!user.valueType.isNullOrEmpty())
            user.valueType ?: "" else ""
        val jwtToken = getJwtToken()

        val uploadRequest = LoadCarUploadRequest(
            userOrgCode,
            inOutFlag,
            groupPrincipalCode,
            groupPrincipalName,
            modulePrincipalCode,
            modulePrincipalName,
            operationTableName,
            staffCode,
            staffName,
            lastFourMobile,
            empType,
            mobile,
            carTag,
            carNo,
            lineCode,
            lineName,
            panelType,
            valueType,
            flag,
            jwtToken
        )
        // The upload response body is ignored. A success re-posts checkMessage from the earlier
        // check.
        api.loadCarUserUpload(uploadRequest).compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any>(activity, mRxLifecycleManage, showLoading) {
                override fun onHandleError(code: Int, s: String?) {
                    super.onHandleError(code, s)
                    checkResult.value = Result.failure(Throwable(s ?: "录入失败"))
                }

                override fun onHandleSuccess(data: Any?) {
                    checkResult.value = Result.success(checkMessage)
                }
            })
    }

    /**
     * 扫码上传用户工号
     */
    fun uploadUserData(
        groupData: StationGroupEntity?,
        panelType: Int,
        user: StationBindCheckResponse,
        station: StationPositionEntity?,
        checkMessage: String,
        activity: Activity, mRxLifecycleManage: RxLifecycleManage, showLoading: Boolean = false
    ) {
        // Unlike the loading upload, this adds the org name, the station's opening, IP, MAC, pdaNo
        // (null becomes "") and devType, a normalized mobile, and cpNo. The boolean in the
        // position where the loading request puts flag is always false here.
        val userOrgCode = GlobalCache.getMdbhInfo().userOrgCode
        val userOrgName = GlobalCache.getMdbhInfo().userOrgName
        val inOutFlag = groupData?.inOutFlag
        val groupPrincipalCode: String = if (!groupData?.groupPrincipalCode.isNullOrEmpty())
            groupData?.groupPrincipalCode ?: "" else ""
        val groupPrincipalName: String = if (!groupData?.groupPrincipalName.isNullOrEmpty())
            groupData?.groupPrincipalName ?: "" else ""
        val modulePrincipalCode: String = if (!groupData?.modulePrincipalCode.isNullOrEmpty())
            groupData?.modulePrincipalCode ?: "" else ""
        val modulePrincipalName: String = if (!groupData?.modulePrincipalName.isNullOrEmpty())
            groupData?.modulePrincipalName ?: "" else ""
        val operationTableName: String = if (!station?.operationTableName.isNullOrEmpty())
            station?.operationTableName ?: "" else ""
        val staffCode: String = if (!user.staffCode.isNullOrEmpty())
            user.staffCode ?: "" else ""
        val staffName = user.staffName
        val lastFourMobile = user.lastFourMobile
        val empType = user.empType
        val mobile: String = if (!user.mobile.isNullOrEmpty())
            user.mobile ?: "" else ""
        val carTag = user.carTag
        val carNo = user.carNo
        val cpNo = user.cpNo
        val lineCode = user.lineCode
        val lineName = user.lineName
        val valueType: String = if (!user.valueType.isNullOrEmpty())
            user.valueType ?: "" else ""
        val jwtToken = getJwtToken()
        val uploadRequest = StationBindUploadRequest(
            userOrgCode,
            userOrgName,
            inOutFlag,
            groupPrincipalCode,
            groupPrincipalName,
            modulePrincipalCode,
            modulePrincipalName,
            operationTableName,
            station?.opening,
            station?.operationTableIp,
            station?.operationTableMac,
            station?.pdaNo ?: "",
            station?.devType,
            staffCode,
            staffName,
            lastFourMobile,
            empType,
            mobile,
            carTag,
            carNo,
            cpNo,
            lineCode,
            lineName,
            panelType,
            valueType,
            false,
            jwtToken
        )
        // Results are handled the same way as in uploadLoadUserData. Errors fall back to "录入失败",
        // and success posts checkMessage.
        api.stationBindUpload(uploadRequest).compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<Any>(activity, mRxLifecycleManage, showLoading) {
                override fun onHandleError(code: Int, s: String?) {
                    super.onHandleError(code, s)
                    checkResult.value = Result.failure(Throwable(s ?: "录入失败"))
                }

                override fun onHandleSuccess(data: Any?) {
                    checkResult.value = Result.success(checkMessage)
                }
            })
    }

    /**
     * All fields are non-null. When handleScanUser creates one, carTag is non-empty and any
     * missing field is "".
     */
    data class CarLineData(
        val carNo: String,
        val carTag: String,
        val lineCode: String,
        val lineName: String
    )
}
