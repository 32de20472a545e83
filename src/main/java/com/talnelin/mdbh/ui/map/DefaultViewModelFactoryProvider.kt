/*
 * Returns the wrapped activity's default ViewModel factory each time it is invoked, so the
 * activity can be passed as a factory supplier.
 */
package com.talnelin.mdbh.ui.map

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
