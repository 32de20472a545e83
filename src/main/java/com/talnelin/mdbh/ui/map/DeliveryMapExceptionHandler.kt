/*
 * Coroutine exception handler that prints the stack trace of each uncaught exception reaching it,
 * with no recovery, rethrow or message to the user.
 */
package com.talnelin.mdbh.ui.map

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class DeliveryMapExceptionHandler : CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
