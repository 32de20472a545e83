package com.talnelin.mdbh.model.api

import com.talnelin.mdbh.main.entity.map.MapAreaResponse
import com.talnelin.mdbh.main.entity.map.OrgFilterArea
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto
import com.talnelin.mdbh.model.entity.request.FilterOrgInfoRequest
import com.talnelin.mdbh.model.entity.request.GetCityRangeRequest
import com.talnelin.mdbh.model.entity.request.GetCityRequest
import com.talnelin.mdbh.model.entity.request.GetOrgInfoRequest
import com.talnelin.mdbh.model.entity.request.MapRequest
import com.talnelin.mdbh.model.entity.response.MapOrgInfo
import com.talnelin.mdbh.model.entity.response.ProvinceCityEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 网点地图（分部/部区范围、城市、筛选）接口
 */
interface IMapApi {
    // 按维度筛选区域颜色
    @POST("api-brc/brc/apiForNative/ytoMap/filterOrgRange")
    fun filterOrgRange(@Body request: MapRequest<FilterOrgInfoRequest>): Observable<BaseResponseDto<List<OrgFilterArea>>>

    // 分部信息
    @POST("api-brc/brc/apiForNative/ytoMap/orgInfo")
    fun getOrgInfo(@Body request: MapRequest<GetOrgInfoRequest>): Observable<BaseResponseDto<MapOrgInfo>>

    // 城市下的分部部区范围
    @POST("api-brc/brc/apiForNative/ytoMap/areaRange")
    fun getAreaRange(@Body request: MapRequest<GetCityRangeRequest>): Observable<BaseResponseDto<List<MapAreaResponse.AreaData>>>

    // 省份下的城市
    @POST("api-brc/brc/apiForNative/ytoMap/cityList")
    fun getCityList(@Body request: MapRequest<GetCityRequest>): Observable<BaseResponseDto<List<ProvinceCityEntity>>>
}
