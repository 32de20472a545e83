/*
 * Bottom sheet that lets the user pick one city for an area from a number picker. The caller sets
 * the area label with setArea and fills the choices with setCityList. Confirm hands the chosen
 * city to selectListener and closes the sheet.
 */
package com.talnelin.mdbh.view.dialog

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talnelin.mdbh.main.databinding.DialogChooseAreaBinding
import com.talnelin.mdbh.model.entity.ProvinceTagEntity
import com.talnelin.mdbh.model.entity.response.ProvinceCityEntity

class ChooseAreaDialog(context: Context) : BottomSheetDialog(context) {
    private val binding = DialogChooseAreaBinding.inflate(layoutInflater)
    /**
     * Kept in the same order as the picker's displayed names, so the picker's value doubles as an
     * index here.
     */
    private val cityData = mutableListOf<ProvinceCityEntity>()
    /**
     * When no listener is set, confirm only closes the sheet.
     */
    var selectListener: ((ProvinceCityEntity) -> Unit)? = null

    init {
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.cancelBt.setOnClickListener { dismiss() }
        binding.confirmBt.setOnClickListener {
            // The picker value is used directly as the list index. Picking the third name, value
            // 2, returns cityData[2].
            selectListener?.invoke(cityData[binding.pickerView.value])
            dismiss()
        }
    }

    fun setArea(area: ProvinceTagEntity) {
        binding.areaName.text = area.provinceArea.name
    }

    fun setCityList(cityList: List<ProvinceCityEntity>) {
        // The old entries are replaced rather than appended, so list and picker stay aligned.
        cityData.clear()
        cityData.addAll(cityList)
        // Names are mapped in list order and index 0 is preselected, so confirming without
        // scrolling returns the first city.
        binding.pickerView.setDisplayedValuesAndPickedIndex(cityList.map { it.name }.toTypedArray(), 0, true)
    }
}
