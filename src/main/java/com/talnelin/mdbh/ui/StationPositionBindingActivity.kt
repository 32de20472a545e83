/*
 * Runs a binding screen where a camera scan, or a pick from a typed-in user search, sends a code
 * to StationBindVM together with the group data from the "params" extra. The panelType of that
 * data sets the layout: when it is 1, an operation-station grid is shown, and a station must be
 * selected before any code is sent. Camera scans and list clicks both pass through handleScanData,
 * which drops repeats and sets canScan to false. It stays false until checkResult arrives or a
 * notify dialog is cancelled. Observers on the view model fill the search list, the two info
 * fields and the confirmation dialogs.
 */
package com.talnelin.mdbh.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.bumptech.glide.Glide
import com.talnelin.mdbh.adapter.SearchUserAdapter
import com.talnelin.mdbh.adapter.StationPositionAdapter
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityStationPositionBindingBinding
import com.talnelin.mdbh.model.entity.StationBindH5Params
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.DeviceSoundUtil
import com.talnelin.mdbh.view.dialog.CommonDialog
import com.talnelin.mdbh.vm.StationBindVM
import io.vin.android.DecodeProtocol.Symbology
import java.util.Locale

class StationPositionBindingActivity : BaseKotlinActivity() {

    private lateinit var binding: ActivityStationPositionBindingBinding

    /**
     * Mirrors the torch state. It starts off, and each tap on the flash layout flips it and pushes
     * it to the scan view.
     */
    private var flashSwitch = false

    /**
     * toast
     */
    private var toastDialog: Toast? = null

    /**
     * Shared with the observers in observe(). Each call into it passes this activity and
     * mRxLifecycleManage so that requests are tied to the screen's lifecycle.
     */
    internal val vm by viewModels<StationBindVM>()

    /** 操作台适配器 */
    private val stationAdapter by lazy { StationPositionAdapter() }

    /** 用户适配器 */
    private val userAdapter: SearchUserAdapter by lazy { SearchUserAdapter() }

    /** 是否需要进行搜索 */
    private var needSearch = true

    /** 一字码缓存 key -> 一字码 value -》 扫描时间*/
    private var scanMap = hashMapOf<String, Long>()

    /**
     * 是否可以扫码
     */
    internal var canScan = true

    /**
     * Read once, on first use. If the "params" extra is missing or of another type, the cast
     * throws, so the screen needs this extra before any of its setup runs.
     */
    internal val stationBindH5Params by lazy {
        intent.getSerializableExtra("params") as StationBindH5Params
    }

    internal val panelType by lazy { stationBindH5Params.groupData.panelType }

