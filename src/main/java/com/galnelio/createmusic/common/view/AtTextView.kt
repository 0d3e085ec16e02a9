/*
 * Shows text with @-mentions drawn as pink, tappable spans that open a profile screen for the
 * mentioned user id. Mentions arrive as AtInfoModel offsets into the content. If any offset falls
 * outside the text, the plain content is shown instead.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.common.model.AtInfoModel
import com.galnelio.createmusic.personal.fragment.ProfileFragment

class AtTextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet
) : AppCompatTextView(context, attr) {

    fun setTextWithAtSpans(content: String, atInfoList: List<AtInfoModel>?) {
        try {
            // A null or empty list shows the plain text.
            if (atInfoList.isNullOrEmpty()){
                text = content
                return
            }
            val spannable = SpannableStringBuilder(content)
            for (atInfo in atInfoList) {
                // Both start and end must lie inside the text: with length 10, location 6 and
                // length 5 end at 11 and are rejected.
                if (atInfo.location < content.length && atInfo.location + atInfo.length <= content.length){
                    spannable.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val bundle = Bundle().apply {
                                putString("key_user_id", atInfo.userId)
                                putBoolean("key_is_translucent_img", true)
                            }
                            CommonFragmentActivity.start(
                                context,
                                ProfileFragment::class.java.name,
                                bundle
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            // Keeps the link colour but drops the default underline.
                            ds.color = ds.linkColor
                            ds.isUnderlineText = false
                        }
                    }, atInfo.location, atInfo.location+atInfo.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_M_fe4f87)),
                        atInfo.location,
                        atInfo.location+atInfo.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // One bad range discards every span set so far, because the spannable is never
                    // assigned.
                    text = content
                    return
                }
            }
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            this.movementMethod = LinkMovementMethod.getInstance()

            text = spannable
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
