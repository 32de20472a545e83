/*
 * Base fragment built from the layout id passed to its constructor. In onViewCreated it runs
 * initView and initListener. By default it also runs startObserve and initData there. When
 * lazyLoad returns true, those two run on the first onResume instead.
 */
package com.talnelin.mdbh.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

abstract class BaseKotlinFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    /**
     * Reset in onDestroyView, so a recreated view loads again on the next resume.
     */
    private var isLoaded = false

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        // Example: when lazyLoad is false, the data loads here, and onResume only sets isLoaded.
        if (!lazyLoad()) {
            startObserve()
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            if (lazyLoad()) {
                startObserve()
                initData()
            }
            isLoaded = true
        }
    }


    abstract fun initView()

    abstract fun initData()

    open fun initListener() {

    }

    open fun lazyLoad() = false

    /**
     * 观察 liveData 或 flow
     */
    open fun startObserve() {

    }
}
