/*
 * Holds the GPT address and the real-time data permission as process-wide values, empty and false
 * until something sets them.
 */
package com.talnelin.mdbh.model

object JscConstants {

    /** gpt 网址 */
    var gptUrl: String = ""

    /** 实时数据权限 */
    var realTimeDataPermission: Boolean = false
}
