/*
 * Runs a spot check of package heaps: it loads the heap list for the delivery parameters passed in
 * the intent, lets the user pick one heap, then reads CODE128 barcodes from the camera view and
 * sends each new waybill number to PackageCheckVM. Replies come back through view-model LiveData
 * watched in observe(), which update the scanned count, the match message, the spoken delivery
 * point name and the status line. The start button switches between started and stopped. Stopping
 * sends the batch to the view model, and the reply opens a result dialog whose buttons can rescan,
 * change heap, show errors or close. The flags canScan and isStartCheck, the selected heap and the
 * scan collections are shared by all these callbacks, and clear() resets them together.
 */
package com.talnelin.mdbh.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.Camera
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.talnelin.baiduvoice.BaiduTtsUtil
import com.talnelin.mdbh.adapter.CheckBagViewDelegate
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityPackageCheckScanBinding
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.model.entity.response.PackageListDetail
import com.talnelin.mdbh.model.entity.response.PackageListResp
import com.talnelin.mdbh.model.entity.response.ScanWaybillCheckResp
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.setGradientBG
import com.talnelin.mdbh.view.itemPadding
import com.talnelin.mdbh.view.dialog.CheckPackageResultDialog
import com.talnelin.mdbh.view.dialog.PackageCheckErrorDetailDialog
import com.talnelin.mdbh.view.dialog.PackageCheckRuleDialog
import com.talnelin.mdbh.vm.PackageCheckVM
import es.dmoral.toasty.Toasty
import io.vin.android.DecodeProtocol.Symbology
import java.util.UUID

class PackageCheckScanActivity : BaseKotlinActivity() {

    /**
     * Every request to this view model passes the activity and mRxLifecycleManage, and each reply
     * is delivered through a LiveData that observe() subscribes to.
     */
    private val vm: PackageCheckVM by viewModels()

    private val checkRuleDialog by lazy {
        PackageCheckRuleDialog(this)
    }

    private val binding: ActivityPackageCheckScanBinding by lazy {
        ActivityPackageCheckScanBinding.inflate(layoutInflater)
    }

    /**
     * 记录单号和扫描时间
     */
    private var scanMap = hashMapOf<String, Long>()

    /**
     * 是否能扫描
     */
    private var canScan = false

    /**
     * 是否开始抽查
     */
    private var isStartCheck = false

    /**
     * 当前选中的包裹堆详情，[packageListResp]封装了多个包裹堆
     */
    private var selectedPackageListDetail: PackageListDetail? = null

    /**
     * 包裹堆列表
     */
    private var packageListResp: PackageListResp? = null

    /**
     * 地图参数
     */
    private val deliveryMapParams by lazy { intent.getSerializableExtra("params") as DeliveryMapParams }

    private val multiTypeAdapter = MultiTypeAdapter()

    /**
     * 包裹堆列表
     */
    private val checkBagList = arrayListOf<PackageListDetail>()

    /**
     * 选中的包裹堆的扫描订单列表
     */
    private val scanList = arrayListOf<ScanWaybillCheckResp>()

    /**
     * One id per activity instance, sent with every scan, stop and error-list request; a repeated
     * run from the result dialog reuses it.
     */
    private val batchId = UUID.randomUUID().toString()

    /**
     * 结果弹窗回传的状态，查询错误列表后交给错误详情弹窗
     */
    private var errorDialogStatus = 0

    /**
     * Built lazily, so the callbacks below read the selected heap and the scan state as they are
     * when a button is pressed, not when the activity is created.
     */
    private val checkPackageResultDialog by lazy {

        CheckPackageResultDialog(
            context = this,
            onSeeDetail = {
                errorDialogStatus = it
                vm.checkErrorList(
                    batchId,
                    selectedPackageListDetail?.fourthCode ?: "",
                    deliveryMapParams,
                    this,
                    mRxLifecycleManage
                )
            },
            changePackage = {
                clear()
            },
            onNext = {
                finish()
            },
            again = {
                //重新扫描
                packageViewDelegate.canEdit = false
                canScan = true
                isStartCheck = true
                checkStartEnabled()
                scanMap.clear()
                scanList.clear()
            })
    }

