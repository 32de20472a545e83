/*
 * Models a screen's state as loading, succeeded with data, or failed with a message.
 */
package com.talnelin.mdbh.core

/**
 * ui窗态
 */
interface UiState<out T> {
    object Loading : UiState<Nothing>
    data class Success<out T>(val data: T) : UiState<T>
    data class Error(val errMsg: String) : UiState<Nothing>
}
