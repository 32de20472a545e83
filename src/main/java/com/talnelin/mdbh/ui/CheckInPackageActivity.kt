/*
 * Scans Code128 barcodes with the camera, or takes them typed in, and reports them in one of three
 * modes chosen by an intent extra. In the broken and irregular-bagging modes each code is uploaded
 * through the view model. In the package-difference mode a package number is scanned first, then
 * waybills are compared against it. The lock toggle starts or stops the camera and shows the
 * broken-type picker. Keyboard height callbacks raise the manual input layout and block camera
 * results while it shows. Every code passes through handleScanData, which drops repeats within two
 * seconds, and view-model LiveData observers drive counts, sounds and toasts.
 */
package com.talnelin.mdbh.ui

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.talnelin.mdbh.adapter.ScanTagAdapter
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityCheckPackageBinding
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.view.keyboard.KeyboardHeightObserver
import com.talnelin.mdbh.view.keyboard.KeyboardHeightProvider
import com.talnelin.mdbh.vm.CheckInPackageVM
import es.dmoral.toasty.Toasty
import io.vin.android.DecodeProtocol.Symbology

/**
 * @Description: 扫一扫
 */
class CheckInPackageActivity : BaseKotlinActivity(), KeyboardHeightObserver {

    //录入模式
    enum class InputMode {
        /**
         * Only MODE_SCAN results are dropped while the input layout is visible; MODE_INPUT always
         * gets past that check.
         */
        MODE_SCAN,
        MODE_INPUT
    }


    private lateinit var binding: ActivityCheckPackageBinding

    /**
     * Tracks only the icon state and keyboard show/hide; scanning is gated by canScan, not by this
     * flag.
     */
    private var canManualInput = false

    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    private val vm by viewModels<CheckInPackageVM>()


    private val exceptionTypeAdapter: ScanTagAdapter by lazy {
        ScanTagAdapter()
    }

    /**
     * True means the camera is scanning and the mask and broken picker are hidden; starting true
     * makes initView start the camera.
     */
    private var isLock = true


    /**
     * Holds the last accepted time for each code, for the two-second repeat filter; it is cleared
     * only when clearViewFlag fires.
     */
    private val scanMap = HashMap<String, Long>()


    private val scanType by lazy {
        // Falls back to TYPE_BROKEN when the extra is missing.
        this@CheckInPackageActivity.intent?.getIntExtra(TYPE, TYPE_BROKEN) ?: TYPE_BROKEN
    }

    /**
     * 输入框显示时不接受扫码结果
     */
    private var canScan = true
    /**
     * Stays empty until a package detail with waybills arrives; once non-empty, the diff mode
     * treats scans as waybills.
     */
    private var packageNo = ""

    override fun getLayoutView(): View {
        binding = ActivityCheckPackageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        // The loaded types arrive through brokenTypeData, observed in observe.
        vm.loadBrokenType(this, this.mRxLifecycleManage)
    }


    override fun initView() {
        keyboardHeightProvider = KeyboardHeightProvider(this).apply {
            setKeyboardHeightObserver(this@CheckInPackageActivity)
        }

        // Posted so start runs after the root view has been attached and laid out.
        binding.root.post {
            keyboardHeightProvider?.start()
        }


        val titleLayout = binding.titleLayout
        titleLayout.titleTv.text = "扫一扫"
        titleLayout.ivBack.setOnClickListener {
            onBackPressed()
        }


        initRv()
        initScan()
        initListener()

        setValue()

        handleLockState()
    }


    private fun handleLockState() {
        binding.controlImage.setImageResource(if (isLock) R.drawable.ic_lock else R.drawable.ic_unlock)
        // The broken picker shows only when unlocked in broken mode; the diff layout depends on
        // mode alone, not on the lock.
        binding.brokenOperationLayout.visibility = if (!isLock && scanType == TYPE_BROKEN) View.VISIBLE else View.GONE
        binding.diffOperationLayout.visibility = if (scanType == TYPE_PACKAGE_DIFF) View.VISIBLE else View.GONE

        binding.maskView.visibility = if (isLock) View.GONE else View.VISIBLE

        // The camera runs only while locked.
        if (isLock) {
            binding.scanView.startScan()
        } else {
            binding.scanView.stopScan()
        }
    }

