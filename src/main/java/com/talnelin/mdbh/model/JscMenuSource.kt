/*
 * Keeps six menu entries as single shared instances. Each entry has a fixed title and a location
 * that starts empty and can be changed. clear resets every location but leaves the titles as they
 * are.
 */
package com.talnelin.mdbh.model

import com.talnelin.mdbh.model.entity.JscMenuEntity

object JscMenuSource {

    /**圆通日历*/
    val ytoCalendarMenu: JscMenuEntity = JscMenuEntity("\u5706\u901a\u65e5\u5386", "")

    /**圆助手*/
    val ytoHelperMenu: JscMenuEntity = JscMenuEntity("\u5706\u52a9\u624b", "")

    /**我的任务*/
    val ytoTaskMenu: JscMenuEntity = JscMenuEntity("\u6211\u7684\u4efb\u52a1", "")

    /**IT 支持*/
    val ytoFeedbackMenu: JscMenuEntity = JscMenuEntity("IT\u652f\u6301", "")

    /**安全举报*/
    val ytoSafeMenu: JscMenuEntity = JscMenuEntity("\u5b89\u5168\u4e3e\u62a5", "")

    /**员工之声*/
    val ytoVoiceMenu: JscMenuEntity = JscMenuEntity("\u5458\u5de5\u4e4b\u58f0", "")

    /**
     * All holders share these same instances, so this reset is seen everywhere at once. Locations
     * assigned before the call are lost.
     */
    fun clear() {
        ytoCalendarMenu.location = ""
        ytoHelperMenu.location = ""
        ytoTaskMenu.location = ""
        ytoFeedbackMenu.location = ""
        ytoSafeMenu.location = ""
        ytoVoiceMenu.location = ""
    }
}
