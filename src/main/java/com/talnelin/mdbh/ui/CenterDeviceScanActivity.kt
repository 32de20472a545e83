/*
 * Scanner screen that decodes barcodes from the camera view, asks the view model to look up each
 * accepted code, and hands the outcome back to the caller through setResult before finishing.
 * Decoded text goes through handleScanData, which drops codes while canScan is false or while the
 * same code repeats within two seconds, and otherwise calls deviceCheck. The view model replies
 * through canScanData, deviceData or noDeviceData, which are observed in observe. canScan is the
 * shared gate: it closes when a lookup starts and reopens on a found device, an error toast, or
 * dismissal of the add-device dialog.
 */
package com.talnelin.mdbh.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.talnelin.mdbh.main.databinding.ActivityCenterDeviceScanBinding
import com.talnelin.mdbh.model.h5.DeviceRepairCheckResult
import com.talnelin.mdbh.model.h5.DeviceRepairParams
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.utils.getAppScreenHeight
import com.talnelin.mdbh.view.dialog.CommonDialog
import com.talnelin.mdbh.vm.CenterDeviceScanVM

import io.vin.android.DecodeProtocol.Result
import io.vin.android.DecodeProtocol.Symbology
import io.vin.android.scanner.ScannerView2

import org.json.JSONObject

class CenterDeviceScanActivity : BaseKotlinActivity() {
    private lateinit var binding: ActivityCenterDeviceScanBinding
    private var flashSwitch = false
    private val deviceScanVM by viewModels<CenterDeviceScanVM>()
    /**
     * Maps each accepted code to the millisecond time it was last accepted, keeping one entry per
     * distinct code for the life of the screen.
     */
    private var scanMap = HashMap<String, Long>()       //去重用
    /**
     * Last accepted code, which the noDeviceData observer and the dialog read later, so it must be
     * set before deviceCheck runs.
     */
    private var scanCode = ""
    /**
     * While false, a lookup or dialog is pending and decoded results are dropped.
     */
    private var canScan = true

    /**
     * The cast runs on first access, in handleScanData or the noDeviceData observer, and throws if
     * the "params" extra is missing or of another type.
     */
    private val deviceRepairParams: DeviceRepairParams by lazy {
        intent.getSerializableExtra("params") as DeviceRepairParams
    }


