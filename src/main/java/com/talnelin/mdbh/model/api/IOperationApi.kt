/*
 * Retrofit declarations for exception and breakage scanning, package checks and delivery-map
 * queries. Each method is a POST that returns an RxJava Observable, so no request is sent until
 * something subscribes. Most responses come wrapped in BaseResponseDto, while deliveryMapTrack2
 * and checkErrorList use BaseMapResponseDto and queryPackageDetail returns its response type
 * unwrapped, so callers must unpack three different shapes.
 */
package com.talnelin.mdbh.model.api

import com.talnelin.mdbh.main.model.data.source.remote.BaseMapResponseDto
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto
import com.talnelin.mdbh.model.entity.ScanTag
import com.talnelin.mdbh.model.entity.request.BrokenUploadRequest
import com.talnelin.mdbh.model.entity.request.DeliveryMapRequest
import com.talnelin.mdbh.model.entity.request.ExceptionUploadRequest
import com.talnelin.mdbh.model.entity.request.PackageCheckRequest
import com.talnelin.mdbh.model.entity.request.PackageDiffUploadRequest
import com.talnelin.mdbh.model.entity.request.QueryPackageDetailReq
import com.talnelin.mdbh.model.entity.request.QueryPackageDetailResp
import com.talnelin.mdbh.model.entity.response.CheckPackageNumberResp
import com.talnelin.mdbh.model.entity.response.DeliveryList
import com.talnelin.mdbh.model.entity.response.HistoryDeliveryMapListResp
import com.talnelin.mdbh.model.entity.response.PackageListResp
import com.talnelin.mdbh.model.entity.response.ScanWaybillCheckResp
import com.talnelin.mdbh.model.entity.response.StopPackageCheckResp
import com.talnelin.mdbh.model.entity.response.SubAccountList
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 操作扫描 / 包检 / 派件地图 / 包裹堆抽查
 */
interface IOperationApi {

    /**
     * Sends no body and returns the tag list used for exception reports.
     */
    @POST("operation/queryExceptionType")
    fun queryExceptionType(): Observable<BaseResponseDto<List<ScanTag>>>

    /**
     * Sends no body, like queryExceptionType, and returns its tags in the same ScanTag shape.
     */
    @POST("operation/queryBrokenType")
    fun queryBrokenType(): Observable<BaseResponseDto<List<ScanTag>>>

    /**
     * The data is typed Any, so no payload shape is declared for this upload.
     */
    @POST("operation/uploadExceptionData")
    fun uploadExceptionData(@Body request: ExceptionUploadRequest): Observable<BaseResponseDto<Any>>

    @POST("operation/uploadBrokenData")
    fun uploadBrokenData(@Body request: BrokenUploadRequest): Observable<BaseResponseDto<Any>>

    /**
     * The response is not wrapped in BaseResponseDto, so any status fields must come from
     * QueryPackageDetailResp itself.
     */
    @POST("operation/queryPackageDetail")
    fun queryPackageDetail(@Body request: QueryPackageDetailReq): Observable<QueryPackageDetailResp>

    /**
     * The data is declared Any?, so a null data field is allowed, unlike the Any of the other
     * uploads.
     */
    @POST("operation/uploadPackageDiffData")
    fun uploadPackageDiffData(@Body request: PackageDiffUploadRequest): Observable<BaseResponseDto<Any?>>

    /**
     * The track call and the three calls below all send DeliveryMapRequest, so that one type
     * carries the fields for all four.
     */
    @POST("deliveryMap/deliveryMapTrack2")
    fun deliveryMapTrack2(@Body request: DeliveryMapRequest): Observable<BaseMapResponseDto<HistoryDeliveryMapListResp>>

    @POST("deliveryMap/getDeliveryDetail")
    fun getDeliveryDetail(@Body request: DeliveryMapRequest): Observable<BaseResponseDto<DeliveryList>>

    /**
     * Sends the same request type and declares the same DeliveryList response as
     * getDeliveryDetail.
     */
    @POST("deliveryMap/getDeliveryList")
    fun getDeliveryList(@Body request: DeliveryMapRequest): Observable<BaseResponseDto<DeliveryList>>

    @POST("deliveryMap/getSubAccount")
    fun getSubAccount(@Body request: DeliveryMapRequest): Observable<BaseResponseDto<SubAccountList>>

    /**
     * Every package-check call sends PackageCheckRequest; this is the only one wrapped in
     * BaseMapResponseDto, with untyped data.
     */
    @POST("packageCheck/checkErrorList")
    fun checkErrorList(@Body request: PackageCheckRequest): Observable<BaseMapResponseDto<Any>>

    @POST("packageCheck/checkPackageNumber")
    fun checkPackageNumber(@Body request: PackageCheckRequest): Observable<BaseResponseDto<CheckPackageNumberResp>>

    @POST("packageCheck/checkScanWaybill")
    fun checkScanWaybill(@Body request: PackageCheckRequest): Observable<BaseResponseDto<ScanWaybillCheckResp>>

    @POST("packageCheck/queryPackageList")
    fun queryPackageList(@Body request: PackageCheckRequest): Observable<BaseResponseDto<PackageListResp>>

    /**
     * Returns StopPackageCheckResp inside the usual BaseResponseDto wrapper.
     */
    @POST("packageCheck/stopPackageCheck")
    fun stopPackageCheck(@Body request: PackageCheckRequest): Observable<BaseResponseDto<StopPackageCheckResp>>
}
