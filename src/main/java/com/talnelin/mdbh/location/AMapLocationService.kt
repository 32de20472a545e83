/*
 * Wraps an AMap location client as a lifecycle observer that delivers one high-accuracy location
 * fix per start to a callback. The client is built lazily, on create or on the first startLocation
 * call, and is torn down on destroy together with the callback. Failed fixes are only logged and
 * never reach the callback.
 */
package com.talnelin.mdbh.location

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.talnelin.mdbh.main.MDBHApplication

class AMapLocationService(
    var callback: ((location: AMapLocation) -> Unit)? = null,
    ): DefaultLifecycleObserver {

    private var locationClient: AMapLocationClient? = null

    private fun initLocationClient(){
        // 初始化
        if (locationClient == null) {
            locationClient = AMapLocationClient(MDBHApplication.getInstance()).apply {
                val option = AMapLocationClientOption()
                option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // One-shot mode means each startLocation call yields at most one fix, so a fresh
                // fix needs another call.
                option.isOnceLocation = true
                setLocationOption(option)
                setLocationListener { location ->
                    // 判断每次连续定位是否成功
                    if (location != null) {
                        // An error code of 0 means success; any other code is logged and dropped,
                        // so the callback never sees a failed fix.
                        if (location.errorCode == 0) {
                            Log.e("AMap", "location success: ${location.locationType} ${location.latitude} ${location.longitude}")
                            callback?.invoke(location)
                        } else {
                            Log.e("AMap", "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns false when no client exists yet or after onDestroy has cleared it.
     */
    fun isStarted(): Boolean =
        locationClient?.isStarted?: false

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        initLocationClient()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 销毁
        locationClient?.stopLocation()
        // Clearing the client lets a later startLocation build a new one, and clearing the
        // callback drops the reference held since construction.
        locationClient = null
        callback = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    fun startLocation(){
        if(locationClient == null){
            initLocationClient()
        }
        locationClient?.startLocation()
    }


    fun stop() =
        locationClient?.stopLocation()
}
