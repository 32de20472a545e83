/*
 * Function object returning the wrapped activity's ViewModelStore each time it is invoked.
 */
package com.talnelin.mdbh.ui.map

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
