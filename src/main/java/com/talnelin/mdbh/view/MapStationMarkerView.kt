/*
 * Station marker that inflates its layout into itself; setCount shows the number as text without
 * any resizing.
 */
package com.talnelin.mdbh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.talnelin.mdbh.main.databinding.MapStationMarkerBinding

/**
 * 驿站
 */
class MapStationMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    /**
     * The inflated layout is attached as a child of this view.
     */
    private val binding = MapStationMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initView() {

    }

    init {
        initView()
    }

    fun setCount(num: Int) {
        binding.stationCount.text = num.toString()
    }

}
