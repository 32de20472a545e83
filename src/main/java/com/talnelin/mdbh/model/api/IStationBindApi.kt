/*
 * Declares the Retrofit endpoints for station binding and device scanning. Each method POSTs its
 * request object as the body to a path relative to the Retrofit base URL. Each returns an RxJava 2
 * Observable of the server's BaseResponseDto wrapper, and the request runs only when that
 * Observable is subscribed.
 */
package com.talnelin.mdbh.model.api

import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto
import com.talnelin.mdbh.model.entity.request.DeviceRepairCheckRequest
import com.talnelin.mdbh.model.entity.request.LoadCarUploadRequest
import com.talnelin.mdbh.model.entity.request.StationBindCheckRequest
import com.talnelin.mdbh.model.entity.request.StationBindSearchUserRequest
import com.talnelin.mdbh.model.entity.request.StationBindUploadRequest
import com.talnelin.mdbh.model.entity.response.StationBindCheckResponse
import com.talnelin.mdbh.model.entity.SearchUserEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 工位绑定 / 设备扫码
 */
interface IStationBindApi {

    @POST("stationBind/stationBindCheck")
    fun stationBindCheck(@Body request: StationBindCheckRequest): Observable<BaseResponseDto<StationBindCheckResponse>>

    /**
     * The data list is declared nullable, so callers must handle a null result as well as an empty
     * list.
     */
    @POST("stationBind/searchUser")
    fun searchUser(@Body request: StationBindSearchUserRequest): Observable<BaseResponseDto<List<SearchUserEntity>?>>

    @POST("stationBind/loadCarUserUpload")
    fun loadCarUserUpload(@Body request: LoadCarUploadRequest): Observable<BaseResponseDto<Any>>

    @POST("stationBind/stationBindUpload")
    fun stationBindUpload(@Body request: StationBindUploadRequest): Observable<BaseResponseDto<Any>>

    /**
     * The data has no fixed type here: it arrives as a string-keyed map, and the LinkedHashMap
     * keeps its entries in insertion order.
     */
    @POST("stationBind/deviceRepairCheck")
    fun deviceRepairCheck(@Body request: DeviceRepairCheckRequest): Observable<BaseResponseDto<LinkedHashMap<String, Any>>>
}
