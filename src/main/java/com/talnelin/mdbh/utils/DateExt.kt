/*
 * Compares timestamps against local midnight of the current day and formats milliseconds as text.
 */
package com.talnelin.mdbh.utils

import android.text.format.DateFormat

import java.util.Calendar

private fun getTodayTime(): Long {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.getTimeInMillis()
}

fun isToday(time: Long): Boolean {
    return time > getTodayTime()
}

fun isLastDay(time: Long): Boolean {
    val day = 24 * 60 * 60 * 1000L
    // Counts anything after yesterday's midnight, so times from today also return true;
    // isTheDayBeforeYesterday likewise reaches back two days.
    return time > getTodayTime() - day
}

fun isTheDayBeforeYesterday(time: Long): Boolean {
    val day = 24 * 60 * 60 * 1000L
    return time > getTodayTime() - day * 2
}

fun toFormatString(time: Long, format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return DateFormat.format(format, time).toString()
}
