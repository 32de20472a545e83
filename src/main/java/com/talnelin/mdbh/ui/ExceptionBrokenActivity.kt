/*
 * Runs the scan screen in one of two modes, exception scan or broken scan, picked by an intent
 * extra. The tag lists are filled either locally or from view-model LiveData. The chosen names are
 * saved to MMKVConstants, and the local lists use them to restore the last selection. Camera
 * results and typed waybill numbers both pass through handleScanData, which drops repeats and
 * uploads through the view model. Keyboard-height callbacks move the manual input panel and pause
 * camera scans while it is visible.
 */
package com.talnelin.mdbh.ui

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.talnelin.mdbh.adapter.ScanTagAdapter
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityScanBinding
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.ScanTag
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.view.keyboard.KeyboardHeightObserver
import com.talnelin.mdbh.view.keyboard.KeyboardHeightProvider
import com.talnelin.mdbh.vm.ExceptionBrokenVM
import es.dmoral.toasty.Toasty
import io.vin.android.DecodeProtocol.Symbology

/**
 * @Desc 扫一扫—异常扫描/破损扫描
 */
class ExceptionBrokenActivity : BaseKotlinActivity(), KeyboardHeightObserver {

    /**
     * TYPE is the intent extra key. The two constants are its only values that this screen checks
     * for.
     */
    companion object {
        //从哪个页面过来 1.异常扫描 2.破损扫描
        const val TYPE = "scan_type"
        const val TYPE_EXCEPTION = 1
        const val TYPE_BROKEN = 2
    }

    /**
     * Only MODE_SCAN is blocked while the input panel shows. MODE_INPUT always gets through the
     * canScan check.
     */
    enum class InputMode {
        MODE_SCAN,
        MODE_INPUT
    }

    private val vm: ExceptionBrokenVM by viewModels()

    //操作类型适配器
    private val operationTypeAdapter: ScanTagAdapter by lazy { ScanTagAdapter() }

    //破损类型/异常类型适配器
    private val exceptionTypeAdapter: ScanTagAdapter by lazy { ScanTagAdapter() }

    //运输异常类型适配器
    private val transportTypeAdapter: ScanTagAdapter by lazy { ScanTagAdapter() }

    //是否显示手动输入
    private var canManualInput = false

    //键盘高度监听控制器
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    //虚拟导航栏高度，用于控制输入框位置
    private var virtualNavigationHeight = 0

    //是否处于锁定状态，默认锁定
    private var isLock = true

    //用于描述扫描防抖
    private val scanMap = HashMap<String, Long>()

    //获取启动模式(1.异常扫描 2.破损扫描)，用来处理字段回显等问题
    private val scanType: Int by lazy {
        // With no intent, or no extra, the mode falls back to TYPE_EXCEPTION.
        intent?.getIntExtra(TYPE, TYPE_EXCEPTION) ?: TYPE_EXCEPTION
    }

    /**
     *    描述：手动输入是否可以扫描（true代表可以扫描 false代表不可以扫描）
     *    备注：输入框显示扫描不响应，输入框消失后响应扫描
     */
    private var canScan = true

    //操作类型
    private val operationType: String
        get() = operationTypeAdapter.getSelectedTag().code

    //异常类型
    private val exceptionType: String
        get() = exceptionTypeAdapter.getSelectedTag().code.replace("R", "")

    //运输异常类型(code)
    private val transportType: String
        get() = transportTypeAdapter.getSelectedTag().code

    /**
     * Builds the label shown in showTypeTv. setValue also checks it to decide whether the
     * exception row is visible. In exception mode, "入库" or an empty exception name gives just the
     * operation name, while "出库" with exception "Y" gives "出库-Y". Broken mode always joins both
     * names, for example "X-轻微破损".
     */
    private val tagText: String
        get() {
            val operation = operationTypeAdapter.getSelectedTag().name
            val exception = exceptionTypeAdapter.getSelectedTag().name
            return if (scanType == TYPE_BROKEN) {
                "${operation}-${exception}"
            } else {
                if (operation == "入库" || exception.isEmpty()) operation else "${operation}-${exception}"
            }
        }

