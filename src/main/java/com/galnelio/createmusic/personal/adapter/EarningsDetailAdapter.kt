/*
 * Turns each earnings entry into a row showing its cover, title, an optional coloured share label,
 * play count and total earnings. The adapter library calls onCreateViewHolder to inflate the row
 * binding and onBindViewHolder to fill it for one item. Earnings arrive as a whole number of
 * hundredths and are shown with exactly two decimals.
 */
package com.galnelio.createmusic.personal.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ItemEarningsDetailBinding
import com.galnelio.createmusic.ext.parseColorOrDefault
import com.galnelio.createmusic.personal.model.EarningsListItem
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadRoundedImage
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class EarningsDetailAdapter :
    BaseQuickAdapter<EarningsListItem, EarningsDetailAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemEarningsDetailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemEarningsDetailBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: EarningsListItem?) {
        // A null item returns before any view is touched, so the row keeps whatever its last bind
        // set.
        if (null == item) return
        val binding = holder.binding
        binding.imgCover.loadRoundedImage(item.cover, 8.dpToPx())
        // A title that is empty or only whitespace is replaced by a fixed placeholder text.
        binding.textTitle.text = item.title.takeIf(String::isNotBlank) ?: "未命名作品"
        val labelText = item.label.orEmpty()
        binding.textShareLabel.apply {
            text = labelText
            // A null label becomes empty through orEmpty, so null and blank labels both hide the
            // chip.
            isVisible = labelText.isNotBlank()
            val labelColor = parseColorOrDefault(
                defaultColorRes = R.color.share_label_default,
                overrideHex = item.labelColor,
                context = context
            )
            // The background is tinted with the same colour at alpha 26 of 255, about 10%.
            // mutate() keeps that tint from reaching other rows that share the drawable's state.
            setTextColor(labelColor)
            (background.mutate() as? GradientDrawable)?.setColor(ColorUtils.setAlphaComponent(labelColor, 26))
        }
        // US locale groups thousands with commas, so 1234567 is shown as "1,234,567".
        binding.textPlayCount.text = NumberFormat.getIntegerInstance(Locale.US).format(item.totalPlayCount)
        // The value is read as unscaled digits with scale 2, so 123456 becomes 1234.56 and is
        // shown as "¥1,234.56".
        binding.textTotalEarnings.text = "¥" + NumberFormat.getNumberInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
        }.format(BigDecimal.valueOf(item.totalEarnings, 2))
    }
}
