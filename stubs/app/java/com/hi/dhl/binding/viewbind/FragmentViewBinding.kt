// Stands in for hi-dhl Binding's FragmentViewBinding (com.hi.dhl.binding, not served by any
// registry here): a property delegate that binds a ViewBinding class to the fragment's view through
// its static bind(View), once per view; the binding is dropped when the view is destroyed.
package com.hi.dhl.binding.viewbind

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlin.reflect.KProperty

class FragmentViewBinding<T : Any>(private val classes: Class<T>, fragment: Fragment) {
    private var binding: T? = null

    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    binding = null
                }
            })
        }
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            val bind = classes.getMethod("bind", View::class.java)
            @Suppress("UNCHECKED_CAST")
            (bind.invoke(null, thisRef.requireView()) as T).also { binding = it }
        }
    }
}
