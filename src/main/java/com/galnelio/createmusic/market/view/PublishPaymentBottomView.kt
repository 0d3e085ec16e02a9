/*
 * Bottom payment bar with two selectable pay types, a price, a protocol area and a submit button.
 * Each of the four clickable areas gets a PublishPaymentClickListener built from this view and a
 * code from 0 to 3. The fields payType, payListener and protocolListener are public alongside it.
 * init also paints the protocol text with a diagonal gradient once its size is known, and installs
 * a window-insets listener.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishPaymentBottomBinding

/**
 * 发布支付底部视图
 */
class PublishPaymentBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val binding: ViewPublishPaymentBottomBinding =
        ViewPublishPaymentBottomBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * updatePayType changes payType and refreshes the check icons together. Assigning the field
     * directly leaves the icons showing the old choice.
     */
    @JvmField var payType: Int = DEFAULT_INDEX
    @JvmField var payListener: ((Int) -> Unit)? = null
    @JvmField var protocolListener: (() -> Unit)? = null

    init {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FF2C1722))

        // Codes 0 and 1 match the payType values that updatePayType checks. Code 2 belongs to the
        // submit button and code 3 to the protocol area.
        binding.payType0Container.setOnClickListener(PublishPaymentClickListener(this, 0))
        binding.payType1Container.setOnClickListener(PublishPaymentClickListener(this, 1))
        binding.submitButton.setOnClickListener(PublishPaymentClickListener(this, 2))
        binding.protocolContainer.setOnClickListener(PublishPaymentClickListener(this, 3))

        // 设置协议文本颜色
        if (binding.textProtocol.isLaidOut && !binding.textProtocol.isLayoutRequested) {
            // 视图已经布局完成，直接应用渐变色
            binding.textProtocol.paint.shader = LinearGradient(
                0f,
                binding.textProtocol.height.toFloat(),
                binding.textProtocol.width.toFloat(),
                0f,
                ContextCompat.getColor(context, R.color.color_FF4DD0),
                ContextCompat.getColor(context, R.color.color_EA0DFF),
                Shader.TileMode.CLAMP,
            )
            binding.textProtocol.invalidate()
        } else {
            // 视图还未布局完成，添加布局变化监听器
            binding.textProtocol.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                // Removing the listener first means the shader is built once, from the first
                // layout's size. Later size changes keep that first gradient.
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // 只在第一次布局完成时执行，避免重复设置
                    v.removeOnLayoutChangeListener(this)
                    // The gradient runs from bottom-left (0, height) to top-right (width, 0), and
                    // CLAMP extends the end colors beyond it. At size 0 by 0 both ends would
                    // coincide, which is why this waits for layout.
                    binding.textProtocol.paint.shader = LinearGradient(
                        0f,
                        binding.textProtocol.height.toFloat(),
                        binding.textProtocol.width.toFloat(),
                        0f,
                        ContextCompat.getColor(context, R.color.color_FF4DD0),
                        ContextCompat.getColor(context, R.color.color_EA0DFF),
                        Shader.TileMode.CLAMP,
                    )
                    // Changing the paint's shader does not redraw on its own, so invalidate
                    // schedules the redraw.
                    binding.textProtocol.invalidate()
                }
            })
        }

        // Apply the insets listener
        val extraPaddingBottom = paddingBottom
        // paddingBottom is read once, before the listener exists, and that value is what
        // PaddingInsetsListener receives.
        ViewCompat.setOnApplyWindowInsetsListener(
            this, PaddingInsetsListener(extraPaddingBottom, 0)
        )

        // Request apply insets
        ViewCompat.requestApplyInsets(this)

        // Sets the icons to match DEFAULT_INDEX from the start.
        updatePayType(this.payType)
    }

    /**
     * 更新支付类型
     *
     * @param payType 支付类型
     */
    fun updatePayType(payType: Int) {
        this.payType = payType
        // A value other than 0 or 1 is still stored, but it leaves both icons unchecked.
        binding.ivPayType0.setImageResource(if (payType == 0) R.drawable.common_icon_check else R.drawable.common_icon_uncheck)
        binding.ivPayType1.setImageResource(if (payType == 1) R.drawable.common_icon_check else R.drawable.common_icon_uncheck)
    }

    /**
     * 设置支付按钮点击事件
     *
     * @param listener 监听器
     */
    fun setOnPayClickListener(listener: (Int) -> Unit) {
        payListener = listener
    }

    /**
     * 设置协议点击事件
     *
     * @param listener 监听器
     */
    fun setOnProtocolClickListener(listener: () -> Unit) {
        protocolListener = listener
    }

    /**
     * 设置支付按钮是否可用
     *
     * @param enabled 是否可用
     */
    fun setPayEnabled(enabled: Boolean) {
        binding.submitButton.apply {
            isEnabled = enabled
            // A disabled button does not respond to clicks, and half opacity shows that state.
            alpha = if (enabled) 1.0f else 0.5f
        }
    }

    /**
     * 设置价格
     *
     * @param price 价格
     */
    fun setPrice(price: Int) {
        // Only index 0, the currency sign, gets text_size_24, and the rest gets text_size_12. For
        // example, price 99 gives "¥ 99": the sign covers 0–1 and " 99" covers 1–4.
        binding.tvPrice.text = SpannableString("¥ $price").apply {
            setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_24)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_12)),
                1,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