    private val checkPackageErrorDetailDialog by lazy {

        PackageCheckErrorDetailDialog(
            this,
            finish = {
                finish()
            }, nextPackage = {
                clear()
            })
    }

    companion object {

        /**
         * When params is null, a fixed built-in DeliveryMapParams is sent instead, so
         * deliveryMapParams can always read the "params" extra.
         */
        fun start(context: Context, params: DeliveryMapParams? = null) {
            Intent(context, PackageCheckScanActivity::class.java).run {
                putExtra(
                    "params",
                    params ?: DeliveryMapParams(
                        "817",
                        "210045",
                        arrayListOf("00898550"),
                        arrayListOf("测试")
                    )
                )
                context.startActivity(this)
            }
        }
    }

    /**
     * Gives single selection: every heap is unchecked, then only the tapped one is checked and
     * stored as the selected heap before the grid is redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    private val packageViewDelegate= CheckBagViewDelegate {
        checkBagList.forEach { item->
            item.checked=false
        }
        selectedPackageListDetail = it
        it.checked=true
        multiTypeAdapter.notifyDataSetChanged()
        checkStartEnabled()
    }

    /**
     * The button colour depends only on whether any heap is checked, and its text depends only on
     * isStartCheck; the click handler, not this method, decides whether a press is allowed.
     */
    private fun checkStartEnabled() {
        val enable = checkBagList.any { it.checked }
        binding.startBt.setGradientBG(
            ContextCompat.getColor(
                this,
                if (enable) R.color.color_2482fc else R.color.color_4d2482fc
            ), 4f
        )
        binding.startBt.text =
            if (isStartCheck) "结束" else "开始"
    }

    /**
     * 清空本次抽查
     */
    private fun clear() {
        // Returns the screen to its state before a heap is chosen: no check, scanning off, heap
        // selection editable, overlays hidden and the sets of scanned waybills emptied.
        checkBagList.forEach {
            it.checked = false
        }
        multiTypeAdapter.notifyDataSetChanged()
        isStartCheck = false
        canScan = false
        packageViewDelegate.canEdit = true
        checkStartEnabled()
        binding.waybillTv.visibility = View.GONE
        binding.checkLayout.visibility = View.GONE
        isStartCheck = false
        selectedPackageListDetail = null
        scanMap.clear()
        scanList.clear()
    }

    /**
     * Called for every decoded barcode; a waybill request is sent only for a new, well-formed
     * number while scanning is on.
     */
    private fun handleScanData(it: String) {
        if (it.isEmpty()) {
            return
        }
        // Accepts nine or more ASCII letters and digits, so "AB1234567" passes and "AB12345" is
        // rejected.
        val rex = Regex("^[a-zA-Z0-9]{9,}$")

        // The format check comes before the canScan check, so a malformed code shows the error
        // toast even when no check is running.
        if (!rex.matches(it)) {
            Toasty.error(this, "非法单号，录入失败").show()
            return
        }
        if (!canScan) return
        // The map key drops repeat reads of the same waybill, which a camera scanner produces
        // while a code stays in view.
        if (scanMap.containsKey(it)) return
        scanMap[it] = System.currentTimeMillis()
        vm.checkScanWaybill(
            batchId,
            deliveryMapParams,
            it,
            selectedPackageListDetail?.fourthCode ?: "",
            this,
            mRxLifecycleManage
        )
        binding.waybillTv.visibility = View.VISIBLE
        binding.waybillTv.text = it
    }

    private fun initListener() {
        binding.run {
            // Starting needs a selected heap; ending needs at least one scan reply in scanList, so
            // a scan whose request has not yet answered does not count.
            startBt.setOnClickListener {
                if (!isStartCheck) {
                    if (selectedPackageListDetail == null) {
                        //选择包裹堆
                        Toasty.error(this@PackageCheckScanActivity, "请先扫描包裹堆").show()
                        return@setOnClickListener
                    }
                } else {
                    if (scanList.isEmpty()) {
                        //未扫描
                        Toasty.error(this@PackageCheckScanActivity, "请先扫描包裹").show()
                        return@setOnClickListener
                    }
                }
                isStartCheck = !isStartCheck
                startBt.text = if (isStartCheck) "结束" else "开始"
                // On stop, scanning is locked out and heap selection is reopened before stopScan
                // is sent; its reply arrives in stopPackageCheckRespData.
                if (!isStartCheck) {
                    canScan = false
                    packageViewDelegate.canEdit = true
                    waybillTv.visibility = View.GONE
                    checkLayout.visibility = View.GONE
                    checkStartEnabled()
                    vm.stopScan(
                        batchId,
                        selectedPackageListDetail?.fourthCode ?: "",
                        packageListResp,
                        deliveryMapParams,
                        this@PackageCheckScanActivity,
                        mRxLifecycleManage
                    )
                } else {
                    canScan = true
                    packageViewDelegate.canEdit = false
                }
            }
        }
    }

