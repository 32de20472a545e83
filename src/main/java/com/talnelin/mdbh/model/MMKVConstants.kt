/*
 * Exposes app settings as properties. Reads and writes of each property go through an MMKVDelegate
 * built from a storage key and a default value. The settings cover the device id, the remembered
 * scan option choices, the floating button position, the map centre and zoom, and the flags and
 * times that control prompts.
 */
package com.talnelin.mdbh.model

import com.talnelin.mdbh.main.MDBHApplication
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.MMKVDelegate
import com.talnelin.mdbh.utils.getScreenHeight
import com.talnelin.mdbh.utils.getScreenWidth

import java.util.UUID

/**
 * The delegate defaults are built when this object is first touched. At that point a fresh UUID
 * with its dashes removed is made, and the screen size is read through
 * MDBHApplication.getInstance(), so the application instance must already exist.
 */
object MMKVConstants {

    /** 设备 unique id */
    var deviceId: String by MMKVDelegate("deviceId", UUID.randomUUID().toString().replace("-", ""))


    /** 扫描 操作类型 */
    var scanOperationType: String by MMKVDelegate("scanOperationType", "\u5165\u5e93")

    /** 扫描 异常类型 */
    var scanExceptionType: String by MMKVDelegate("scanExceptionType", "\u5730\u5740\u4e0d\u8be6")

    /** 扫描 烂包报坏类型 */
    var scanBrokenOperationType: String by MMKVDelegate("scanBrokenOperationType", "\u8fdb\u6e2f\u524d\u7aef")

    /** 扫描 烂包报废类型 */
    var scanBrokenRepairType: String by MMKVDelegate("scanBrokenRepairType", "\u8f7b\u5fae\u7834\u635f")

    /** 扫描 包检 烂包报坏类型 */
    var checkInPackageScanBrokenRepairType: String by MMKVDelegate(
        "checkInPackageScanBrokenRepairType",
        "\u8f7b\u5fae\u7834\u635f"
    )

    /** 扫描 运单信息不一致时是否上报运单信息 */
    var transportExceptionType: String by MMKVDelegate("transportExceptionType", "\u5426")


    /** FloatWindow 悬浮按钮 X */
    var floatWindowX: Int by MMKVDelegate(
        "easyFloatX",
        getScreenWidth(MDBHApplication.getInstance()) - dp2px(60).toInt()
    )
    /**
     * The stored keys "easyFloatX" and "easyFloatY" differ from the property names. The default Y
     * is 65% of the screen height, cut to an Int: a 2000 px screen gives 1300.
     */
    var floatWindowY: Int by MMKVDelegate(
        "easyFloatY",
        (getScreenHeight(MDBHApplication.getInstance()) * 0.65f).toInt()
    )

    /** 地图中心点经纬度 */
    var latitude: String by MMKVDelegate("mapLatitude", "0.0")
    /**
     * Latitude and longitude are kept as strings, so callers must parse them. Both default to
     * "0.0".
     */
    var longitude: String by MMKVDelegate("mapLongitude", "0.0")

    /** 地图中心点缩放级别 */
    var centerSize: Float by MMKVDelegate("mapCenterSize", 14f)


    /** 扫描界面 显示包检提示 */
    var showPackageCheckNote: Boolean by MMKVDelegate("showPackageCheckNote", true)

    /** 显示 GPT 引导 */
    var showGptGuide: Boolean by MMKVDelegate("showGptGuide8", true)

    /** 显示 2023年总结 */
    var showYearSummaryOf2023: Boolean by MMKVDelegate("showYearSummary2023", false)
    /**
     * Empty until an address is stored.
     */
    var yearSummaryOf2023Url: String by MMKVDelegate("yearSummaryOf2023Url", "")

    /** GPT 未使用提醒弹窗显示时间 */
    var gptUnusedDialogShowTime: Long by MMKVDelegate("gptUnusedDialogShowTime", 0L)

}
