package com.talnelin.mdbh.core

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(value: Event<out T>) {
        // A LiveData re-delivers its last value on resubscribe; consuming it here keeps an old
        // event from running the callback again.
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
