/*
 * Runs a barcode and QR scanning screen that passes each accepted code to deviceCheck on the view
 * model and returns the matched device to the caller as an activity result. The scan callback
 * feeds handleScanData, which drops repeats of the same code within two seconds and blocks further
 * scans by clearing canScan until the view model publishes canScanData. When deviceData arrives,
 * observe checks its "id" against the work order lists in the "params" extra. It then either shows
 * a red toast with a fail sound or finishes with RESULT_OK. The no-code button finishes at once
 * with a result carrying no code.
 */
package com.talnelin.mdbh.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels

import com.bumptech.glide.Glide
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityRepairDeviceScanBinding
import com.talnelin.mdbh.model.h5.DeviceRepairCheckResult
import com.talnelin.mdbh.model.h5.DeviceRepairParams
import com.talnelin.mdbh.model.h5.DeviceStatus
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.utils.getAppScreenHeight
import com.talnelin.mdbh.vm.DeviceRepairVM

import io.vin.android.DecodeProtocol.Symbology

class RepairDeviceScanActivity : BaseKotlinActivity() {
    private lateinit var binding: ActivityRepairDeviceScanBinding
    private var flashSwitch = false
    private val deviceRepairVM by viewModels<DeviceRepairVM>()
    /**
     * Maps each accepted code to the time in milliseconds it was last accepted; entries are never
     * removed, so the map only grows while the screen lives.
     */
    private val scanMap = hashMapOf<String, Long>()
    /**
     * The last accepted code, kept so the result and the completed message can quote it after
     * deviceData arrives.
     */
    private var scanCode = ""

    /**
     * False while a check is pending; only canScanData from the view model sets it again.
     */
    private var canScan = true
    /**
     * Read on first use and cast without a null check, so the screen expects a DeviceRepairParams
     * under "params".
     */
    private val deviceRepairParams: DeviceRepairParams by lazy { intent.getSerializableExtra("params") as DeviceRepairParams }

    private fun handleScanData(scanCode: String) {
        if (!canScan) return
        // 扫码去重
        if (scanMap.containsKey(scanCode)) {
            // For example, a code accepted at 10,000 ms and seen again at 11,500 ms is dropped
            // (1,500 < 2,000); seen at 12,000 ms it passes and its time is updated.
            if (System.currentTimeMillis() - scanMap[scanCode]!! < 2000) {
                return
            }
        }
        this.scanCode = scanCode
        scanMap[scanCode] = System.currentTimeMillis()
        // Cleared before the call so results decoded while the check runs are ignored.
        canScan = false
        deviceRepairVM.deviceCheck(scanCode, deviceRepairParams, this, mRxLifecycleManage)
    }

