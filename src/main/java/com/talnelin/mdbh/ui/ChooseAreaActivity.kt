/*
 * Lets the user pick a province from a four-column grid and then a city from a dialog, and hands
 * the choice back to the calling activity as a result. initData asks MapVM for the province list,
 * and observe fills the adapter when that list arrives. Tapping a province stores its code and
 * entity and requests that province's cities. When the cities arrive, a ChooseAreaDialog is shown.
 * Picking a city there sets RESULT_OK with "city" and "provinceCode" extras and finishes the
 * activity, while a failed query shows an error toast.
 */
package com.talnelin.mdbh.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talnelin.mdbh.adapter.ChooseAreaAdapter
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.databinding.ActivityChooseProvinceAreaBinding
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache
import com.talnelin.mdbh.model.entity.ProvinceTagEntity
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.view.dialog.ChooseAreaDialog
import com.talnelin.mdbh.view.itemPadding
import com.talnelin.mdbh.vm.MapVM
import es.dmoral.toasty.Toasty

class ChooseAreaActivity : BaseKotlinActivity() {
    private lateinit var binding: ActivityChooseProvinceAreaBinding

    private val mapVM by viewModels<MapVM>()
    /**
     * Set when a province is tapped and read when the result intent is built, so it always matches
     * the province whose cities the dialog shows.
     */
    var provinceCode = ""
    private var provinceTagEntity: ProvinceTagEntity? = null
    private var chooseAreaDialog: ChooseAreaDialog? = null
    private val areaAdapter by lazy {
        ChooseAreaAdapter()
    }

    /**
     * Assigns the lateinit binding while inflating, so this must run before initView or any other
     * use of binding.
     */
    override fun getLayoutView() = ActivityChooseProvinceAreaBinding.inflate(layoutInflater).run {
        binding = this
        root
    }

    override fun initData() {
        mapVM.getProvinceList()
    }

    override fun observe() {
        super.observe()
        mapVM.apply {
            provinceListData.observe(this@ChooseAreaActivity) {
                // A null or empty list is ignored, so the grid keeps whatever data it already had.
                if (!it.isNullOrEmpty()) {
                    areaAdapter.setNewData(it.toMutableList())
                }
            }
            cityList.observe(this@ChooseAreaActivity) {
                // Each cityList emission builds a fresh dialog and overwrites the previous
                // reference instead of reusing it.
                chooseAreaDialog = ChooseAreaDialog(this@ChooseAreaActivity).apply {
                    // provinceTagEntity is set in the tap listener before getCityList is called,
                    // so here it normally holds the tapped province.
                    provinceTagEntity?.let { setArea(it) }
                    selectListener = { city ->
                        val intent = Intent()
                        intent.putExtra("city", city)
                        intent.putExtra("provinceCode", provinceCode)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    setCityList(it)
                }
                chooseAreaDialog?.show()
            }
            result.observe(this@ChooseAreaActivity) {
                it.onSuccess {
                }.onFailure { e ->
                    Toasty.error(this@ChooseAreaActivity, e.message ?: "未查询到城市").show()
                }
            }

        }
    }

    override fun initView() {
        binding.titleLayout.run {
            titleTv.text = "省区选择"
            ivBack.setOnClickListener { onBackPressed() }
        }
        // A "HEAD" org type shows a nationwide label, and any other type shows the user's own org
        // name from the cache.
        binding.provinceName.text =  if(GlobalCache.getMdbhInfo().userOrgType == "HEAD")   "全国" else GlobalCache.getMdbhInfo().myOrgName

        initRv()
    }

    private fun initRv() {
        areaAdapter.changeListener = {
            provinceCode = it.provinceArea.code
            provinceTagEntity = it
            mapVM.getCityList(it.provinceArea.code, this, mRxLifecycleManage)
        }
        binding.labelRv.run {
            itemPadding(dp2px(6).toInt(), dp2px(5).toInt())
            layoutManager = GridLayoutManager(this@ChooseAreaActivity, 4)
            adapter = areaAdapter
        }
    }
}
