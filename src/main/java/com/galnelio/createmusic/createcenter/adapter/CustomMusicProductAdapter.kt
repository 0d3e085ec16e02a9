/*
 * Shows purchasable custom-music products as selectable cards and reports taps through
 * onProductClick. Each bind fills the subtitle, an optional scenario line, optional service lines
 * and a ¥ price. The price text is painted with a horizontal gradient sized to the rendered text
 * width. That width needs a finished layout, so the gradient is applied at once if the price view
 * is already laid out, or else on its next layout change.
 */
package com.galnelio.createmusic.createcenter.adapter

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.databinding.ItemCustomMusicProductBinding
import java.math.BigDecimal
import java.math.BigInteger

class CustomMusicProductAdapter(
    private val onProductClick: (CustomMusicProduct) -> Unit,
) : BaseQuickAdapter<CustomMusicProduct, CustomMusicProductAdapter.VH>() {

    /**
     * Row whose root is marked selected on bind; it starts at the first row, and a change only
     * shows once the affected rows are rebound.
     */
    var selectedPosition: Int = 0

    class VH(val binding: ItemCustomMusicProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            ItemCustomMusicProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CustomMusicProduct?) {
        item ?: return
        val binding = holder.binding
        binding.root.isSelected = position == selectedPosition

        binding.subTitleText.text = item.subTitle
        val scenario = item.detail?.scenario.orEmpty()
        binding.scenarioText.text = scenario
        // A blank or missing scenario hides the line rather than leaving a gap; visibility is set
        // both ways on every bind, so recycled rows stay correct.
        binding.scenarioText.visibility = if (scenario.isBlank()) View.GONE else View.VISIBLE

        val services = item.detail?.services.orEmpty()
        binding.servicesText.text = services.joinToString(separator = "\n")
        binding.servicesText.visibility = if (services.isEmpty()) View.GONE else View.VISIBLE

        // Zero becomes a scale-0 zero so it prints as 0; other prices drop trailing zeros, e.g.
        // 19.900 → 19.9 and 100.00 → 1E+2, which toPlainString prints as 100.
        val price = item.price.let {
            if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
        }
        binding.productPrice.text = "¥" + price.toPlainString()
        if (binding.productPrice.isLaidOut && !binding.productPrice.isLayoutRequested) {
            applyShaderWidth(binding.productPrice)
        } else {
            binding.productPrice.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed first so the listener runs once per bind instead of piling up on a
                    // recycled view.
                    v.removeOnLayoutChangeListener(this)
                    applyShaderWidth(binding.productPrice)
                }
            })
        }

        holder.binding.root.setOnClickListener {
            // Reads the position at click time, so the item stays right after moves; a null item
            // ends the click.
            onProductClick.invoke(getItem(holder.bindingAdapterPosition) ?: return@setOnClickListener)
        }
    }

    private fun applyShaderWidth(textView: TextView) {
        // The gradient spans the first line's width; with no layout or a zero width it falls back
        // to 1 px, so the end point never collapses onto the start.
        val lineWidth = textView.layout?.getLineWidth(0) ?: 1f
        textView.paint.shader = LinearGradient(
            0f,
            0f,
            lineWidth.coerceAtLeast(1f),
            0f,
            ContextCompat.getColor(context, R.color.color_ff6600),
            ContextCompat.getColor(context, R.color.color_fac200),
            Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
