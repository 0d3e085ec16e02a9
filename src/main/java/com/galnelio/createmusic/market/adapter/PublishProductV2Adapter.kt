/*
 * Renders PublishProductV2Model rows as product cards, where at most one card is highlighted: the
 * one whose position equals selectedPosition. Each bind fills in the subtitle, the pass rate, the
 * price and a struck-through original price. The price's first character is drawn smaller and
 * filled with a horizontal purple gradient. A tap stores that row's position, rebinds all rows so
 * the highlight moves, then reports the position and item to onProductSelected. The gradient is
 * set on the TextView's paint, so it waits for layout when the text width is not yet known.
 */
package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.HolderPublishProductV2Binding
import com.galnelio.createmusic.market.model.PublishProductV2Model

class PublishProductV2Adapter(
    private val onProductSelected: (Int, PublishProductV2Model) -> Unit,
) : BaseQuickAdapter<PublishProductV2Model, PublishProductV2Adapter.VH>() {

    /**
     * Index of the highlighted row, starting at the first row. Nothing clamps it, so a value
     * outside the list highlights no row.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: VH, position: Int, item: PublishProductV2Model?) {
        item ?: return
        holder.binding.apply {
            highlight.setBackgroundResource(
                if (position == selectedPosition) {
                    R.drawable.ic_bg_publish_work_product_v2
                } else {
                    R.drawable.ic_bg_publish_work_product_normal_v2
                }
            )
            subTitle.text = item.subTitle
            passRate.text = context.getString(R.string.wallet_pass_rate, item.detail.passRate)
            val priceFormat = textPrice.context.getString(R.string.integral_format, item.price)
            // Shrink the leading currency symbol
            val spannable = android.text.SpannableString(priceFormat).apply {
                // The range 0 to 1 covers exactly the first character. RelativeSizeSpan 0.65 draws
                // it at 65% of the normal text size.
                setSpan(
                    android.text.style.RelativeSizeSpan(0.65f),
                    0,
                    1,
                    android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            textPrice.text = spannable
            applyPriceGradient(textPrice)
            originPrice.text = context.getString(R.string.publish_price, item.originPrice)
            // The strike-through and anti-alias bits are added with or, which keeps flags already
            // on the paint. Repeating this on every bind of a reused holder leaves the flags
            // unchanged.
            originPrice.paintFlags =
                originPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG or
                    android.graphics.Paint.ANTI_ALIAS_FLAG
            root.setOnClickListener {
                // This captures the position from the current bind. notifyDataSetChanged rebinds
                // every row and replaces this listener, so the captured value is refreshed.
                selectedPosition = position
                notifyDataSetChanged()
                onProductSelected(position, item)
            }
        }
    }

    /**
     * Tints the price with a left-to-right gradient as wide as its first line. The shader stays on
     * the TextView's paint until the next bind sets a new one.
     */
    private fun applyPriceGradient(priceText: TextView) {
        fun applyShader() {
            val textWidth = priceText.layout?.getLineWidth(0)?.coerceAtLeast(1f) ?: 1f
            val shader = android.graphics.LinearGradient(
                0f, 0f, textWidth, 0f,
                ContextCompat.getColor(priceText.context, R.color.color_935bf8),
                ContextCompat.getColor(priceText.context, R.color.color_734afb),
                android.graphics.Shader.TileMode.CLAMP
            )
            priceText.paint.shader = shader
            priceText.invalidate()
        }

        // The gradient width depends on the measured text, so wait for layout if needed
        if (!priceText.isLaidOut || priceText.isLayoutRequested) {
            priceText.addOnLayoutChangeListener(object : android.view.View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: android.view.View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the shader is built once per wait
                    // rather than on every later layout change of the view.
                    v?.removeOnLayoutChangeListener(this)
                    applyShader()
                }
            })
        } else {
            applyShader()
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        return VH(parent)
    }

    companion object

    /**
     * The row is inflated without attaching it to parent, as RecyclerView requires. It is bound to
     * the view binding once, so onBindViewHolder reuses the same view references.
     */
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.holder_publish_product_v2, parent, false)
    ) {
        val binding = HolderPublishProductV2Binding.bind(itemView)
    }
}
