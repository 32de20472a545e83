/*
 * Builds the sign-in consent line as a spanned string: white lead-in text followed by a blue,
 * clickable privacy-policy title that opens the policy page in CommonWebViewActivity, started from
 * the receiving Activity. The click only fires if the caller puts the result in a TextView whose
 * movement method dispatches ClickableSpan clicks, such as LinkMovementMethod.
 */
package com.talnelin.mdbh.utils

import android.app.Activity
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans

import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.view.activity.CommonWebViewActivity

fun Activity.privacySpan(): SpannedString {
    return buildSpannedString {
        color(resources.getColor(R.color.white)) {
            append("登录即表示您已阅读并同意")
        }
        color(resources.getColor(R.color.color_2482fc)) {
            inSpans(object :ClickableSpan(){
                override fun onClick(widget: View) {
                    CommonWebViewActivity.start(this@privacySpan,"https://app.example:18081/newApp/html/privacyPolicy.html")
                }

                // Replaces ClickableSpan's default look: the paint keeps its link color, and the
                // underline it would otherwise draw is turned off.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }){
                append("《隐私政策》")
            }
        }
    }
}
