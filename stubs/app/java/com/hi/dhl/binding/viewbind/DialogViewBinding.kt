// Stands in for hi-dhl Binding's DialogViewBinding (com.hi.dhl.binding, not served by any registry
// here): a property delegate that inflates a ViewBinding class for a Dialog once, through its static
// inflate(LayoutInflater).
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import kotlin.reflect.KProperty

class DialogViewBinding<T : Any>(private val classes: Class<T>) {
    private var binding: T? = null

    operator fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        return binding ?: run {
            val inflate = classes.getMethod("inflate", LayoutInflater::class.java)
            @Suppress("UNCHECKED_CAST")
            (inflate.invoke(null, thisRef.layoutInflater) as T).also { binding = it }
        }
    }
}