    private fun initRv() {

        // Three columns; a heap with zero or one bound delivery point fills one cell, and a heap
        // with more than one takes the whole row.
        binding.bagRv.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (checkBagList[position].bindDeliveryPoints.isNullOrEmpty() || checkBagList[position].bindDeliveryPoints.size <= 1) {
                        1
                    } else {
                        3
                    }
                }
            }
        }
        binding.bagRv.itemPadding(dp2px(4).toInt(), dp2px(3f).toInt())
        multiTypeAdapter.apply {
            register(PackageListDetail::class.java,packageViewDelegate)
            items = checkBagList
        }
        binding.bagRv.adapter = multiTypeAdapter
    }

    private fun initScan() {

        binding.run {
            waybillTv.setGradientBG(ContextCompat.getColor(this@PackageCheckScanActivity, R.color.color_ccffffff), 20f)
            checkLayout.setGradientBG(ContextCompat.getColor(this@PackageCheckScanActivity, R.color.color_ccffffff), 20f)
            scanView.apply {
                setAutoFocus(true)
                setAutoFocusInterval(1000)
                setDecodeRect(rlScanArea)
                // The parameters callback below picks the picture size.
                setParametersMode(1)
                setSymbology(listOf(Symbology.CODE128))
                setSingleScanCallBack {
                    //处理扫描结果
                    it.contents?.let {
                        handleScanData(it)
                    }

                }
                setParametersCallback {
                    it.parameters.run {
                        pictureFormat = ImageFormat.JPEG
                        // 多于两种尺寸时取中间一档，否则取第一档
                        val supportedPictureSizes = supportedPictureSizes
                        // Five sizes give index 2, three give index 1, and two or one give index
                        // 0.
                        var size: Camera.Size = supportedPictureSizes[0]
                        val i = supportedPictureSizes.size
                        if (i > 2) {
                            size = supportedPictureSizes[i / 2]
                        }
                        setPictureSize(size.width, size.height)
                        it.parameters = this
                    }
                }
            }
        }
    }

    /**
     * 更新状态
     */
    private fun updateStatus(packageListResp: PackageListResp?, scannedVoteCount: Int = -1) {
        packageListResp ?: return
        binding.run {
            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("应抽查")
            stringBuilder.run {
                // The start argument reads length before the text is appended, and the end adds
                // the appended text's length, so the span covers just that text: after "应抽查" (3
                // chars), appending "5堆20票" (5 chars) colours 3 to 8.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@PackageCheckScanActivity, R.color.color_f5ab53)),
                    length,
                    length + (packageListResp.supposeFourthCodeTotal.toString() + "堆" + packageListResp.supposeVoteTotal + "票").apply {
                        append(this)
                    }.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

            }
            stringBuilder.append("，已抽查")
            stringBuilder.run {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this@PackageCheckScanActivity, R.color.color_2482fc)),
                    length,
                    length + (packageListResp.actualFourthCodeTotal.toString() + "堆" + (if (scannedVoteCount == -1) packageListResp.actualVoteTotal else scannedVoteCount) + "票").apply {
                        append(this)
                    }.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

            }
            checkStatusTv.text = SpannedString(stringBuilder)
            // Counts heaps whose spotCheckFlag equals 2 in the current list, not in the response.
            val total = checkBagList.filter { it.spotCheckFlag == 2 }
            passStatusTv.text = "通过${total.size}堆"
            ruleTv.setText(packageListResp.opRemarkTitle)
            ruleTv2.text=Html.fromHtml(packageListResp.opRemarkContent)
        }
    }

    override fun initData() {

        // Both requests carry the same delivery parameters; the heap list reply fills the grid in
        // observe().
        vm.checkPackageNumberFirst(0, deliveryMapParams, this, mRxLifecycleManage)
        vm.queryPackageList(batchId, deliveryMapParams, this, mRxLifecycleManage)
    }

    override fun initView() {

        binding.run {
            titleLayout.run {
                titleTv.text = "${deliveryMapParams.getTitle()}-包裹堆抽查"
                ivBack.setOnClickListener {
                    onBackPressed()
                }
                ivRight.visibility = View.VISIBLE
                ivRight.setOnClickListener {
                    checkRuleDialog.show()
                }
            }
        }

        initRv()
        initScan()
        initListener()
        // Sets the button's initial colour and text before any heap list has loaded.
        checkStartEnabled()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun observe() {
        super.observe()
        vm.packageListRespData.observe(this, {
            it?.run {
                this@PackageCheckScanActivity.packageListResp = this
                checkBagList.clear()
                // Sorting by bound delivery point count puts the one-cell heaps before the
                // full-row ones in the grid.
                checkBagList.addAll(list.sortedBy { it.bindDeliveryPoints.size })
                updateStatus(this)
                multiTypeAdapter.notifyDataSetChanged()
            }
        })

        vm.scanWaybillCheckRespData.observe(this, {
            it?.run {
                // Each reply is appended, so checkCount shows how many waybills the server has
                // answered in this run.
                scanList.add(it)
                binding.checkLayout.visibility = View.VISIBLE
                binding.checkCount.text = scanList.size.toString()
                if (it.fourthCode.isNullOrEmpty()) {
                    binding.checkBagNumberTv.visibility = View.GONE
                } else {
                    binding.checkBagNumberTv.visibility = View.VISIBLE
                    binding.checkBagNumberTv.text = it.fourthCode
                }

                binding.checkBagNameTv.text = it.deliveryPointName

                // A mateStatus of 1 warns that the predicted heap differs from the checked heap, 2
                // warns that no heap was predicted, and any other value hides the message.
                when (it.mateStatus) {
                    1 -> {
                        binding.checkErrorMsgTv.visibility = View.VISIBLE
                        binding.checkErrorMsgTv.setText("预测的堆与抽查的堆不一致，请确认")
                    }
                    2 -> {
                        binding.checkErrorMsgTv.visibility = View.VISIBLE
                        binding.checkErrorMsgTv.setText("未预测到包裹堆")
                    }

                    else -> {
                        binding.checkErrorMsgTv.visibility = View.GONE
                    }

                }
                // Passes the reply's scanMailNos as the scanned vote count, replacing
                // actualVoteTotal in the status line.
                updateStatus(packageListResp!!, it.scanMailNos)
                // Speaks the delivery point name aloud so the operator can hear where the package
                // belongs without looking at the screen.
                BaiduTtsUtil.getInstance().speak(it.deliveryPointName)
            }
        })

        vm.stopPackageCheckRespData.observe(this, {
            //停止扫描后数据更新
            it?.run {
                // Reloads the heap list after stopping so the status line and the pass count show
                // the finished check; the result dialog opens at once with the stop reply.
                vm.queryPackageList(batchId, deliveryMapParams, this@PackageCheckScanActivity, mRxLifecycleManage,false)
                checkPackageResultDialog.setCheckResult(selectedPackageListDetail, it)
                checkPackageResultDialog.show()
            }
        })

        vm.checkErrorListRespData.observe(this) {
            it?.run {
                // errorDialogStatus was stored when the result dialog asked for details, and is
                // handed on here with the fetched error list.
                checkPackageErrorDetailDialog.setNewList(
                    selectedPackageListDetail, it, errorDialogStatus
                )
                checkPackageErrorDetailDialog.show()
            }
        }
        vm.tipList.observe(this) {
            checkRuleDialog.submitDiffList(it)
        }

        // Any view-model error shows its message and resets the whole check through clear().
        vm.errorData.observe(this) {
            Toasty.error(this, it.strMsg).show()
            clear()
        }
    }


    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

}
