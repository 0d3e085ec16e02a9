/*
 * A vertical settings panel with three weight sliders: melody, style and creative. Each slider is
 * seeded from stored float weights, which are turned into rounded percents and used as both its
 * default and its current value. Commit callbacks and click listeners are shared helper classes
 * that get this view plus an integer index. Callers read the live slider values through the weight
 * properties, can reload them from the store with refreshWeightSliders, and can show a help popup
 * that opens above an anchor's end drawable.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.databinding.PopupAiMusicWeightHelpBinding
import com.galnelio.createmusic.databinding.ViewAiMusicAdvancedSettingsBinding
import kotlin.math.roundToInt

class AiMusicAdvancedSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val settingsBinding: ViewAiMusicAdvancedSettingsBinding

    init {
        settingsBinding = ViewAiMusicAdvancedSettingsBinding.bind(
            View.inflate(context, R.layout.view_ai_music_advanced_settings, this)
        )
        orientation = VERTICAL

        val store = CommonStore
        // Float weights scale by 100 and round, so a stored 0.65 becomes 65.
        val melodyDefaultValue = store.getDefaultAudioWeight2().toWeightPercent()
        val styleDefaultValue = store.getDefaultStyleWeight2().toWeightPercent()
        val creativeDefaultValue = store.getDefaultWeirdnessConstraint2().toWeightPercent()
        // 传入初始默认值
        settingsBinding.sliderMelody.setDefaultValue(melodyDefaultValue)
        // Default and current value come from the same stored weight, so each slider opens at its
        // default.
        settingsBinding.sliderMelody.setValue(melodyDefaultValue)
        settingsBinding.sliderStyle.setDefaultValue(styleDefaultValue)
        settingsBinding.sliderStyle.setValue(styleDefaultValue)
        settingsBinding.sliderCreative.setDefaultValue(creativeDefaultValue)
        settingsBinding.sliderCreative.setValue(creativeDefaultValue)
        settingsBinding.sliderCreative.setStatusMode(AiMusicWeightSliderView.StatusMode.CREATIVE_DIVERGENCE)
        // 默认不展示
        setMelodyWeightVisible(false);

        // The index tells the shared callback which slider committed: 0 melody, 1 style, 2
        // creative.
        settingsBinding.sliderMelody.setOnUserValueCommitted(AdvancedSettingsHintCallback(this, 0))
        settingsBinding.sliderStyle.setOnUserValueCommitted(AdvancedSettingsHintCallback(this, 1))
        settingsBinding.sliderCreative.setOnUserValueCommitted(AdvancedSettingsHintCallback(this, 2))


        // Six views share one listener class through indexes 0 to 5. The order here differs from
        // the slider callbacks: creative is 0 here but 2 above.
        settingsBinding.ivHelpCreative.setOnClickListener(AiMusicSettingsClickListener(this, 0))
        settingsBinding.ivHelpStyle.setOnClickListener(AiMusicSettingsClickListener(this, 1))
        settingsBinding.melodyTitle.setOnClickListener(AiMusicSettingsClickListener(this, 2))
        settingsBinding.ivHelpMelody.setOnClickListener(AiMusicSettingsClickListener(this, 3))
        settingsBinding.ivRestoreStyle.setOnClickListener(AiMusicSettingsClickListener(this, 4))
        settingsBinding.melodyResetButton.setOnClickListener(AiMusicSettingsClickListener(this, 5))
    }

    var onActionClick: ((String) -> Unit)? = null

    /**
     * These getters read the slider each time, so they always give the current value rather than a
     * cached one.
     */
    val creativeDivergenceWeight: Int
        get() = settingsBinding.sliderCreative.getValue()

    val melodyInspirationWeight: Int
        get() = settingsBinding.sliderMelody.getValue()

    val styleDescriptionWeight: Int
        get() = settingsBinding.sliderStyle.getValue()

    fun setMelodyWeightTitle(title: String) {
        settingsBinding.melodyTitle.text = title
        // The reset button's accessibility label follows the title, so it stays in step with
        // renames.
        settingsBinding.melodyResetButton.contentDescription = "恢复${title}默认值"
    }

    fun setMelodyWeightVisible(isVisible: Boolean) {
        val melodyViews = listOf(
            settingsBinding.melodyTitle,
            settingsBinding.melodyResetButton,
            settingsBinding.sliderMelody
        )
        // The fade only runs when showing and at least one view was not already VISIBLE, so
        // showing twice in a row does not replay it.
        val shouldAnimate = isVisible && melodyViews.any { it.visibility != VISIBLE }
        // Canceling first stops an earlier fade from changing alpha after this call. Start delays
        // are 0, 40 and 80 ms, each fade lasting 240 ms.
        melodyViews.forEachIndexed { index, view ->
            view.animate().cancel()
            view.visibility = if (isVisible) VISIBLE else GONE
            if (shouldAnimate) {
                view.alpha = 0f
                view.animate()
                    .alpha(1f)
                    .setStartDelay(index * 40L) // 错峰执行，产生递进感
                    .setDuration(240)
                    .start()
            } else {
                // Alpha goes back to 1 so a view hidden during a fade does not come back partly
                // transparent later.
                view.alpha = 1f
            }
        }
    }

    /**
     * Only current positions change here; the defaults set in init stay as they were.
     */
    fun refreshWeightSliders() {
        val store = CommonStore
        // 1. 重新读取 MMKV 中的最新数值
        // 2. 转换为 UI 百分比
        // 3. 更新滑块位置
        settingsBinding.sliderMelody.setValue(store.getDefaultAudioWeight2().toWeightPercent())
        settingsBinding.sliderStyle.setValue(store.getDefaultStyleWeight2().toWeightPercent())
        settingsBinding.sliderCreative.setValue(store.getDefaultWeirdnessConstraint2().toWeightPercent())
    }

    fun showHelpPopup(anchorView: TextView, rawText: String) {
        // 1. 加载 PopupWindow 内容布局
        val popupView = PopupAiMusicWeightHelpBinding.inflate(LayoutInflater.from(context))
        popupView.tvPopupContent.text = rawText

        // 2. 测量 PopupWindow 及其内容的宽度
        popupView.root.measure(
            View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Measuring with the screen width as an upper bound and no height limit gives the popup's
        // size before it is shown.
        val popupWidth = popupView.root.measuredWidth

        // 3. 手动计算位置
        // 获取锚点视图在屏幕上的位置
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // 获取 anchorView 的第三个 drawable (end) 的宽度
        val megaphoneDrawable = anchorView.compoundDrawablesRelative[2]
        // With no end drawable, drawableWidth is 0 and anchorX is the anchor's right edge.
        val drawableWidth = megaphoneDrawable?.intrinsicWidth ?: 0
        val anchorX = location[0] + anchorView.width - drawableWidth / 2

        // 定义 popupWindow 离屏幕侧面的 margin 为 8dp
        val horizontalMarginPx = (8 * resources.displayMetrics.density).roundToInt()

        // 期望左侧偏移量（距离anchor最右端的视觉距离为 20dp）
        val desiredOffsetPx = (20 * resources.displayMetrics.density).roundToInt()

        // 4. 计算弹窗目标位置
        // 期望左侧 x = 锚点右缘 - 期望偏移 - 箭头宽度的一半
        val targetX = anchorX - desiredOffsetPx - popupView.ivPopupArrow.measuredWidth / 2

        // 最终左侧 x = 目标左侧 x 与 屏幕内边距 的约束
        val finalX =
            targetX.coerceIn(horizontalMarginPx, (resources.displayMetrics.widthPixels - popupWidth - horizontalMarginPx).coerceAtLeast(horizontalMarginPx))

        // 5. 设置箭头在 PopupWindow 上的偏移量
        val translationX = desiredOffsetPx.toFloat()
        // For example, with density 2, screen 1080, popup 600, anchorX 376 and arrow 20: targetX =
        // 376-40-10 = 326, clamped to [16, 464], so it stays 326. The upper bound is never below
        // the margin, so a popup wider than the screen sits at the left margin. The arrow's shift
        // uses the fixed offset, not finalX.
        popupView.ivPopupArrow.translationX = translationX

        // 6. 创建并显示 PopupWindow
        val popup = PopupWindow(popupView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.isOutsideTouchable = true
        popup.elevation = (6 * resources.displayMetrics.density).roundToInt().toFloat()
        // showAsDropDown 接受的是相对于 anchorView 锚点左下角的偏移
        // 用我们计算的绝对左侧 x 坐标，减去锚点在屏幕上的绝对 x 坐标，等于我们需要的偏移量。
        val xOffset = finalX - location[0]
        // showAsDropDown measures from the anchor's bottom, so moving up by both heights puts the
        // popup's bottom on the anchor's top edge.
        val yOffset = -(anchorView.height + popupView.root.measuredHeight)

        popup.showAsDropDown(anchorView, xOffset, yOffset)
    }

    companion object {
        /**
         * Float weights become whole percents by scaling by 100 and rounding to the nearest Int.
         */
        fun Float.toWeightPercent(): Int = (this * 100).roundToInt()
    }
}
