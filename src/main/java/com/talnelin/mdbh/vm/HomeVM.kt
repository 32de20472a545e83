/*
 * Supports the home screen in three ways: building a usage page URL, fetching a pop-up config, and
 * fetching usage statistics into LiveData. The pop-up query uses the Rx pipeline with
 * BaseNetObserver. The usage query instead uses a plain Retrofit Callback and checks only the HTTP
 * status.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.BaseResponseDto
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.UsageEntity
import com.talnelin.mdbh.model.entity.request.UsageDataRequest
import com.talnelin.mdbh.model.entity.response.HomePopEntity
import com.talnelin.mdbh.util.isUat
import com.talnelin.mdbh.utils.toFormatString
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeVM : ViewModel() {

    val usageData = MutableLiveData<UsageEntity>()
    val homePopConfig = MutableLiveData<HomePopEntity>()

    /**
     * Picks the test or production host according to isUat, then appends a time parameter. The
     * time is a 14-digit year-to-second stamp taken when the method is called, so each call yields
     * a fresh URL.
     */
    fun getUsageUrl(): String {
        val app = MDBHApplication.getInstance()
        val host = if (app.isUat())
            "https://usage-test.example:48080/jscApp/#/UserInfo?target=E6AE690A0EBFD6C0&menuCode=JSCYDD_YDD_CD_FW_YHJK"
        else
            "https://usage.example:18081/jscApp/#/UserInfo?target=E6AE690A0EBFD6C0&menuCode=JSCYDD_YDD_CD_FW_YHJK"
        val time = toFormatString(System.currentTimeMillis(), "yyyyMMddHHmmss")
        return "$host&time=$time"
    }

    fun queryHomePopConfig(activity: Activity, lifecycleManage: RxLifecycleManage) {
        // An empty Any instance is sent as the request parameter, since the endpoint needs no
        // fields.
        val params = Any()
        MDBHApiUtil.getNewApi().getHomePopConfig(params).compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<HomePopEntity>(activity, lifecycleManage, false) {
                override fun onHandleSuccess(data: HomePopEntity?) {
                    // The LiveData and the saved MMKV URL are updated only when isShow is true; a
                    // null response or a false flag leaves the previous values untouched.
                    if (data?.isShow == true) {
                        MMKVConstants.yearSummaryOf2023Url = data.url
                        homePopConfig.value = data
                    }
                }

                override fun onHandleError(code: Int, msg: String?) {
                    super.onHandleError(code, msg)
                }
            })
    }

    /**
     * Retrofit on Android delivers enqueue callbacks on the main thread, which allows
     * LiveData.value to be set directly here.
     */
    fun requestUsageData() {
        MDBHApiUtil.getNewApi().getUsageData(UsageDataRequest(GlobalCache.getMdbhInfo().empNo))
            .enqueue(object : Callback<BaseResponseDto<UsageEntity>> {
                override fun onResponse(
                    call: Call<BaseResponseDto<UsageEntity>>,
                    response: Response<BaseResponseDto<UsageEntity>>
                ) {
                    // Only an HTTP-level success is checked; a successful response with a null
                    // body or null data still posts null to usageData.
                    if (response.isSuccessful) {
                        usageData.value = response.body()?.data
                    }
                }

                override fun onFailure(call: Call<BaseResponseDto<UsageEntity>>, t: Throwable) {
                }

            })
    }
}
