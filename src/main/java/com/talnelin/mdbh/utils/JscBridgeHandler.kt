/*
 * Turns a JSON message from the web page into a screen launch. The string is parsed and its
 * pageType picks one branch. In that branch the optional params field is read, either by Gson into
 * an entity or by JSONObject for a single value, and attached to the Intent. Screens whose answer
 * the page needs are started for a result under request codes 10, 11 or 12, so the calling
 * activity's onActivityResult must tell them apart; the two map screens are started plainly. An
 * unknown pageType does nothing, and any parse or launch exception is only printed.
 */
package com.talnelin.mdbh.utils

import android.app.Activity
import android.content.Intent
import com.hjq.gson.factory.GsonFactory
import com.talnelin.mdbh.main.util.LogUtils
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.model.entity.StationBindH5Params
import com.talnelin.mdbh.model.entity.YtoLatLng
import com.talnelin.mdbh.model.h5.DeviceRepairParams
import com.talnelin.mdbh.ui.CenterDeviceScanActivity
import com.talnelin.mdbh.ui.CheckInPackageActivity
import com.talnelin.mdbh.ui.ExceptionBrokenActivity
import com.talnelin.mdbh.ui.RepairDeviceScanActivity
import com.talnelin.mdbh.ui.StationPositionBindingActivity
import com.talnelin.mdbh.ui.map.DeliveryMapActivity
import com.talnelin.mdbh.ui.map.PackageCheckActivity
import com.talnelin.mdbh.ui.map.YiStationMapActivity
import es.dmoral.toasty.Toasty
import org.json.JSONObject

/**
 * 和JSC交互
 */
fun Activity.handleJumpAppUrl(data: String) {
    LogUtils.e("jumpAppUrl: $data")
    try {
        // Malformed input throws here and ends in the catch below, so nothing is launched.
        val jsonObject = JSONObject(data)
        with(jsonObject) {
            when (optString("pageType")) {
                "staffBind" -> {
                    // When params is absent, optString yields an empty string, Gson then returns
                    // null and the run block is skipped, so no screen opens.
                    val params = GsonFactory.getSingletonGson().fromJson(optString("params"), StationBindH5Params::class.java)
                    params?.run {
                        val intent = Intent(this@handleJumpAppUrl, StationPositionBindingActivity::class.java).apply {
                            putExtra("params", this@run)
                        }
                        startActivityForResult(intent, 10)
                    }
                }
                "jsc_exception_scan" -> {
                    // Same screen as the next branch; only scan_type differs, 1 here and 2 there.
                    val intent = Intent(this@handleJumpAppUrl, ExceptionBrokenActivity::class.java).apply {
                        putExtra("scan_type", 1)
                    }
                    startActivityForResult(intent, 10)
                }
                "jsc_broken_scan" -> {
                    val intent = Intent(this@handleJumpAppUrl, ExceptionBrokenActivity::class.java).apply {
                        putExtra("scan_type", 2)
                    }
                    startActivityForResult(intent, 10)
                }
                "jsc_station_map" -> {
                    val params = GsonFactory.getSingletonGson().fromJson(optString("params"), YtoLatLng::class.java)
                    val intent = Intent(this@handleJumpAppUrl, YiStationMapActivity::class.java).apply {
                        // Without params the map still opens, just with no location extra.
                        if (params != null) putExtra("location", params)
                    }
                    startActivityForResult(intent, 12)
                }
                "jsc_scan_deviceOrderNo" -> {
                    val params = GsonFactory.getSingletonGson().fromJson(optString("params"), DeviceRepairParams::class.java)
                    params?.run {
                        // Scene 3 goes to the center scan screen and any other value goes to the
                        // repair scan screen; both share request code 11.
                        if (scanScene == 3) {
                            val intent = Intent(this@handleJumpAppUrl, CenterDeviceScanActivity::class.java).apply {
                                putExtra("params", this@run)
                            }
                            startActivityForResult(intent, 11)
                        } else {
                            val intent = Intent(this@handleJumpAppUrl, RepairDeviceScanActivity::class.java).apply {
                                putExtra("params", this@run)
                            }
                            startActivityForResult(intent, 11)
                        }
                    }
                }
                "jsc_scan_heapDeliveryPoint" -> {
                    val params = GsonFactory.getSingletonGson().fromJson(optString("params"), DeliveryMapParams::class.java)
                    params?.run {
                        // Guard: the third code and the org code must be non-empty, and userCode
                        // must be non-empty with each entry non-empty, so a userCode holding one
                        // empty entry fails. The return inside the inline run leaves
                        // handleJumpAppUrl itself.
                        if (thirdCode.isNullOrEmpty() || userCode.isNullOrEmpty() || !userCode.all { it.isNotEmpty() } || userOrgCode.isNullOrEmpty()) {
                            Toasty.normal(this@handleJumpAppUrl, "该三段码未绑定工号，暂时无法查看").show()
                            return
                        }
                        val intent = Intent(this@handleJumpAppUrl, PackageCheckActivity::class.java).apply {
                            putExtra("params", this@run)
                        }
                        startActivity(intent)
                    }
                }
                "jsc_map_deliveryTrack" -> {// 地图配送轨迹
                    val params = GsonFactory.getSingletonGson().fromJson(optString("params"), DeliveryMapParams::class.java)
                    params?.run {
                        // Same guard as the heap delivery branch; only the target screen differs.
                        if (thirdCode.isNullOrEmpty() || userCode.isNullOrEmpty() || !userCode.all { it.isNotEmpty() } || userOrgCode.isNullOrEmpty()) {
                            Toasty.normal(this@handleJumpAppUrl, "该三段码未绑定工号，暂时无法查看").show()
                            return
                        }
                        val intent = Intent(this@handleJumpAppUrl, DeliveryMapActivity::class.java).apply {
                            putExtra("params", this@run)
                        }
                        startActivity(intent)
                    }
                }
                "jsc_fullbagCheck_scan" -> {
                    // Here params is required: a missing field gives an empty string, which
                    // JSONObject rejects, so the catch swallows it; a missing scanType defaults to
                    // 1.
                    val scanType = JSONObject(optString("params")).optInt("scanType", 1)
                    val intent = Intent(this@handleJumpAppUrl, CheckInPackageActivity::class.java).apply {
                        putExtra("scan_type", scanType)
                    }
                    startActivityForResult(intent, 10)
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}