    override fun observe() {
        super.observe()
        vm.brokenTypeData.observe(this) {
            exceptionTypeAdapter.setList(it)
            setValue()
        }

        vm.uploadResult.observe(this) {
            if (it.isSuccess) {
                DeviceSoundUtil.getInstance().success()
                Toasty.success(this, "扫描成功").show()
            }
            if (it.isFailure) {
                DeviceSoundUtil.getInstance().fail()
                val message = it.exceptionOrNull()?.message ?: "上传失败"
                Toasty.error(this, message).show()
            }
        }

        vm.packageDetailResp.observe(this) {
            // A null or empty waybill list leaves packageNo empty, so the next scan is again
            // treated as a package number.
            if (it.waybillNos.isNullOrEmpty()) {
                binding.diffOperationLayout.visibility = View.GONE
                showErrorMessage("超过15天，无法使用该功能")
            } else {
                binding.diffOperationLayout.visibility = View.VISIBLE
                packageNo = it.containerNo
                binding.tv1.visibility = View.VISIBLE
                binding.packageNumberTv.visibility = View.VISIBLE
                binding.packageNumberTv.text = it.containerNo

                binding.tv2.visibility = View.VISIBLE
                binding.numberTv.visibility = View.VISIBLE
                binding.diffCommitBt.visibility = View.VISIBLE
                binding.numberTv.text = it.waybillNos?.size.toString()

                showSuccessMessage("包签号扫描成功\n请开始扫描包内件")
            }
        }
        // The pair's first value is shown as the scanned count and the second as the
        // not-in-package count; the sound plays only if either is non-zero.
        vm.diffData.observe(this) {
            binding.diffCountLayout.visibility = View.VISIBLE
            binding.diffScanCount.text = it.first.toString()
            binding.diffNotInPackageCount.text = it.second.toString()
            if (it.first != 0 || it.second != 0) {
                DeviceSoundUtil.getInstance().success()
            }
        }

        // Returns the diff mode to the package-scan stage, and clears scanMap so the same codes
        // can be rescanned at once.
        vm.clearViewFlag.observe(this){
            binding.tv2.visibility = View.GONE
            binding.numberTv.visibility = View.GONE
            binding.diffCommitBt.visibility = View.GONE

            binding.packageNumberTv.text  = ""
            packageNo = ""
            scanMap.clear()
        }

    }


    private fun initListener() {

        binding.controllLayout.setOnClickListener {
            isLock = !isLock
            handleLockState()
        }


        binding.ivManualInput.setOnClickListener {
            canManualInput = !canManualInput
            if (canManualInput) {
                binding.ivManualInput.setImageResource(R.drawable.icon_input_show)
                binding.manualInputEt.requestFocus()
                KeyboardUtils.showSoftInput(binding.manualInputEt)
            } else {
                binding.ivManualInput.setImageResource(R.drawable.icon_input_hide)
                KeyboardUtils.hideSoftInput(binding.manualInputEt)
            }
        }

        binding.manualInputBt.setOnClickListener {
            if (binding.manualInputEt.text.toString().isBlank()) {
                Toasty.error(this, "请输入运单号").show()
                return@setOnClickListener
            }
            // Typed codes skip the canScan check but still pass the repeat filter.
            handleScanData(binding.manualInputEt.text.toString(), InputMode.MODE_INPUT)
            binding.manualInputEt.setText("")
        }

        binding.diffCommitBt.setOnClickListener {
            vm.commitDiffData(packageNo, this, this.mRxLifecycleManage)
        }


    }

    fun getTagText(): String {
        // The label is the fixed prefix plus the selected tag's name.
        return "包内件破损-" + exceptionTypeAdapter.getSelectedTag().name
    }

    private fun initRv() {
        // On each selection change, updates the label and stores the chosen name.
        exceptionTypeAdapter.changeListener = {
            binding.showTypeTv.text = getTagText()
            saveChoose()
        }

        binding.exceptionTypeRv.layoutManager = GridLayoutManager(this, 3)
        binding.exceptionTypeRv.adapter = exceptionTypeAdapter
    }


    private fun initScan() {
        binding.scanView.apply {
            setAutoFocus(true)
            setAutoFocusInterval(1000)

            setDecodeRect(binding.rlScanArea)

            // Only Code128 is decoded, and results with null contents are ignored.
            setSymbology(listOf(Symbology.CODE128))
            setSingleScanCallBack {
                it.contents?.let {
                    handleScanData(it, InputMode.MODE_SCAN)
                }
            }

        }

    }