    private fun initListener() {
        binding.scanFlash.setOnClickListener {
            flashSwitch = !flashSwitch
            binding.scanFlash.setImageResource(if (flashSwitch) R.drawable.flash_on else R.drawable.flash_off)
            binding.scanView.setFlash(flashSwitch)
        }
        binding.noCodeBtn.setOnClickListener {
            val intent = Intent()
            // A true flag with null code and null data marks a result with no scanned code.
            intent.putExtra("deviceData", DeviceRepairCheckResult(true, null, null))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun getLayoutView(): View {
        binding = ActivityRepairDeviceScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        bindVM(deviceRepairVM)
        // A scanScene of 2 picks the verification title; any other value gives the report title.
        binding.titleLayout.titleTv.text = if (deviceRepairParams.scanScene == 2) "核验编码" else "上报工单"
        binding.titleLayout.ivBack.setOnClickListener {
            onBackPressed()
        }
        initScan()
        initListener()
    }


    override fun initData() {
    }

    override fun observe() {
        super.observe()
        deviceRepairVM.canScanData.observe(this) {
            canScan = it
        }
        deviceRepairVM.deviceData.observe(this) {
            // Applied only when this list is non-empty: an id not in it is rejected, and a null or
            // empty list skips the check.
            if (!deviceRepairParams.validDeviceList.isNullOrEmpty() && deviceRepairParams.validDeviceList?.contains(it["id"]) == false) {
                showErrorMessage("识别的编码与当前工单不一致！")
                return@observe
            }
            if (!deviceRepairParams.validDeviceList2.isNullOrEmpty()) {
                // The second list holds DeviceStatus entries; a missing id is rejected, and a
                // match with status 0 is reported as completed for the scanned code.
                val find: DeviceStatus? = deviceRepairParams.validDeviceList2!!.find { validDevice -> validDevice.id == it["id"] }
                if (find == null) {
                    showErrorMessage("识别的编码与当前工单不一致！")
                    return@observe
                } else {
                    if (find.status == 0) {
                        showErrorMessage("编码${scanCode}工单已完成")
                        return@observe
                    }
                }
            }
            val intent = Intent()
            // Copies the received map into a new LinkedHashMap before packing it into the result.
            intent.putExtra("deviceData", DeviceRepairCheckResult(false, scanCode, LinkedHashMap<String, Any?>(it)))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initScan() {
        binding.scanScene2Tip.visibility = if (deviceRepairParams.scanScene == 2) View.VISIBLE else View.GONE
        binding.noCodeBtn.visibility = if (deviceRepairParams.isShowNonCodeReportButton == 1) View.VISIBLE else View.GONE
        binding.noCodeTv.visibility = if (deviceRepairParams.isShowNonCodeReportButton == 1) View.VISIBLE else View.GONE
        // The line slides from the top to 40% of the screen height over 3 s, restarting each
        // cycle; on a 2,000 px screen it travels 800 px.
        val objectAnimator = ObjectAnimator.ofFloat(binding.scanLine, "translationY", 0f, getAppScreenHeight() * 0.4f)
        objectAnimator.repeatCount = ObjectAnimator.INFINITE
        objectAnimator.repeatMode = ObjectAnimator.RESTART
        objectAnimator.duration = 3000

        objectAnimator.start()
        binding.scanView.apply {
            isAutoFocus = true
            autoFocusInterval = 1000L
            setDecodeRect(binding.scanView)
            // Only these four symbologies are decoded.
            setSymbology(listOf(Symbology.CODE128, Symbology.QRCODE, Symbology.CODE93, Symbology.CODE39))
            setSingleScanCallBack {
                // Results with null contents are ignored.
                it?.contents?.also { data ->
                    handleScanData(data)
                }
            }
        }
    }

    override fun showErrorMessage(msg: String) {
        DeviceSoundUtil.getInstance().fail()
        // A tipType of 1 gives red text; showSuccessMessage passes 0 for green.
        makeToast(this, msg, 1, R.mipmap.icon_error_tip)
    }

    override fun showSuccessMessage(msg: String) {
        DeviceSoundUtil.getInstance().success()
        makeToast(this, msg, 0, R.mipmap.icon_right_tip)
    }

    private fun makeToast(
        context: Context,
        message: String,
        tipType: Int,
        iconId: Int,
    ) {
        try {
            val toast = Toast(context.applicationContext)
            val view =
                LayoutInflater.from(context.applicationContext).inflate(R.layout.custom_toast, null, false)
            val tvTip: TextView = view.findViewById(R.id.tv_tip)
            val ivTip: ImageView = view.findViewById(R.id.iv_tip)
            Glide.with(context).load(iconId).into(ivTip)
            if (tipType == 0) {
                tvTip.setTextColor(Color.GREEN)
            } else {
                tvTip.setTextColor(Color.RED)
            }
            tvTip.text = message
            toast.view = view
            // Centered, then shifted 200 px up.
            toast.setGravity(Gravity.CENTER, 0, -200)
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        } catch (e: Exception) {
            // Any failure while building or showing the toast is only printed, so a message can be
            // lost without stopping the scan flow.
            e.printStackTrace()
        }
    }

}
