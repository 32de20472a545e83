/*
 * Bottom panel that shows one outlet on the map and is filled in two steps. setOrgInfo writes
 * score and fee figures, and setOrgInfo2 writes name, address and favourite state and keeps the
 * detail object that the buttons read. The buttons pass that data to the bound activity to open a
 * web detail page, favourite the outlet, report a correction, search nearby or navigate. The last
 * three then hide the panel. bindActivity must be called before any button is tapped, and
 * clearInfo resets the texts and drops the stored detail.
 */
package com.talnelin.mdbh.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ViewOrgInfoBinding
import com.talnelin.mdbh.main.model.data.source.remote.ResponseStatiionDetail
import com.talnelin.mdbh.main.view.AMapLocationCenterActivity
import com.talnelin.mdbh.main.view.WebviewActivity
import com.talnelin.mdbh.model.entity.response.MapOrgInfo
import com.talnelin.mdbh.util.isUat

class OrgInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): RelativeLayout(context, attrs, defStyle) {

    /**
     * Being lateinit, this throws UninitializedPropertyAccessException if a button is tapped
     * before bindActivity.
     */
    private lateinit var activity: AMapLocationCenterActivity

    private var orgInfo: MapOrgInfo? = null

    private val binding = ViewOrgInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set by setOrgInfo2 and read by every click handler; while it is null, handlers send empty
     * strings, false, or 0.0 coordinates.
     */
    private var orgInfo2: ResponseStatiionDetail? = null

    /**
     * 隐藏
     */
    private fun hideView() {
        // The slide-out animation is attached to the view before it is hidden.
        animation = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out)
        visibility = View.GONE
    }

    private fun initView() {
        binding.run {
            orgInfoH5.setOnClickListener {
                // The environment check only chooses the host; both choices end in the same detail
                // path.
                val url = if (activity.isUat()) {
                    "http://10.130.36.213:8088/branchBaseDetail"
                } else {
                    "https://mobile.example:40280/branchBaseDetail"
                }
                val intent = Intent(activity, WebviewActivity::class.java).apply {
                    // Values go into the query as they are: orgCode A01 and orgName X give
                    // "?orgCode=A01&orgName=X", and with no detail both are empty.
                    putExtra("URL", url + "?orgCode=${orgInfo2?.orgCode ?: ""}&orgName=${orgInfo2?.orgName ?: ""}")
                }
                activity.startActivity(intent)
            }
            cbLike.setOnClickListener {
                // 收藏
                activity.like(orgInfo2, cbLike, orgInfo2?.isCollect ?: false)
            }
            cbCorrection.setOnClickListener {
                // 纠错
                activity.Correction(orgInfo2?.orgCode ?: "")
                hideView()
            }
            cbNearby.setOnClickListener {
                // 搜索附近
                activity.searchNearby(orgInfo2?.orgType ?: "", orgInfo2?.orgCity ?: "", orgInfo2?.location?.lon ?: 0.0, orgInfo2?.location?.lat ?: 0.0)
                hideView()
            }
            navigation.setOnClickListener {
                // 导航至此
                activity.navigation(orgInfo2?.location?.lat ?: 0.0, orgInfo2?.location?.lon ?: 0.0, orgInfo2?.orgName ?: "")
                hideView()
            }
        }
    }

    init {
        initView()
    }

    /**
     * Must run before any click on the panel, since every handler calls the activity.
     */
    fun bindActivity(activity: AMapLocationCenterActivity) {
        this.activity = activity
    }

    /**
     * Resets the panel to the state it has before any outlet is shown: all three labels are hidden
     * and the checkbox reads as not collected.
     */
    fun clearInfo() {
        binding.run {
            this@OrgInfoView.orgInfo = null
            kpiTv.text = ""
            countTv.text = ""
            percentTv.text = ""
            earningTv.text = ""
            handonFeeTv.text = ""
            payFeeTv.text = ""
            label1.text = ""
            label1.visibility = View.GONE
            label2.text = ""
            label2.visibility = View.GONE
            label3.text = ""
            label3.visibility = View.GONE
            // After clearing, taps before the next setOrgInfo2 send empty values and zero
            // coordinates.
            orgInfo2 = null
            orgNameTv.text = ""
            orgAddress.text = ""
            cbLike.isChecked = false
            cbLike.text = "收藏"
        }
    }

    /**
     * 先设置离散分信息
     */
    fun setOrgInfo(orgInfo: MapOrgInfo) {
        binding.run {
            kpiTv.text = orgInfo.kpi
            // collectNum 12 and dispatchNum 30 show as "12/30".
            countTv.text = String.format("%s/%s", orgInfo.collectNum, orgInfo.dispatchNum)
            percentTv.text = orgInfo.marketRate
            earningTv.text = orgInfo.profitContribute
            handonFeeTv.text = orgInfo.avgDispatchFee
            payFeeTv.text = orgInfo.payDispatchFee
            label1.text = orgInfo.commonDelivery
            // Each label is shown only when its text is non-empty, so an outlet with no tags shows
            // none of them.
            label1.visibility = if (orgInfo.commonDelivery.isNotEmpty()) View.VISIBLE else View.GONE
            label2.text = orgInfo.automation
            label2.visibility = if (orgInfo.automation.isNotEmpty()) View.VISIBLE else View.GONE
            label3.text = orgInfo.cityCenter
            label3.visibility = if (orgInfo.cityCenter.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    /**
     * 再设置根据名称搜索出的网点信息
     */
    fun setOrgInfo2(orgInfo: ResponseStatiionDetail) {
        binding.run {
            this@OrgInfoView.orgInfo2 = orgInfo
            // Name and code are placed on two lines.
            orgNameTv.text = String.format("%s\n%s", orgInfo.orgName, orgInfo.orgCode)
            orgAddress.text = String.format("%s %s", orgInfo.distance, orgInfo.orgAddress)
            cbLike.isChecked = orgInfo.isCollect
            // The text follows the checked state and matches the not-collected text set by
            // clearInfo.
            cbLike.text = if (orgInfo.isCollect) "已收藏" else "收藏"
        }
    }

}
