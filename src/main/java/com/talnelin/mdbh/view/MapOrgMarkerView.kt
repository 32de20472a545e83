/*
 * Map marker that shows a count and shrinks the label text when the number has more than three
 * characters.
 */
package com.talnelin.mdbh.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.talnelin.mdbh.main.databinding.MapOrgMarkerBinding

class MapOrgMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    private val binding = MapOrgMarkerBinding.inflate(LayoutInflater.from(context), this, true)

    private fun initView() {

    }

    init {
        initView()
    }

    fun setCount(num: Int) {
        binding.run {
            // 999 gets size 12 with top padding 22, and 1000 gets size 8 with top padding 30; the
            // minus sign counts, so -12 is short and -123 is long.
            if (num.toString().length <= 3) {
                tvMark.textSize = 12f
                tvMark.setPadding(0, 22, 0, 8)
            } else {
                tvMark.textSize = 8f
                tvMark.setPadding(0, 30, 0, 8)
            }
            tvMark.text = num.toString()
        }
    }
}
