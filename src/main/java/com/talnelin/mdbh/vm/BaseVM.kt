/*
 * Base ViewModel that exposes one-shot UI-state and back events as LiveData. Its helper collects a
 * flow in viewModelScope, passes each value to onSuccess, and reports failures.
 */
package com.talnelin.mdbh.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talnelin.mdbh.core.Event
import com.talnelin.mdbh.core.UiState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

open class BaseVM : ViewModel() {
    val uiStateEvent = MutableLiveData<Event<UiState<Any>>>()
    val backEvent = MutableLiveData<Event<Boolean>>()

    fun <T> handleBusiness(
        flow: Flow<T>,
        onSuccess: suspend (data: T) -> Unit = {},
        onError: suspend (e: Throwable) -> Unit = {}
    ) {
        // The upstream flow runs on IO. onEach and catch run in viewModelScope's main dispatcher,
        // so setting LiveData values there is allowed.
        flow.flowOn(Dispatchers.IO)
            .flowOn(Dispatchers.Main)
            .onEach {
                onSuccess(it)
            }
            .onCompletion { }
            .catch {
                // catch also sees exceptions thrown by onSuccess, because onEach is upstream of
                // it; collection stops after an error.
                uiStateEvent.value = Event(UiState.Error(it.message ?: "未知异常"))
                onError(it)
            }
            .launchIn(viewModelScope)
    }
}
