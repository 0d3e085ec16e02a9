/*
 * A TabLayout whose selected-tab indicator is a rounded bar filled with a horizontal gradient. The
 * constructor builds a GradientIndicatorDrawable and fills its colors, thickness and corner radius
 * from styled attributes. It then installs the drawable before setting the tab mode, text colors,
 * ripple and background. When attached, the view turns a wrap_content width into match_parent and
 * a wrap_content height into a fixed height read from a dimension resource. The drawable has no
 * layout state of its own; each draw works only from the bounds the tab strip gives it.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.UiUtil
import com.google.android.material.tabs.TabLayout

/**
 * 渐变色指示器的 TabLayout
 */
class GradientIndicatorTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.galnelio.createmusic.R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    // 保存指示器高度，用于布局
    private val indicatorHeight: Int

    init {
        indicatorHeight = resources.getDimensionPixelSize(R.dimen.dp_30)
        // 初始化手写的渐变指示器
        val handwritingIndicator = GradientIndicatorDrawable().apply {
            height = resources.getDimensionPixelSize(R.dimen.dp_3)
            cornerRadius = resources.getDimension(R.dimen.dp_30)
        }

        // Attributes are read by position in the attrsGroupH array, so reordering that styleable
        // changes which value each getColor, getDimension or getInt call receives; every read must
        // finish before the array is recycled.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupH, defStyleAttr, 0)
        // 渐变起始色与结束色
        handwritingIndicator.startColor =
            ta.getColor(3, "#6C2AFF".toColorInt())
        handwritingIndicator.endColor =
            ta.getColor(0, "#2A6EFF".toColorInt())

        // 指示器高度与圆角（圆角默认为高度的一半）
        handwritingIndicator.height = ta.getDimensionPixelSize(
            1,
            UiUtil.dpToPxWithContext(context, 3).toInt()
        )
        // The default radius is computed after height is assigned, so it is half the final
        // thickness: a 3-pixel bar gets 1.5f.
        handwritingIndicator.cornerRadius = ta.getDimension(
            2,
            handwritingIndicator.height / 2f
        )

        // TabMode（scrollable、fixed）
        val tabMode = ta.getInt(4, 0)
        ta.recycle()

        // 设置指示器
        setSelectedTabIndicator(handwritingIndicator)
        // With full width off, the indicator spans the tab's content rather than the whole tab,
        // and the gradient stretches across whatever width it is given.
        isTabIndicatorFullWidth = false

        // 设置 TabMode
        this.tabMode = tabMode

        // 预定义一些 UI 配置
        setTabTextColors("#666666".toColorInt(), "#FFFFFF".toColorInt())
        setTabRippleColor(ColorStateList.valueOf(context.getColor(R.color.common_bg_color)))
        setBackgroundColor(context.getColor(R.color.common_bg_color))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // layoutParams is null until the view has a parent, hence the let; only wrap_content
        // values are replaced, so explicit sizes from the layout are kept.
        layoutParams?.let {
            var changed = false
            // 如果 view 的宽是 wrap-content，则改为 match-parent
            if (it.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                changed = true
            }

            // 如果 view 的高是 wrap-content，则使用 indicatorHeight
            if (it.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                it.height = indicatorHeight
                changed = true
            }
            // Reassigning layoutParams requests a new layout, so it is done only when a value
            // actually changed.
            if (changed) {
                // 只有在修改后才重新设置 LayoutParams
                layoutParams = it
            }
        }
    }

    /**
     * 手动绘制渐变指示器
     */
    class GradientIndicatorDrawable : Drawable() {
        // 渐变颜色（默认使用 "#6C2AFF" 至 "#2A6EFF"）
        var startColor: Int = "#6C2AFF".toColorInt()
        var endColor: Int = "#2A6EFF".toColorInt()

        // 默认高度和圆角
        var height: Int = 0
        var cornerRadius: Float = 0f

        private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun draw(canvas: Canvas) {
            val bounds = getBounds()
            if (bounds.isEmpty) return

            // 绘制区域：宽度与 bounds 一致，高度取 height 与 bounds 高度的较小值
            val viewHeight = bounds.height()

            // Height starts at 0, and a zero or negative height draws nothing.
            if (height <= 0) return
            // Clamping keeps the bar inside the bounds: a height of 60 in bounds 48 tall becomes
            // 48.
            val indicatorH = height.coerceAtMost(viewHeight)

            // A new LinearGradient is built on every draw, running from left to right at a single
            // y, so it always matches the current width and the current startColor and endColor.
            val right = bounds.right
            val bottom = bounds.bottom
            val left = bounds.left
            // The bar sits on the bottom edge: bottom 48 with indicatorH 3 gives top 45.
            val top = bottom - indicatorH

            // 创建水平渐变
            paint.shader = LinearGradient(
                left.toFloat(), top.toFloat(),
                right.toFloat(), top.toFloat(),
                startColor, endColor,
                Shader.TileMode.CLAMP
            )

            // 若设置了 cornerRadius 则使用该值，否则使用半高以获得胶囊外观
            val radius = if (cornerRadius > 0) cornerRadius else indicatorH / 2f

            // 使用 drawRoundRect
            canvas.drawRoundRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                bottom.toFloat(),
                radius,
                radius,
                paint
            )
        }

        // 以下为 Drawable 方法的实现（简单实现即可）
        override fun setAlpha(alpha: Int) {
            paint.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        override fun getIntrinsicHeight(): Int {
            return height
        }

        /**
         * Tint calls are ignored, so the colors come only from startColor and endColor; setAlpha
         * and setColorFilter still act on the paint.
         */
        override fun setTint(tintColor: Int) { /* no-op */
        }

        override fun setTintList(tint: ColorStateList?) { /* no-op */
        }

        override fun setTintMode(tintMode: PorterDuff.Mode?) { /* no-op */
        }
    }
}