    /**
     * binding is lateinit and is assigned only here, so every other member that reads binding
     * needs this to have run first.
     */
    override fun getLayoutView(): View {
        binding = ActivityScanBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only starts the load. The lists arrive later through the LiveData registered in observe.
     */
    override fun initData() {
        queryOperationType(scanType)
    }

    override fun observe() {
        super.observe()

        //异常类型，根据"入库/出库"查询获取的异常类型
        vm.exceptionTypeData.observe(this) {
            // Both exceptionTypeData and brokenDegreeData replace this same adapter's list, so
            // whichever posts last is the one shown.
            exceptionTypeAdapter.setList(it)
            setValue()
        }

        //操作类型，根据"破损扫描"查询获取的操作类型
        vm.brokenTypeData.observe(this) {
            operationTypeAdapter.setList(it)
            setValue()
        }

        //破损程度，根据"破损扫描"查询获取的破损程度
        vm.brokenDegreeData.observe(this) {
            exceptionTypeAdapter.setList(it)
            setValue()
        }

        //上传结果
        vm.uploadResult.observe(this) {
            // A Result is either success or failure, so exactly one branch runs and plays a sound.
            if (it.isSuccess) {
                DeviceSoundUtil.getInstance().success()
                Toasty.success(this, "扫描成功").show()
            }
            if (it.isFailure) {
                DeviceSoundUtil.getInstance().fail()
                val exception = it.exceptionOrNull()
                // Falls back to a fixed text when there is no exception or its message is null.
                Toasty.error(this, exception?.message ?: "上传失败").show()
            }
        }
    }

    override fun initView() {

        // This activity receives the height callbacks. The observer is detached and the provider
        // closed in onDestroy.
        keyboardHeightProvider = KeyboardHeightProvider(this)
        keyboardHeightProvider?.setKeyboardHeightObserver(this)
        //start the keyboard listener, preferably when the window has focus
        binding.root.post { keyboardHeightProvider?.start() }

        //标题
        binding.titleLayout.apply {
            titleTv.text = "扫一扫"
            //返回按钮
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }

        //操作类型/操作模块
        binding.operationTypeTv.text = if (scanType == TYPE_EXCEPTION) "操作类型" else "操作模块"

        // Reuses the same two rows for both modes and changes only their captions.
        binding.exceptionTypeTv.text = if (scanType == TYPE_EXCEPTION) "异常类型" else "破损程度"

        //是否提示为运输异常
        binding.transportExceptionTv.visibility =
            if (scanType == TYPE_BROKEN) View.VISIBLE else View.GONE

        // The transport choice is only shown in broken mode, but its list is still built in both
        // modes.
        binding.transportExceptionRv.visibility =
            if (scanType == TYPE_BROKEN) View.VISIBLE else View.GONE

        //初始化适配器
        initRv()

        //初始化扫描SDK
        initScan()

        //初始化监听
        initListener()

        // Runs after initRv so the label reflects the restored local selections.
        setValue()
    }

    /**
     * 设置值
     */
    private fun setValue() {
        binding.showTypeTv.text = tagText
        // 1 is TYPE_EXCEPTION. The exception row is shown only when the label contains "出库".
        if (scanType == 1) {
            //仅出库时显示异常类型
            binding.exceptionTypeRv.visibility = if (tagText.contains("出库")) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.exceptionTypeTv.visibility = if (tagText.contains("出库")) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    /**
     * 保存指定值
     */
    private fun saveChoose() {
        // In exception mode the operation name is saved only when it is non-empty, but the
        // exception name is always saved, even when empty. In broken mode both names are saved
        // only when non-empty.
        if (scanType == 1) {
            operationTypeAdapter.getSelectedTag().name.also {
                if (it.isNotEmpty()) MMKVConstants.scanOperationType = it
            }
            MMKVConstants.scanExceptionType = exceptionTypeAdapter.getSelectedTag().name
        } else {
            //破损扫描
            exceptionTypeAdapter.getSelectedTag().name.also {
                if (it.isNotEmpty()) MMKVConstants.scanBrokenRepairType = it
            }
            operationTypeAdapter.getSelectedTag().name.also {
                if (it.isNotEmpty()) MMKVConstants.scanBrokenOperationType = it
            }
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {

        //切换扫描模式（锁与解-锁）
        binding.controllLayout.setOnClickListener {
            // Each tap flips the lock, then handleLockState applies the new state to the camera
            // and the settings panel.
            isLock = !isLock
            handleLockState()
        }

        //控制输入框展示
        binding.ivManualInput.setOnClickListener {
            // Showing the soft keyboard leads to onKeyboardHeightChanged, which reveals
            // inputLayout and turns off camera scanning.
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

        //手动录入上传
        binding.manualInputBt.setOnClickListener {
            // Blank input is rejected. The field is cleared only after a submit is passed to
            // handleScanData.
            if (binding.manualInputEt.text.toString().isBlank()) {
                Toasty.error(this, "请输入运单号").show()
            } else {
                handleScanData(binding.manualInputEt.text.toString(), InputMode.MODE_INPUT)
                binding.manualInputEt.setText("")
            }
        }

    }

    //初始化适配器
    private fun initRv() {
        //操作类型
        operationTypeAdapter.changeListener = {
            setValue()
            saveChoose()
        }
        binding.operationTypeRv.apply {
            // All three tag grids use three columns.
            layoutManager = GridLayoutManager(this@ExceptionBrokenActivity, 3)
            adapter = operationTypeAdapter
        }

        // In exception mode the operation list is built here with codes "1" and "2". A tag is
        // marked selected when its name matches the stored choice. Broken mode gets its operation
        // list from brokenTypeData instead.
        if (scanType == 1) {
            operationTypeAdapter.setList(
                listOf(
                    ScanTag(
                        "1",
                        "入库",
                        MMKVConstants.scanOperationType == "入库"
                    ),
                    ScanTag("2", "出库", MMKVConstants.scanOperationType == "出库")
                )
            )
        }


        //破损类型/异常类型
        exceptionTypeAdapter.changeListener = {
            binding.showTypeTv.text = tagText
            saveChoose()
        }
        binding.exceptionTypeRv.apply {
            layoutManager = GridLayoutManager(this@ExceptionBrokenActivity, 3)
            adapter = exceptionTypeAdapter
        }
        // The broken-degree list is built locally with codes "1", "2" and "0". In exception mode
        // this adapter is filled from exceptionTypeData.
        if (scanType == 2) {
            exceptionTypeAdapter.setList(
                listOf(
                    ScanTag(
                        "1",
                        "轻微破损",
                        MMKVConstants.scanBrokenRepairType == "轻微破损"
                    ), ScanTag(
                        "2",
                        "严重破损",
                        MMKVConstants.scanBrokenRepairType == "严重破损"
                    ), ScanTag(
                        "0",
                        "不可修复",
                        MMKVConstants.scanBrokenRepairType == "不可修复"
                    )
                )
            )
        }

        //是否为运输异常
        transportTypeAdapter.changeListener = {
            MMKVConstants.transportExceptionType = it.name
        }
        binding.transportExceptionRv.apply {
            layoutManager = GridLayoutManager(this@ExceptionBrokenActivity, 3)
            adapter = transportTypeAdapter
        }
        // The transport choice is saved by its own changeListener, not by saveChoose.
        transportTypeAdapter.setList(
            listOf(
                ScanTag(
                    "1",
                    "是",
                    MMKVConstants.transportExceptionType == "是"
                ), ScanTag(
                    "0",
                    "否",
                    MMKVConstants.transportExceptionType == "否"
                )
            )
        )
    }

    /**
     * 初始化sdk
     */
    private fun initScan() {

        // 设置自动聚焦
        binding.scanView.setAutoFocus(true)
        // 设置自动聚焦间隔时间
        binding.scanView.setAutoFocusInterval(1000)
        // 设置扫描区域
        binding.scanView.setDecodeRect(binding.rlScanArea)
        // 设置扫码类型，本例是128码
        binding.scanView.setSymbology(listOf(Symbology.CODE128))

        // A result with null contents is ignored.
        binding.scanView.setSingleScanCallBack {
            it.contents?.also { scanResult ->
                handleScanData(scanResult, InputMode.MODE_SCAN)
            }
        }
    }

    //查询操作类型/异常类型
    private fun queryOperationType(type: Int) {
        // Any other type value loads nothing.
        when (type) {
            TYPE_EXCEPTION -> {
                //查询操作类型
                vm.loadOperationType(this, mRxLifecycleManage)
            }
            TYPE_BROKEN -> {
                //查询破损类型
                vm.loadBrokenType(this, mRxLifecycleManage)
            }
        }
    }

    //处理扫描数据
    private fun handleScanData(data: String, mode: InputMode) {
        // The same string within 2000 ms of its last accepted use is dropped, whatever the mode.
        // For example, "A" at t=0 uploads, "A" at t=1500 is ignored, and "A" at t=2500 uploads
        // again. The timestamp is updated only when a scan is accepted.
        if (!canScan && mode == InputMode.MODE_SCAN) return
        if (scanMap.containsKey(data) && (System.currentTimeMillis() - scanMap[data]!!) < 2000) {
            return
        }
        scanMap[data] = System.currentTimeMillis()
        // Exception mode sends the operation code and the exception code with "R" removed. Broken
        // mode also sends the transport code.
        if (scanType == TYPE_EXCEPTION) {
            //异常类型
            vm.uploadExceptionScanData(
                operationType,
                exceptionType,
                data,
                this,
                mRxLifecycleManage
            )
        } else {
            //破损类型
            vm.uploadBrokenScanData(
                operationType,
                exceptionType,
                transportType,
                data,
                this,
                mRxLifecycleManage
            )
        }
    }

    /**
     * 处理扫描模式(锁/解锁)
     */
    private fun handleLockState() {
        // Locked hides the settings and mask and starts the camera. Unlocked shows them and stops
        // the camera.
        if (isLock) {
            binding.controlImage.setImageResource(R.drawable.ic_lock)
            binding.operationLayout.visibility = View.GONE
            binding.maskView.visibility = View.GONE
            binding.scanView.startScan()
        } else {
            binding.controlImage.setImageResource(R.drawable.ic_unlock)
            binding.operationLayout.visibility = View.VISIBLE
            binding.maskView.visibility = View.VISIBLE
            binding.scanView.stopScan()
        }
    }


    override fun onBackPressed() {
        // RESULT_OK is returned no matter what was scanned.
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()

        //remove the keyboard listener
        keyboardHeightProvider?.setKeyboardHeightObserver(null)
        // The observer is cleared before close so no callback reaches this activity after
        // teardown.
        keyboardHeightProvider?.close()
    }

    /**
     * Starting at -1 means the first callback is always applied, even one with height 0.
     */
    private var lastHeight: Int = -1
    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Compares the keyboard height plus the navigation bar height, so repeated callbacks with
        // the same total do not redo the layout. For example, 600 plus 120 gives 720, so
        // inputLayout moves up 720 px.
        if (lastHeight != height + virtualNavigationHeight) {
            lastHeight = height + virtualNavigationHeight
            handleKeyboardChange(height + virtualNavigationHeight)
        }
    }

    /**
     * 处理键盘高度变化 控制输入框位置
     */
    private fun handleKeyboardChange(height: Int) {
        var height = height
        // A negative total is clamped to 0, which hides the panel.
        if (height <= 0) {
            height = 0
        }
        binding.inputLayout.translationY = -(height.toFloat())
        binding.inputLayout.visibility = if (height > 0) View.VISIBLE else View.GONE
        // Camera scans are blocked exactly while the manual input panel is visible.
        canScan = binding.inputLayout.visibility != View.VISIBLE
    }

    override fun onVirtualBottomHeight(height: Int) {
        // The stored height takes effect only at the next keyboard-height callback.
        this@ExceptionBrokenActivity.virtualNavigationHeight = height
    }

    private lateinit var binding: ActivityScanBinding

}
