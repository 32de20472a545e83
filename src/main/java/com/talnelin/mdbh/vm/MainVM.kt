/*
 * Fetches the pop-up dialogs configured for the cached employee number and publishes only those
 * that should appear now. A null or empty response leaves dialogList unchanged. A non-empty
 * response always replaces it, even with an empty list if every entry is filtered out.
 */
package com.talnelin.mdbh.vm

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers
import com.talnelin.mdbh.main.view.RxLifecycleManage
import com.talnelin.mdbh.model.JscConstants
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.request.QueryDialogRequest
import com.talnelin.mdbh.model.entity.response.QueryDialogResponse
import com.talnelin.mdbh.utils.isToday

class MainVM : ViewModel() {
    val dialogList = MutableLiveData<List<QueryDialogResponse>>()

    fun queryDialogs(activity: Activity, lifecycleManage: RxLifecycleManage) {
        MDBHApiUtil.getNewApi().queryDialogs(QueryDialogRequest(GlobalCache.getMdbhInfo().empNo))
            .compose(RxSchedulers.io2main())
            .subscribe(object : BaseNetObserver<List<QueryDialogResponse>>(activity, lifecycleManage, false) {
                override fun onHandleSuccess(data: List<QueryDialogResponse>?) {
                    if (!data.isNullOrEmpty()) {
                        val show = mutableListOf<QueryDialogResponse>()
                        data.forEach {
                            // 根据isShow字段判断如果为false则不展示，只有展示的才需要处理，
                            if (it.isShow) {
                                // A GPT session dialog needs two extra conditions: it must not
                                // have been shown today according to the stored show time, and a
                                // GPT URL must be configured. Every other dialog type with isShow
                                // set is kept as is.
                                if (it.dialogType == "gpt_sess_record") {
                                    // 当天未展示过且已配置GPT地址时才展示
                                    if (!isToday(MMKVConstants.gptUnusedDialogShowTime) && JscConstants.gptUrl.isNotEmpty()) {
                                        show.add(it)
                                    }
                                } else {
                                    show.add(it)
                                }
                            }
                        }
                        dialogList.value = show
                    }
                }
            })
    }
}