    override fun getLayoutView(): View {
        binding = ActivityCenterDeviceScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView() {
        bindVM(deviceScanVM)

        binding.titleLayout.run {
            titleTv.text = "扫一扫"

            ivBack.setOnClickListener {
                onBackPressed()
            }
        }

        initScan()
        initListener()
    }

    override fun observe() {
        super.observe()

        // The view model can set the gate directly, overriding the local state.
        deviceScanVM.canScanData.observe(this) {
            canScan = it
        }

        //扫码成功，返回设备信息
        deviceScanVM.deviceData.observe(this) {
            canScan = true
            val intent = Intent()
            // Copies the returned map into a LinkedHashMap before putting it in the result extra.
            intent.putExtra("deviceData", DeviceRepairCheckResult(false, scanCode, LinkedHashMap<String, Any?>(it)))
            setResult(RESULT_OK, intent)
            finish()
        }

        //未获取到设备信息
        deviceScanVM.noDeviceData.observe(this) {
            //是否为14位编码
            if ("^[0-9]{14}$".toRegex().matches(scanCode)) {
                //查询权限
                deviceRepairParams.hasAddDevicePermission?.takeIf { it == 1 }?.run {
                    //新增
                    DeviceSoundUtil.getInstance().fail()
                    // Reached only for a code of exactly 14 digits, such as 12345678901234, with
                    // hasAddDevicePermission equal to 1; a null or any other value falls to the
                    // run block below. canScan stays false until the dialog's dismiss listener
                    // reopens it.
                    showAddDeviceDialog()
                } ?: run {
                    canScan = true
                    showErrorMessage("未查询到设备信息")
                }
            } else {
                // Any other code, such as QR text or a 13-digit code, is rejected.
                showErrorMessage("非法条码")
                canScan = true
            }
        }
    }

    override fun onBackPressed() {
        // Back returns RESULT_OK with an "onBackPressed" extra holding {"action":"close"}, so the
        // caller can tell a close from a device result; super is not called.
        JSONObject().apply {
            put("action", "close")
        }.run {
            val intent = Intent()
            intent.putExtra("onBackPressed", this.toString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    private fun handleScanData(scanCode: String) {
        if (!canScan) {
            return
        }
        // Example: code A accepted at t=0 and the gate reopened; A again at t=1500 is dropped
        // because 1500 < 2000, while A at t=2100, or a different code B at t=1500, is accepted.
        if (scanMap.containsKey(scanCode) && System.currentTimeMillis() - (scanMap[scanCode] ?: 0L) < 2000) {
            return
        }
        this.scanCode = scanCode
        scanMap[scanCode] = System.currentTimeMillis()
        // Closes the gate before the asynchronous lookup, so frames decoded while waiting are
        // ignored.
        canScan = false

        //查询条码
        deviceScanVM.deviceCheck(scanCode, deviceRepairParams, this, mRxLifecycleManage)
    }

    private fun initListener() {
        binding.scanFlash.setOnClickListener {
            // Flips the state, icon and torch together so they stay in step.
            flashSwitch = !flashSwitch
            binding.scanFlash.setImageResource(if (flashSwitch) R.drawable.flash_on else R.drawable.flash_off)
            binding.scanView.setFlash(flashSwitch)
        }
    }

    private fun initScan() {
        // 扫描线移动动画
        val animator = ObjectAnimator.ofFloat(binding.scanLine, "translationY", 0f, getAppScreenHeight(this) * 0.4f)
        // The scan line slides from 0 to 40% of screen height over 3000 ms, then jumps back and
        // repeats; on a 2000 px screen it travels 800 px.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.duration = 3000
        animator.start()

        binding.scanView.setAutoFocus(true)
        binding.scanView.setAutoFocusInterval(1000)
        binding.scanView.setDecodeRect(binding.scanView)
        // Only these four symbologies are requested from the decoder.
        binding.scanView.symbology = listOf(
            Symbology.CODE128,
            Symbology.QRCODE,
            Symbology.CODE93,
            Symbology.CODE39,
        )
        // A null result or null contents is ignored.
        binding.scanView.setSingleScanCallBack { result: Result? ->
            result?.contents?.run {
                handleScanData(this)
            }
        }
    }

    /**
     * A type of 0 gives green text and any other value gives red. Glide loads iconRes into the
     * icon. Any exception is caught and printed, so a toast failure does not end the screen.
     */
    private fun makeToast(context: Context, info: String, type: Int, iconRes: Int) {
        try {
            val toast = Toast(context.applicationContext)
            //获取自定义布局视图
            val toastLayout =
                LayoutInflater.from(context.applicationContext).inflate(R.layout.custom_toast, null, false)
            //设置自定义布局中的文本和图片
            val tvTip = toastLayout.findViewById<TextView>(R.id.tv_tip)
            val ivTip = toastLayout.findViewById<ImageView>(R.id.iv_tip)

            Glide.with(context)
                .load(iconRes)
                .into(ivTip)

            if (type == 0) {
                //绿色
                tvTip.setTextColor(Color.GREEN)
            } else {
                //红色
                tvTip.setTextColor(Color.RED)
            }
            tvTip.text = info
            //将自定义布局设置给Toast
            toast.setView(toastLayout)
            //x/y坐标偏移量，会根据gravity设置的位置重新计算偏移
            toast.setGravity(Gravity.CENTER, 0, -200)
            //吐司显示时长
            toast.duration = Toast.LENGTH_SHORT
            //显示Toast
            toast.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showAddDeviceDialog() {
        CommonDialog(this).apply {
            // Scanning resumes whenever the dialog is dismissed; touching outside it does not
            // dismiss it.
            setOnDismissListener {
                canScan = true
            }
            setCanceledOnTouchOutside(false)
            message("资产编码【${scanCode}】未维护设备台账，是否立即新增？")
            title("提示")
            confirmText("是")
            cancelText("否")
            cancelListener { }
            confirmListener {
                val intent = Intent()
                // Returns the scanned code with null data and a trailing 1 in place of a device
                // map.
                intent.putExtra("deviceData", DeviceRepairCheckResult(false, scanCode, null, 1))
                setResult(RESULT_OK, intent)
                finish()
            }
        }.show()
    }

    /**
     * Plays the fail sound and shows a red toast with the error icon.
     */
    override fun showErrorMessage(msg: String) {
        DeviceSoundUtil.getInstance().fail()
        makeToast(this, msg, 1, R.mipmap.icon_error_tip)
    }

    /**
     * Plays the success sound and shows a green toast with the tick icon.
     */
    override fun showSuccessMessage(msg: String) {
        DeviceSoundUtil.getInstance().success()
        makeToast(this, msg, 0, R.mipmap.icon_right_tip)
    }
}
