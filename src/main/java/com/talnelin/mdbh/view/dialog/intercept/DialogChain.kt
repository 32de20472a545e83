/*
 * Runs dialog interceptors one at a time. Each call to process hands the chain to the next
 * interceptor, which moves on by calling process again; ChainDialog does this on dismiss. The
 * Builder collects interceptors, skipping duplicates, along with the activity or fragment the
 * chain is attached to.
 */
package com.talnelin.mdbh.view.dialog.intercept

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DialogChain private constructor(
    val activity: FragmentActivity? = null,
    val fragment: Fragment? = null,
    private var interceptors: MutableList<DialogInterceptor>?
) {

    /**
     * Position of the next interceptor to run; it only grows.
     */
    private var index: Int = 0

    private fun clearAllInterceptors() {
        interceptors?.clear()
        interceptors = null
    }

    val isEnd: Boolean
        get() = interceptors.isNullOrEmpty()

    /**
     * 依次交给下一个拦截器处理，全部处理完后清空拦截器
     */
    fun process() {
        val list = interceptors ?: return
        // With 2 interceptors, calls at index 0 and 1 run them. The third call sees index 2 ==
        // size and clears the list, after which isEnd is true and process returns at once.
        if (index in list.indices) {
            list[index++].intercept(this)
        } else if (index == list.size) {
            clearAllInterceptors()
        }
    }

    companion object {
        @JvmStatic
        fun create(initialCapacity: Int = 0): Builder {
            return Builder(initialCapacity)
        }
    }

    open class Builder(private val initialCapacity: Int = 0) {

        private var activity: FragmentActivity? = null

        private var fragment: Fragment? = null

        private val interceptors: ArrayList<DialogInterceptor> by lazy(LazyThreadSafetyMode.NONE) {
            ArrayList(initialCapacity)
        }

        fun addInterceptor(interceptor: DialogInterceptor): Builder {
            // contains compares with equals, so an interceptor added twice runs only once.
            if (!interceptors.contains(interceptor)) {
                interceptors.add(interceptor)
            }
            return this
        }

        fun attach(activity: FragmentActivity): Builder {
            this.activity = activity
            return this
        }

        fun attach(fragment: Fragment): Builder {
            this.fragment = fragment
            return this
        }

        fun build(): DialogChain {
            return DialogChain(
                activity,
                fragment,
                interceptors
            )
        }
    }
}
