package com.talnelin.mdbh.model

/**
 * Codes must not collide with Activity.RESULT_OK or RESULT_CANCELED.
 */
object WebViewResultCode {

    /** 通知 webview 刷新页面 */
    const val REFRESH_PAGE = 10

    /** 扫描设备报修结果 */
    const val SCAN_DEVICE_REPAIR = 11

    /** 变更站点位置 */
    const val CHANGE_STATION_LOCATION = 12
}