    override fun getLayoutView(): View {
        binding = ActivityStationPositionBindingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only in the panelType 1 mode does the station grid get data, from the operationList carried
     * in the params.
     */
    override fun initData() {
        if (isUnloadCar()) {
            stationAdapter.setList(stationBindH5Params.operationList)
        }
    }

    override fun initView() {
        binding.titleLayout.apply {
            titleTv.text = "开始绑定"
            ivBack.setOnClickListener {
                onBackPressed()
            }
        }
        initPanelType()
        initRv()
        initScan()
        initListener()

    }

    /**
     * The text watcher searches only while needSearch is true. Code that sets the field itself
     * turns needSearch off first, so its own text does not start a new search.
     */
    private fun initListener() {
        binding.flashLayout.setOnClickListener {
            flashSwitch = !flashSwitch
            binding.scanView.setFlash(flashSwitch)
        }
        binding.manualInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (needSearch) {
                    if (!s.isNullOrEmpty()) {
                        if (needSearch) {
                            // Queries are upper-cased with Locale.ROOT, so typing "cp12" searches
                            // for "CP12" whatever the device language.
                            var str = s.toString().uppercase(Locale.ROOT)
                            searchUser(str)
                        }
                    } else {
                        // Clearing the field empties the result list instead of searching with a
                        // blank key.
                        userAdapter.setList(emptyList())
                    }
                }


            }
        })
    }

    /**
     * 不同对接口需要调整布局
     */
    private fun initPanelType() {
        // The same panelType test drives every label and hint below. In mode 1 the left field
        // shows a CP code and the right a car tag; otherwise they show a car tag and a line.
        binding.operationRv.isVisible = isUnloadCar()
        binding.opTv.isVisible = isUnloadCar()
        binding.leftTv.text = if (isUnloadCar()) "CP码：" else "车签："
        binding.rightTv.text = if (isUnloadCar()) "车签：" else "线路："
        binding.manualInputEt.hint = if (isUnloadCar()) "请手动录入CP码或员工工号" else "请手动录入车签或员工工号"
        binding.cpCodeInput.hint = if (isUnloadCar()) "选填" else ""
        binding.cqInput.hint = if (isUnloadCar()) "选填" else ""
        if (!isUnloadCar()) {
            (binding.leftTv.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dp2px(110).toInt()
        }
    }

    /**
     * The station grid has four columns and is capped at 164dp, so long operation lists scroll
     * inside it.
     */
    private fun initRv() {
        binding.operationRv.run {
            setMaxHeight(dp2px(164).toInt())
            layoutManager = GridLayoutManager(this@StationPositionBindingActivity, 4)
            adapter = stationAdapter

        }
        userAdapter.apply {
            itemClickListener = {
                userAdapter.setList(emptyList())
                when (it.valueType) {
                    "CP" -> {
                        // A CP result sends the text the user typed, upper-cased, rather than a
                        // field of the clicked item. It then rewrites the field in upper case with
                        // searching off and moves the cursor to the end.
                        handleScanData(binding.manualInputEt.text.toString().uppercase(Locale.ROOT))
                        needSearch = false
                        binding.manualInputEt.setText(binding.manualInputEt.text.toString().uppercase(Locale.ROOT))
                        binding.manualInputEt.setSelection(binding.manualInputEt.text.toString().length)
                        needSearch = true
                    }
                    "CAR" -> {
                        // A null car tag is sent as an empty string, which still passes through
                        // the repeat and station checks.
                        handleScanData(it.carTag ?: "")
                        needSearch = false
                        binding.manualInputEt.setText(it.carTag)
                        binding.manualInputEt.setSelection(it.carTag?.length ?: 0)
                        needSearch = true
                    }
                    "STAFF" -> {
                        handleScanData(it.staffCode)
                        needSearch = false
                        binding.manualInputEt.setText(it.staffCode)
                        binding.manualInputEt.setSelection(it.staffCode.length)
                        needSearch = true
                    }
                }
                // This runs after the when block for every valueType except CP and CAR, so a STAFF
                // click calls handleScanData twice with the same code; the second call returns early
                // because canScan is already false or the 2-second window applies.
                if (it.valueType != "CP" && it.valueType != "CAR") {
                    handleScanData(it.staffCode)
                }
                KeyboardUtils.hideSoftInput(binding.manualInputEt)
            }
        }
        binding.userRv.apply {
            layoutManager = LinearLayoutManager(this@StationPositionBindingActivity)
            adapter = userAdapter
        }
    }

    private fun initScan() {

        // Autofocus runs every 1000 ms, and only CODE128 and QR symbols are decoded. A result with
        // null contents is ignored.
        binding.scanView.apply {
            setAutoFocus(true)
            setAutoFocusInterval(1000L)
            setDecodeRect(binding.scanView)
            setSymbology(listOf(Symbology.CODE128, Symbology.QRCODE))
            setSingleScanCallBack {
                it?.contents?.let { it1 -> handleScanData(it1) }
            }
        }

    }

    /**
     * 处理扫码
     */
    private fun handleScanData(content: String) {
        // Gate order: a locked scanner drops the code first. Then a repeat of the same content
        // within 2000 ms is dropped. For example, "A" at t=0 goes on, "A" at t=1500 is ignored,
        // and "A" at t=2500 goes on.
        if (!canScan) return
        if (scanMap.containsKey(content)) {
            if (System.currentTimeMillis() - (scanMap[content] ?: 0L) < 2 * 1000) {
                return
            }
        }
        // The time is stored before the station check. So in mode 1, a code rejected for a missing
        // station is also ignored if it is scanned again within 2 seconds.
        scanMap[content] = System.currentTimeMillis()
        if (isUnloadCar()) {
            if (stationAdapter.getSelectedTag() == null) {
                showErrorMessage("请选择操作台")
                return
            }
        }
        vm.handleScanUser(stationBindH5Params.groupData, panelType, content, stationAdapter.getSelectedTag(), this, mRxLifecycleManage)
        // Scanning stays locked until checkResult is delivered or the notify dialog's cancel is
        // pressed.
        canScan = false
    }

    override fun observe() {
        super.observe()
        vm.userListData.observe(this) { data ->
            userAdapter.setList(data)
            if (data.isEmpty()) {
                // The "no results" toast shows only when the list is empty and the typed text
                // contains "cp" in any case and has at least 10 characters. Other empty searches
                // stay silent.
                if (binding.manualInputEt.text.contains("cp", true)) {
                    if (binding.manualInputEt.text.length >= 10) {
                        makeToast(this, "暂未搜索到结果", 1, R.mipmap.icon_error_tip)
                    }
                }
            }
        }
        vm.checkResult.observe(this) { data ->
            if (data.isSuccess) {
                // Clearing the field on success fires the watcher with empty text, which also
                // empties the user list.
                binding.manualInputEt.setText("")
                showSuccessMessage(data.getOrNull() ?: "录入成功")
            }
            if (data.isFailure) {
                showErrorMessage(data.exceptionOrNull()?.message ?: "录入失败")
            }
            // Scanning is unlocked after both a success and a failure, so the next code is
            // accepted.
            canScan = true
        }
        vm.cpAndCarData.observe(this) {
            binding.cpCodeInput.setText(it.first)
            binding.cqInput.setText(it.second)
        }
        vm.carTagAndLineData.observe(this) {
            // carTag goes into the left field and lineName into the right, which matches the car
            // tag and line labels of the mode other than 1.
            binding.cpCodeInput.setText(it.carTag)
            binding.cqInput.setText(it.lineName)
        }
        vm.notifyData.observe(this) {
            DeviceSoundUtil.getInstance().fail()
            // Touching outside does not dismiss the dialog. Confirm uploads the pending user with
            // the last flag true, and cancel only unlocks scanning.
            CommonDialog(this).run {
                setCanceledOnTouchOutside(false)
                message(it.first.message)
                confirmText("继续绑定")
                cancelText("我再想想")
                confirmListener {
                    vm.uploadUserData(stationBindH5Params.groupData, panelType, it.first, it.second, "${it.first.staffCode}-${it.first.staffName} 录入成功",
                        this@StationPositionBindingActivity, mRxLifecycleManage, true)
                }
                cancelListener {
                    canScan = true
                }
                show()
            }
        }
        vm.loadCarNotifyData.observe(this) {
            DeviceSoundUtil.getInstance().fail()
            CommonDialog(this).run {
                setCanceledOnTouchOutside(false)
                message(it.message)
                title("提示")
                confirmText("重新绑定新车签")
                cancelText("同时绑定两个车签")
                // Both buttons upload the same user with a null second argument. They differ only
                // in the last flag: false for binding both car tags, true for rebinding to the new
                // one.
                cancelListener {
                    vm.uploadLoadUserData(stationBindH5Params.groupData, panelType, it, null,
                        "${it.staffCode}-${it.staffName} 录入成功",
                        this@StationPositionBindingActivity, mRxLifecycleManage, false)
                }
                confirmListener {
                    vm.uploadLoadUserData(stationBindH5Params.groupData, panelType, it, null,
                        "${it.staffCode}-${it.staffName} 录入成功",
                        this@StationPositionBindingActivity, mRxLifecycleManage, true)
                }
                show()
            }
        }
    }

    /**
     * 根据关键字获取用户
     */
    private fun searchUser(s: String) {
        userAdapter.setSearchText(s)
        vm.searchUser(panelType, s, this, mRxLifecycleManage)
    }

    /**
     * Errors play the fail sound and show a red toast, while successes play the success sound and
     * show a green one.
     */
    override fun showErrorMessage(msg: String) {
        DeviceSoundUtil.getInstance().fail()
        makeToast(this, msg, 1, R.mipmap.icon_error_tip)
    }

    override fun showSuccessMessage(msg: String) {
        DeviceSoundUtil.getInstance().success()
        makeToast(this, msg, 0, R.mipmap.icon_right_tip)
    }

    /**
     * 提示弹窗
     */
    private fun makeToast(context: Context, msg: String?, type: Int, icon: Int) {
        // One Toast object is created and reused, and only its view is rebuilt on each call. It is
        // centred 200px above the middle. Any exception is printed and the message is dropped.
        try {
            if (toastDialog == null) toastDialog = Toast(context.applicationContext)
            val view = LayoutInflater.from(context.applicationContext).inflate(R.layout.custom_toast, null, false)
            val tipTv: TextView = view.findViewById(R.id.tv_tip)
            val iv: ImageView = view.findViewById(R.id.iv_tip)
            Glide.with(context).load(icon).into(iv)
            if (type == 0) tipTv.setTextColor(Color.GREEN) else tipTv.setTextColor(Color.RED)
            tipTv.text = msg
            toastDialog?.view = view
            toastDialog?.setGravity(Gravity.CENTER, 0, -200)
            toastDialog?.duration = Toast.LENGTH_SHORT
            toastDialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // Every exit, including the title back button, reports RESULT_OK to the caller.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 是否是卸车
     */
    private fun isUnloadCar(): Boolean {
        return stationBindH5Params.groupData.panelType == 1
    }

}
