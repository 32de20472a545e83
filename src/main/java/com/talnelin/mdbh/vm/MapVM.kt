/*
 * Loads the map screen's province, city, org-range, org-colour and org-detail data, and publishes
 * each result into its own LiveData for the screen to observe. Four loaders send a MapRequest that
 * wraps a specific request object through mapApi. Each composes the reply with
 * RxSchedulers.io2main() and handles it in a BaseNetObserver bound to the caller's activity and
 * RxLifecycleManage. getProvinceList works differently: it reads cached login data or a bundled
 * asset inside a coroutine and posts its result. The city, range and detail loaders report
 * failures into the shared result LiveData.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.main.entity.map.MapAreaResponse
import com.talnelin.mdbh.main.entity.map.OrgFilterArea
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.MDBHUrl
import com.talnelin.mdbh.main.model.data.source.remote.RequestRangeDetails
import com.talnelin.mdbh.main.model.data.source.remote.ResponseStatiionDetail
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.api.IMapApi
import com.talnelin.mdbh.model.entity.ProvinceTagEntity
import com.talnelin.mdbh.model.entity.request.FilterOrgInfoRequest
import com.talnelin.mdbh.model.entity.request.GetCityRangeRequest
import com.talnelin.mdbh.model.entity.request.GetCityRequest
import com.talnelin.mdbh.model.entity.request.GetOrgInfoRequest
import com.talnelin.mdbh.model.entity.request.MapRequest
import com.talnelin.mdbh.model.entity.response.MapOrgInfo
import com.talnelin.mdbh.model.entity.response.ProvinceCityEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapVM : ViewModel() {
    /**
     * Built once when the view model is created, using the server URL as it is at that moment.
     */
    private val mapApi = MDBHApiUtil.getCommonApi(IMapApi::class.java, MDBHUrl.getServerUrl())
    val cityList = MutableLiveData<List<ProvinceCityEntity>>()
    val provinceListData = MutableLiveData<List<ProvinceTagEntity>>()
    val orgRangeData = MutableLiveData<List<MapAreaResponse.AreaData>>()
    val orgInfoData = MutableLiveData<MapOrgInfo>()
    val orgInfoData2 = MutableLiveData<ResponseStatiionDetail>()
    val filterColorData = MutableLiveData<List<OrgFilterArea>>()
    /**
     * Shared failure channel for getOrgDetail, getOrgRange and getCityList; in this class only
     * Result.failure values are ever written here.
     */
    val result = MutableLiveData<Result<String>>()

    // 维度
    private val filterDimensions = listOf("ALL", "kpi", "marketRate", "commonDelivery")

    /**
     * index picks the dimension from filterDimensions: 0 is "ALL", 1 "kpi", 2 "marketRate" and 3
     * "commonDelivery". An index outside 0..3 throws before any request is sent. isLoading is
     * passed straight to the observer.
     */
    fun filterOrgColor(provinceCode: String, cityCode: String, index: Int, activity: Activity, mRxLifecycleManage: RxLifecycleManage, isLoading: Boolean = true) {
        mapApi.filterOrgRange(MapRequest(
            logisticsInterface = FilterOrgInfoRequest(
                provincialCode = provinceCode,
                cityCode = cityCode,
                dimension = filterDimensions[index]
            )
        )).compose(RxSchedulers.io2main()).subscribe(object : BaseNetObserver<List<OrgFilterArea>>(activity, mRxLifecycleManage, isLoading) {
            override fun onHandleSuccess(t: List<OrgFilterArea>?) {
                t?.let {
                    // A null or empty list leaves filterColorData untouched and reports nothing,
                    // so the screen keeps its previous colours.
                    if(it.isEmpty()) return
                    filterColorData.value = it
                }
            }

            // Unlike the other loaders, this one sends no failure into result.
            override fun onHandleError(code: Int, message: String?) {
                super.onHandleError(code, message)
            }
        })
    }

    /**
     * Only item.orgCode is used, sent as branchCode.
     */
    fun getOrgDetail(item: RequestRangeDetails, activity: Activity, lifecycleManage: RxLifecycleManage) {
        mapApi.getOrgInfo(MapRequest(
            logisticsInterface = GetOrgInfoRequest(branchCode = item.orgCode)
        )).compose(RxSchedulers.io2main()).subscribe(object : BaseNetObserver<MapOrgInfo>(activity, lifecycleManage, true) {
            override fun onHandleSuccess(t: MapOrgInfo?) {
                t?.let {
                    orgInfoData.value = it
                } ?: run {
                    // A successful call with no body is still treated as a failure.
                    result.value = Result.failure(Exception("未查询到网点信息"))
                }
            }

            override fun onHandleError(code: Int, message: String?) {
                super.onHandleError(code, message)
                // Any server message is dropped here in favour of the fixed text, whereas
                // getOrgRange and getCityList prefer the server message.
                result.value = Result.failure(Exception("未查询到网点信息"))
            }
        })
    }

    fun getOrgRange(provinceCode: String, cityCode: String, activity: Activity, lifecycleManage: RxLifecycleManage) {
        mapApi.getAreaRange(MapRequest(
            logisticsInterface = GetCityRangeRequest(provincialCode = provinceCode, cityCode = cityCode)
        )).compose(RxSchedulers.io2main()).subscribe(object : BaseNetObserver<List<MapAreaResponse.AreaData>>(activity, lifecycleManage, true) {
            // An empty list is still published, which can clear the drawn ranges; only a null body
            // counts as a failure.
            override fun onHandleSuccess(t: List<MapAreaResponse.AreaData>?) {
                t?.let {
                    orgRangeData.value = it
                } ?: run {
                    result.value = Result.failure(Exception("未查询到网点范围"))
                }
            }

            override fun onHandleError(code: Int, message: String?) {
                super.onHandleError(code, message)
                // Uses the server message when there is one, and the fixed text otherwise.
                result.value = Result.failure(Exception(message ?: "未查询到网点范围"))
            }
        })
    }

    /**
     * Users whose userOrgType is "HEAD" get every province from provinces.json. Everyone else gets
     * their cached regionManageList. Each entry is wrapped as a ProvinceTagEntity with false.
     */
    fun getProvinceList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The safe call makes a missing cache count as non-"HEAD": null != "HEAD" is true, so
            // a null info enters this branch and exits on the next line.
            if (GlobalCache.getMdbhInfo()?.userOrgType != "HEAD") {
                if (GlobalCache.getMdbhInfo() == null) return@launch
                // A null or empty region list ends the coroutine without posting, so
                // provinceListData keeps whatever it held before.
                if (GlobalCache.getMdbhInfo().regionManageList == null || GlobalCache.getMdbhInfo().regionManageList.isEmpty()) return@launch
                provinceListData.postValue(GlobalCache.getMdbhInfo().regionManageList.map { ProvinceTagEntity(it, false) })
            } else {
                // use closes the asset stream even if parsing throws.
                MDBHApplication.getInstance().assets.open("provinces.json").use {
                    val buffer = ByteArray(it.available())
                    it.read(buffer)
                    val json = String(buffer, Charsets.UTF_8)
                    // TypeToken keeps the generic element type so Gson builds ProvincesArea
                    // objects instead of plain maps.
                    val type = object : TypeToken<List<LoginResponseDto.ProvincesArea>>() {}.type
                    val provinceList: List<LoginResponseDto.ProvincesArea> = GsonFactory.getSingletonGson().fromJson(json, type)
                    provinceListData.postValue(provinceList.map { ProvinceTagEntity(it, false) })
                }
            }
        }
    }

    fun getCityList(provinceCode: String, activity: Activity, lifecycleManage: RxLifecycleManage) {
        mapApi.getCityList(MapRequest(
            logisticsInterface = GetCityRequest(provincialCode = provinceCode)
        )).compose(RxSchedulers.io2main()).subscribe(object : BaseNetObserver<List<ProvinceCityEntity>>(activity, lifecycleManage, true) {
            override fun onHandleSuccess(t: List<ProvinceCityEntity>?) {
                t?.let {
                    // An empty list and a null body give the same failure message, and cityList is
                    // left unchanged in both cases.
                    if (it.isEmpty()) {
                        result.value = Result.failure(Exception("未查询到城市"))
                    } else {
                        cityList.value = it
                    }
                } ?: run {
                    result.value = Result.failure(Exception("未查询到城市"))
                }
            }

            override fun onHandleError(code: Int, message: String?) {
                super.onHandleError(code, message)
                result.value = Result.failure(Exception(message ?: "未查询到城市"))
            }
        })
    }
}
