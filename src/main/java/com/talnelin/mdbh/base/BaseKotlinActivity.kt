/*
 * Base activity whose onCreate runs initView, initData and then observe, in that order. It also
 * listens to the view models passed to bindVM. An error state from a view model plays a failure
 * sound and shows an error toast. A backEvent from a view model is handled like a back press.
 */
package com.talnelin.mdbh.base

import android.os.Bundle
import com.talnelin.mdbh.core.EventObserver
import com.talnelin.mdbh.core.UiState
import com.talnelin.mdbh.main.view.BaseAppCompatActivity
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.vm.BaseVM
import es.dmoral.toasty.Toasty

abstract class BaseKotlinActivity : BaseAppCompatActivity() {

    open fun getTag() = javaClass.simpleName

    private var vmList = mutableListOf<BaseVM>()

    override fun getResLayoutId() = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
        initData()
        observe()

    }

    abstract fun initData()

    abstract fun initView()

    open fun observe() {

    }

    /**
     * bindVM takes any number of view models, adds them to vmList, and then attaches observers to
     * every entry in the list, with this activity as the lifecycle owner.
     */
    fun bindVM(vararg vm: BaseVM) {
        vm.forEach {
            vmList.add(it)
        }
        observeVmList()
    }

    private fun observeVmList() {
        vmList.forEach { vm ->
            vm.uiStateEvent.observe(this, EventObserver {
                // Only Error states lead to feedback here. Loading and Success are not acted on.
                when (it) {
                    is UiState.Loading -> {

                    }
                    is UiState.Success -> {

                    }
                    is UiState.Error -> {
                        showErrorMessage(it.errMsg)
                    }
                }
            })
            vm.backEvent.observe(this, EventObserver {
                onBackPressed()
            })
        }


    }

    /**
     * Subclasses can override this. By default it plays the device fail sound and then shows a
     * Toasty error toast.
     */
    open fun showErrorMessage(msg: String) {
        DeviceSoundUtil.getInstance().fail()

        Toasty.error(
            this@BaseKotlinActivity,
            msg
        ).show()
    }

    /**
     * The success version: it plays the success sound and shows a Toasty success toast.
     */
    open fun showSuccessMessage(msg: String) {
        DeviceSoundUtil.getInstance().success()

        Toasty.success(
            this@BaseKotlinActivity,
            msg
        ).show()
    }
}
