/*
 * Card view whose text comes from a string resource, with one embedded phrase turned into a
 * tappable link that opens a web page in WebActivity. All of the setup runs once in init: it
 * inflates the layout, finds the phrase, spans it, and attaches LinkMovementMethod so the span can
 * receive taps.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.databinding.ViewPublishLabelCardBinding

class PublishLabelCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val binding = ViewPublishLabelCardBinding.inflate(LayoutInflater.from(context), this, true)

        val content = context.getString(R.string.publish_uplink_label_content)
        val userAgree = context.getString(R.string.publish_uplink_label_content_user_agreement)
        val spannableString = SpannableString(content)
        
        // indexOf finds only the first occurrence of the phrase. If the phrase is absent, it
        // returns -1, the span is skipped, and the whole text shows without a link.
        val startIndex = content.indexOf(userAgree)
        if (startIndex >= 0) {
            val endIndex = startIndex + userAgree.length
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.launch(context, "https://resource.music-app.example/label-mobile/index.html")
                }

                // Replaces the default link look: the linked text takes a color resource and is
                // underlined.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_FFC822)
                    ds.isUnderlineText = true
                }
            }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        
        binding.tvInfo.text = spannableString
        // Without a LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would not respond.
        binding.tvInfo.movementMethod = LinkMovementMethod.getInstance()
    }
}
