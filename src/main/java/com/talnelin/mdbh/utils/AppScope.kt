/*
 * Holds one app-wide coroutine scope. Its SupervisorJob keeps a failed child from cancelling its
 * siblings, and its handler only logs the message of an uncaught exception instead of letting it
 * crash the app.
 */
package com.talnelin.mdbh.utils

import android.util.Log

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object AppScope {

    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("appScope", "coroutineExceptionHandler: ${exception.message}")
            }
        }

    val appScope: CoroutineScope

    init {
        appScope = CoroutineScope(SupervisorJob() + coroutineExceptionHandler)
    }

}
