/*
 * Fetches one successful device location through the AMap SDK and hands it to callback. Each call
 * builds its own client on the application context, set to high accuracy and continuous mode. The
 * listener stops and destroys that client after the first fix with error code 0, so continuous
 * mode only matters while fixes fail, and resultCallback may fire once per failed attempt.
 */
package com.talnelin.mdbh.utils

import android.util.Log
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.talnelin.mdbh.main.MDBHApplication

object LocationUtil {

    fun startLocation(callback: (AMapLocation) -> Unit, resultCallback: ((Int, String) -> Unit)? = null) {

        val mLocationClient: AMapLocationClient = AMapLocationClient(MDBHApplication.getInstance())

        Log.e("AMap", "startLocation: ${mLocationClient.version}")

        val option = AMapLocationClientOption()

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy

        //设置是否只定位一次
        option.isOnceLocation = false

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(option)
        //声明定位回调监听器
        mLocationClient.setLocationListener { location ->
            if (location != null) {

                if (location.errorCode == 0) {
                    Log.e("AMap", "location success: ${location.locationType} ${location.latitude} ${location.longitude}")

                    callback(location)

                    mLocationClient.stopLocation()
                    mLocationClient.onDestroy()

                } else {
                    // The client is not stopped on failure, so attempts continue and this may fire
                    // repeatedly.
                    resultCallback?.invoke(location.errorCode, location.errorInfo)

                    Log.e("AMap", "location Error, ErrCode:" + location.errorCode + ", errInfo:" + location.errorInfo)
                }
            }
        }

        //启动定位
        mLocationClient.startLocation()
    }
}
