/*
 * Lets the user enter a package-pile count and attach one photo, then hands both to PackageCheckVM
 * for a check before scanning. initData asks the view model for a first check, and its results
 * come back only through the LiveData observed in observe. A chosen photo is uploaded at once; the
 * id reported back through imgId is kept in latestImageId and sent with the next-step check.
 * goNext decides the outcome: true opens PackageCheckScanActivity and closes this screen, false
 * shows a dialog whose callback also closes it.
 */
package com.talnelin.mdbh.ui.map

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityPackageCheckBinding
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.picture.GlideEngine
import com.talnelin.mdbh.picture.PictureUtil
import com.talnelin.mdbh.utils.setGradientBG
import com.talnelin.mdbh.view.dialog.CheckPackageTipMatchingDialog
import com.talnelin.mdbh.view.dialog.PackageCheckRuleDialog
import com.talnelin.mdbh.view.keyboard.KeyboardHeightProvider
import com.talnelin.mdbh.vm.PackageCheckVM

class PackageCheckActivity : BaseKotlinActivity() {

    /**
     * Inflated on first access; getLayoutView returns its root as this screen's layout.
     */
    private val binding: ActivityPackageCheckBinding by lazy {
        ActivityPackageCheckBinding.inflate(layoutInflater)
    }
    private val vm by viewModels<PackageCheckVM>()
    private val checkRuleDialog by lazy { PackageCheckRuleDialog(this) }
    private val checkPackageTipMatchingDialog: CheckPackageTipMatchingDialog by lazy {
        // The lambda runs finish(), so closing this dialog also leaves the screen.
        CheckPackageTipMatchingDialog(this) { finish() }
    }
    private val deliveryMapParams by lazy {
        // Read lazily on first use; start() supplies this extra under the same "params" key.
        intent.getSerializableExtra("params") as DeliveryMapParams
    }

    /**
     * Non-null means a photo is attached; it gates the next-step button and makes a tap on the
     * image area preview instead of pick.
     */
    var currentImage: LocalMedia? = null

    /**
     * Filled only by the imgId observer and cleared on delete, so it stays null until the view
     * model reports an id.
     */
    var latestImageId: String? = null

    /**
     * The button is enabled only when the count field is non-empty and a photo is set; the
     * background color follows the same flag.
     */
    private fun checkNext() {
        val enable = (binding.packageCountInput.text.isNotEmpty() && currentImage != null)
        binding.nextStep.isEnabled = enable
        binding.nextStep.setGradientBG(
            ContextCompat.getColor(
                this,
                if (enable) R.color.color_2482fc else R.color.color_4d2482fc
            ),
            4f
        )
    }

    private fun chooseImage() {
        // onResult takes only the first returned item, shows the mask, eye and delete overlays,
        // starts the upload and re-evaluates the button.
        PictureUtil.dealOpenPhoto(this, 1, emptyList(), object : OnResultCallbackListener<LocalMedia> {

            override fun onResult(list: ArrayList<LocalMedia>?) {
                list?.let {
                    currentImage = it[0]
                    GlideEngine.createGlideEngine().loadImage(
                        this@PackageCheckActivity,
                        it[0].availablePath,
                        binding.selectImage
                    )
                    binding.imageMask.visibility = View.VISIBLE
                    binding.imageEye.visibility = View.VISIBLE
                    binding.tvDeleteImage.visibility = View.VISIBLE
                    vm.uploadImage(currentImage!!.availablePath)
                    checkNext()
                }
            }

            // Cancelling leaves any photo chosen earlier in place.
            override fun onCancel() {
            }
        })

    }

    private fun initListener() {
        binding.chooseImg.setOnClickListener {
            currentImage?.let {
                PictureUtil.previewImage(this, it)
            } ?: chooseImage()
        }

        binding.packageCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            // Re-evaluated on every edit so the button follows the field's emptiness.
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                checkNext()
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })

        binding.nextStep.setOnClickListener {
            // The button can only be clicked while the field is non-empty, as checkNext enforces.
            val count = binding.packageCountInput.text.toString().trim().toInt()
            vm.checkPackageNumber(
                count,
                deliveryMapParams,
                this,
                latestImageId,
                mRxLifecycleManage
            )
        }
        binding.tvDeleteImage.setOnClickListener {
            // Both the photo and its uploaded id are dropped, so a later check carries no stale
            // image id.
            currentImage = null
            latestImageId = null
            binding.selectImage.setImageBitmap(null)
            binding.imageMask.visibility = View.GONE
            binding.imageEye.visibility = View.GONE
            binding.tvDeleteImage.visibility = View.GONE
            checkNext()
        }
        binding.closeReason.setOnClickListener {
            // Restores the same default text that lastFailDesc shows when it is empty.
            binding.firstStepTv.text = "第一步：核对包裹堆的数量"
            binding.closeReason.visibility = View.GONE
        }
    }

    override fun initData() {
        // First check with a count of 0 and no image id.
        vm.checkPackageNumberFirst(0,deliveryMapParams, this, mRxLifecycleManage)
    }

    override fun initView() {
        // Start the keyboard height provider once the root view is attached
        binding.root.post {
            keyboardHeightProvider?.start()
        }
        with(binding.titleLayout) {
            titleTv.text = deliveryMapParams.getTitle() + "-包裹堆抽查"
            ivBack.setOnClickListener {
                onBackPressed()
            }
            ivRight.visibility = View.VISIBLE
            ivRight.setOnClickListener {
                checkRuleDialog.show()
            }
        }
        // The title text opens the rules dialog as well as the right icon.
        binding.titleLayout.titleTv.setOnClickListener {
            checkRuleDialog.show()
        }
        initListener()
        // Sets the initial disabled look before any input.
        checkNext()
    }

    override fun observe() {
        super.observe()
        vm.goNext.observe(this) {
            if (it) {
                PackageCheckScanActivity.start(this, deliveryMapParams)
                finish()
            } else {
                checkPackageTipMatchingDialog.show()
            }
        }
        // A non-empty description replaces the step text and shows the close button; empty
        // restores the default.
        vm.lastFailDesc.observe(this) {
            if (it.isNotEmpty()) {
                binding.firstStepTv.text = it
                binding.closeReason.visibility = View.VISIBLE
            } else {
                binding.firstStepTv.text = "第一步：核对包裹堆的数量"
                binding.closeReason.visibility = View.GONE
            }
        }

        vm.imgId.observe(this) {
            latestImageId = it
        }
        // The list always updates the dialog; the flag is cleared just before showing it, so it
        // opens on its own only while the stored flag is still true, and not while the screen is
        // finishing or destroyed.
        vm.tipList.observe(this) {
            checkRuleDialog.submitDiffList(it)
            if (MMKVConstants.showPackageCheckNote) {
                if (!isFinishing && !isDestroyed) {
                    MMKVConstants.showPackageCheckNote = false
                    checkRuleDialog.show()
                }
            }
        }
    }

    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

    companion object {
        /**
         * Always puts the same fixed DeliveryMapParams under "params", whatever the caller's
         * context.
         */
        fun start(context: Context) {
            val intent = Intent(context, PackageCheckActivity::class.java)
            intent.putExtra(
                "params",
                DeliveryMapParams(
                    "103",
                    "210164",
                    arrayListOf("00707023"),
                    arrayListOf("测试")
                )
            )
            context.startActivity(intent)
        }
    }
}