    /**
     * 处理扫码结果
     */
    private fun handleScanData(scanData: String, mode: InputMode) {

        // Camera results are dropped while the input layout is visible.
        if (!canScan && mode == InputMode.MODE_SCAN) {
            return
        }

        // Example: a code accepted at t=1000 ms and seen again at 2500 is ignored (1500 < 2000),
        // and its timestamp is not refreshed; seen at 3100 it is accepted and the time updated.
        if (scanMap.containsKey(scanData) && System.currentTimeMillis() - scanMap[scanData]!! < 2 * 1000L) {
            return
        }
        scanMap[scanData] = System.currentTimeMillis()


        when (scanType) {
            TYPE_BROKEN, TYPE_NO_STANDARD -> {
                // Broken uploads use type "11" and irregular bagging "12"; the reason is the
                // selected tag's code with every "R" removed, so "R03" becomes "03".
                val upLoadType = if (scanType == TYPE_BROKEN) "11" else "12"
                val reason = exceptionTypeAdapter.getSelectedTag().code.replace("R", "")
                vm.uploadBrokenScanData(upLoadType, reason, "", scanData, this, this.mRxLifecycleManage)
            }

            TYPE_PACKAGE_DIFF -> {
                // First stage: only a valid package number starts the detail query.
                if (packageNo.isEmpty()) {
                    if (vm.isPackageNo(scanData)) {
                        vm.queryPackageDetail(scanData, this, this.mRxLifecycleManage)
                    } else {
                        showErrorMessage("请先扫描包签号")
                    }
                } else if (scanData != packageNo) {
                    if (vm.isWaybillNo(scanData)) {
                        vm.handleDiffData(scanData)
                    } else {
                        showErrorMessage("非法单号")
                    }
                }
            }
        }


    }

     fun saveChoose() {
        val tag = exceptionTypeAdapter.getSelectedTag().name
        // The selected tag's name is stored in MMKVConstants.checkInPackageScanBrokenRepairType.
        MMKVConstants.checkInPackageScanBrokenRepairType = tag
    }

    private fun setValue() {
        // The else branch covers any extra value other than the three constants.
        binding.showTypeTv.text = when (scanType) {
            TYPE_BROKEN -> getTagText()
            TYPE_NO_STANDARD -> "理袋不规范"
            TYPE_PACKAGE_DIFF -> "包内差异"
            else -> "包内差异"
        }
    }


    /**
     * 变化到最新高度
     */
    private fun handleKeyboardChange(height: Int) {
        // Negative heights are clamped to 0.
        val realHeight = if (height <= 0) 0 else height
        // Moves the input layout up by the full height, so it sits above the keyboard.
        binding.inputLayout.translationY = -realHeight.toFloat()
        binding.inputLayout.visibility = if (realHeight > 0) View.VISIBLE else View.GONE
        // Scanning is blocked exactly while the input layout is visible.
        canScan = if (binding.inputLayout.visibility == View.VISIBLE) {
            false
        } else true
    }


    /**
     * Starts at -1 so the first callback with any height is applied.
     */
    private var lastHeight: Int = -1

    override fun onKeyboardHeightChanged(heightInPx: Int, keyboardOrientation: Int) {
        // Compares the keyboard height plus the navigation height; for example, 700 plus 100 gives
        // 800, so the layout is raised 800 px, and a repeat of 800 is skipped.
        if (lastHeight != heightInPx + virtualNavigationHeight) {
            lastHeight = heightInPx + virtualNavigationHeight
            handleKeyboardChange(heightInPx + virtualNavigationHeight)
        }

    }


    /**
     * 虚拟导航高度
     */
    private var virtualNavigationHeight: Int = 0
    /**
     * A new navigation height takes effect only at the next keyboard height callback that changes
     * the sum.
     */
    override fun onVirtualBottomHeight(height: Int) {
        virtualNavigationHeight = height
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches this observer before closing, so no callbacks reach the destroyed activity.
        keyboardHeightProvider?.apply {
            setKeyboardHeightObserver(null)
            close()
        }
    }


    override fun onBackPressed() {
       // Back always returns RESULT_OK to the caller.
       setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Intent extra key; its value selects TYPE_BROKEN, TYPE_NO_STANDARD or TYPE_PACKAGE_DIFF.
         */
        const val TYPE = "scan_type"
        const val TYPE_BROKEN = 0x01
        const val TYPE_NO_STANDARD = 0x02
        const val TYPE_PACKAGE_DIFF = 0x03
    }


}
