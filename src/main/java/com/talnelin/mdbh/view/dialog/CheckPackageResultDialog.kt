/*
 * Shows the result of a package spot check in a centered, non-cancelable dialog and routes each
 * button back to the caller through constructor callbacks. The caller builds the dialog and then
 * calls setCheckResult. That call picks one of two layouts: a detailed result, or an error message
 * with a retry button. Each button runs its callback before dismissing. Because the error path
 * hides the detail views and the success path shows them again, setCheckResult can be called more
 * than once on the same dialog.
 */
package com.talnelin.mdbh.view.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.DialogCheckPackageResultBinding
import com.talnelin.mdbh.model.entity.response.PackageListDetail
import com.talnelin.mdbh.model.entity.response.StopPackageCheckResp
import com.talnelin.mdbh.model.entity.response.getFirstName
import com.talnelin.mdbh.utils.getAppScreenWidth

/**
 * onSeeDetail receives 0 or 1 depending on which "see" button was pressed. onNext always receives
 * an empty string from this class.
 */
class CheckPackageResultDialog(
    context: Context,
    val onSeeDetail: (Int) -> Unit,
    val onNext: (String) -> Unit,
    val changePackage: () -> Unit,
    val again: () -> Unit,
) : Dialog(context, R.style.BottomSheetDialogBg) {
    /**
     * The binding is inflated at construction, so every view exists before setCheckResult fills
     * it.
     */
    private val binding = DialogCheckPackageResultBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        val lp = window?.attributes
        // The window attributes may be null before the window exists, hence the safe calls. For
        // example, on a 1080 px wide screen the width becomes 972 px.
        lp?.width = (getAppScreenWidth(context) * 0.90f).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        // With back-press and outside-touch cancelling disabled, the dialog closes only through
        // its buttons or the close icon.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        binding.btnBadSee.setOnClickListener {
            onSeeDetail.invoke(0)
            dismiss()
        }

        // The empty string is passed unconditionally; this button carries no value of its own.
        binding.btnBadNext.setOnClickListener {
            onNext.invoke("")
            dismiss()
        }

        // Uses index 1 so the caller can tell this button from btnBadSee, which sends 0.
        binding.btnBadSee2.setOnClickListener {
            onSeeDetail.invoke(1)
            dismiss()
        }

        // The close icon dismisses without invoking any callback.
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // 更换三段码
        binding.btnChangePackage.setOnClickListener {
            changePackage.invoke()
            dismiss()
        }

        // 再次抽查
        binding.btnAgain.setOnClickListener {
            again.invoke()
            dismiss()
        }
    }

    /**
     * Hides every result view and shows only tvReason3. The detailed branch of setCheckResult must
     * switch these views back on.
     */
    private fun showErrorDialog(errorMsg: String?) {
        binding.tvCheckCount.visibility = View.GONE
        binding.tvCheckDetail.visibility = View.GONE
        binding.tvReason2.visibility = View.GONE
        binding.ivResult.visibility = View.GONE
        binding.tvReason3.visibility = View.VISIBLE
        binding.tvReason3.text = errorMsg
    }

    /**
     * Only delegates to the superclass; all setup happens in init.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 展示抽查结果
     */
    @SuppressLint("SetTextI18n")
    fun setCheckResult(dataCheckDetail: PackageListDetail?, result: StopPackageCheckResp) {
        // A null or empty errorMsg means the check succeeded. Any other text sends control to the
        // error layout in the else branch.
        if (result.errorMsg.isNullOrEmpty()) {
            // 再次抽查
            binding.btnAgain.visibility = View.GONE
            // These views are made visible again because an earlier error call may have hidden
            // them.
            binding.tvCheckCount.visibility = View.VISIBLE
            binding.tvCheckDetail.visibility = View.VISIBLE
            binding.tvReason2.visibility = View.VISIBLE
            binding.ivResult.visibility = View.VISIBLE

            binding.tvCheckCount.text = SpannedString(
                SpannableStringBuilder().apply {
                    val color = ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_52585F
                        )
                    )
                    // On a fresh builder start is 0, so the span covers the whole sentence. A null
                    // detail shows an empty name between the quotes.
                    val start = length
                    append(
                        "对“${
                            dataCheckDetail?.getFirstName() ?: ""
                        }”共抽查了${result.checkNum}票，其中："
                    )
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )

            // Each segment is appended after recording start, so its span covers only that
            // segment. For example, with 5 correct, 1 with no point and 2 errors, the text reads
            // "正确5 | 无送货点1 | 错误2", with separate colors per part.
            binding.tvCheckDetail.text = SpannedString(
                SpannableStringBuilder().apply {
                    var color = ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.color_52585F
                        )
                    )
                    var start = length
                    append("正确${result.correctNum} | ")
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // A fresh span object is created for each segment. Setting the same span
                    // instance again on a Spannable moves it instead of adding a second one.
                    color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF9C00))
                    start = length
                    append("无送货点${result.noPointNum}")
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_52585F))
                    start = length
                    append(" | ")
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    color = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF4D4F))
                    start = length
                    append("错误${result.errorNum}")
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            )

            binding.tvReason2.text = SpannedString(
                SpannableStringBuilder().apply {
                    // Bold and the neutral color apply only to the label, not to the rate that
                    // follows.
                    val b = StyleSpan(Typeface.BOLD)
                    var color =
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_52585F))
                    var start = length
                    append("准确率为: ")
                    setSpan(b, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Only qualifiedStatus 1 gets the first color; any other value falls to the
                    // second. The appended text is the same in both branches.
                    if (result.qualifiedStatus == 1) {
                        color =
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_2482fc))
                        start = length
                        append("${result.accuracyRate}% ")
                        setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        color =
                            ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FF4D4F))
                        start = length
                        append("${result.accuracyRate}% ")
                        setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            )

            // The icon follows the same rule: only 1 counts as good.
            binding.ivResult.setBackgroundResource(
                if (result.qualifiedStatus == 1) R.drawable.icon_check_good else R.drawable.icon_check_bad
            )

            // 三段码核收验收状态(0:未验收;1:验收通过;2:验收不通过)
            when (result.threeCodeStatus) {
                // The not-yet-accepted layout shows btnBadSee only when qualifiedStatus is exactly
                // 0. A threeCodeStatus outside 0 to 2 matches no branch and leaves clFinish,
                // clNoFinish and tvReason3 as they were.
                0 -> {
                    binding.clFinish.visibility = View.GONE
                    binding.clNoFinish.visibility = View.VISIBLE
                    binding.btnBadSee.visibility =
                        if (result.qualifiedStatus == 0) View.VISIBLE else View.GONE
                    binding.tvReason3.visibility = View.GONE
                }
                1 -> {// 三段码核收验收通过
                    binding.clFinish.visibility = View.VISIBLE
                    binding.clNoFinish.visibility = View.GONE
                    binding.btnBadSee2.visibility = View.GONE
                    binding.tvReason3.visibility = View.VISIBLE

                    // Both parts are bold, but only the first gets the color, because color is set
                    // on the first range alone.
                    binding.tvReason3.text = SpannedString(
                        SpannableStringBuilder().apply {
                            val color = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_66cb82
                                )
                            )
                            var start = length
                            append("三段码验收通过")
                            // A new StyleSpan is made for each range, since reusing one instance
                            // would move it off the first range.
                            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            start = length
                            append("，您可以换个三段码继续抽查")
                            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    )
                }
                2 -> {// 三段码核收验收不通过
                    binding.clFinish.visibility = View.VISIBLE
                    binding.clNoFinish.visibility = View.GONE
                    // Unlike status 1, the failed-acceptance layout offers btnBadSee2, which
                    // reports index 1 to onSeeDetail.
                    binding.btnBadSee2.visibility = View.VISIBLE
                    binding.tvReason3.visibility = View.VISIBLE
                    binding.tvReason3.text = SpannedString(
                        SpannableStringBuilder().apply {
                            val color = ForegroundColorSpan(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_FF4D4F
                                )
                            )
                            var start = length
                            append("三段码验收不通过")
                            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(color, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            start = length
                            append("，请帮业务员改善后再抽查")
                            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    )
                }
            }
        } else {
            // 再次抽查
            binding.btnAgain.visibility = View.VISIBLE
            // errorMsg is non-empty here, so tvReason3 shows the server's message in place of the
            // result details.
            showErrorDialog(result.errorMsg)
        }
    }
}
