/*
 * A ViewModel that checks whether location services are on and reports the result through
 * LiveData.
 */
package com.talnelin.mdbh.vm

import androidx.lifecycle.MutableLiveData
import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.utils.isGpsEnabled

/**
 * 驿站定位：定位服务开关检查
 */
class YiStationVM : BaseVM() {

    val gpsCheckResult = MutableLiveData<Boolean>()

    fun checkGps() {
        // Only a disabled GPS posts a value (false); when GPS is on, nothing is posted, so
        // observers hear nothing.
        if (!MDBHApplication.getInstance().isGpsEnabled()) {
            gpsCheckResult.value = false
        }
    }
}
