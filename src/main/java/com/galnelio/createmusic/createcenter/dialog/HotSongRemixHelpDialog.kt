/*
 * Shows a help dialog whose tip text gives the digit 3 its own size and white colour and closes on
 * the confirm button. createViewBinding supplies the binding that onInitData reads through
 * binding. onStart then makes the window background transparent, dims what is behind it and sets
 * the dialog width.
 */
package com.galnelio.createmusic.createcenter.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseDialogFragment
import com.galnelio.createmusic.databinding.DialogHotSongRemixHelpBinding
import com.galnelio.createmusic.utils.UiUtil

/**
 * 热梗翻唱帮助弹窗
 */
class HotSongRemixHelpDialog : BaseDialogFragment<DialogHotSongRemixHelpBinding>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHotSongRemixHelpBinding {
        // Passing false keeps the inflated root out of container, so the fragment attaches it
        // itself.
        return DialogHotSongRemixHelpBinding.inflate(inflater, container, false)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // 文案中的数字 3 单独设置字号和颜色
        val template = getString(R.string.hot_song_remix_select_tip_1, "3")
        // indexOf returns the first '3', so the span covers whichever 3 comes first in the
        // formatted text, one character wide.
        val digitIndex = template.indexOf('3')
        binding!!.textTip.text = SpannableString(template).apply {
            // Exclusive on both ends, so text inserted at either edge of the digit does not take
            // the style.
            setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.create_style_hint_text_size)),
                digitIndex,
                digitIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_white)),
                digitIndex,
                digitIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 按钮点击关闭弹窗
        binding!!.textConfirm.setOnClickListener {
            // Unlike dismiss, this does not throw if the fragment's state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // 设置弹窗宽度和背景
        dialog?.window?.apply {
            // The transparent background lets the layout's own background show instead of the
            // default window frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dimValue = 0.7f
            setDimAmount(dimValue)
            // Without this flag the 0.7 dim amount set above has no effect.
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 弹窗宽度取 295dp 与屏幕宽度减去32dp 中的较小值
            val screenWidth = resources.displayMetrics.widthPixels
            val padding = UiUtil.dpToPx(requireContext(), 32).toInt()
            val dialogWidth = screenWidth - padding
            // For example, if 32dp is 96px and 295dp is 885px, a 1080px screen gives min(885, 984)
            // = 885, while a 900px screen gives min(885, 804) = 804.
            setLayout(
                minOf(UiUtil.dpToPx(requireContext(), 295).toInt(), dialogWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
