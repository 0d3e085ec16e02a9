/*
 * Renders one selectable DIY music product card. setData draws the model, and an observer on the
 * selection event, scoped to the hosting context's lifecycle, sets isSelect by comparing ids and
 * redraws. The discounted price is painted with a vertical two-colour gradient, which can only be
 * built once the text view has a measured height. Only the T0 tag in the description gets a
 * colour.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.event.SelectDiyMusicProductEvent
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.createcenter.utils.MarkedText
import com.galnelio.createmusic.createcenter.utils.MarkedTextTag
import com.galnelio.createmusic.createcenter.utils.buildColoredText
import com.galnelio.createmusic.databinding.ViewDiyMusicProductItemBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class DiyMusicProductItemView @JvmOverloads constructor(context: Context) :
    ConstraintLayout(context) {

    /**
     * Null until the first setData, and until then selection events are ignored.
     */
    var product: DiyMusicProductModel? = null

    val binding: ViewDiyMusicProductItemBinding =
        ViewDiyMusicProductItemBinding.bind(View.inflate(context, R.layout.view_diy_music_product_item, this))

    init {
        // Refresh the selection state whenever a product gets selected
        LiveEventBus.get(SelectDiyMusicProductEvent::class.java).observe(context as LifecycleOwner) { event ->
            val currentProduct = this.product ?: return@observe
            // Example: a card with id 3 that receives an event for id 3 becomes selected, and
            // every card with another id is deselected.
            currentProduct.isSelect = currentProduct.id == event?.product?.id
            setData(currentProduct)
        }
    }

    fun setData(product: DiyMusicProductModel) {
        this.product = product

        // A blank or empty subtitle falls back to the product title.
        binding.tvTitle.text = product.subTitle.ifBlank { product.title }

        val markedText = MarkedText(product.description)
        binding.tvDescription.text = markedText.buildColoredText(mapOf(
                MarkedTextTag.T0 to context.getColor(R.color.green_3A5118)
        ))

        binding.textDiscountPrice.text = "￥" + product.discount
        // The gradient needs the measured height of the text view
        binding.textDiscountPrice.doOnLayout {
            // The gradient runs from the top (y 0) to the bottom edge of the text, and CLAMP keeps
            // the end colours beyond those bounds. doOnLayout runs at once if the view is already
            // laid out and otherwise after its next layout, so the height is never read as 0.
            binding.textDiscountPrice.paint.shader = LinearGradient(
                0f, 0f, 0f, binding.textDiscountPrice.height.toFloat(),
                ContextCompat.getColor(context, R.color.yellow_EB830F), ContextCompat.getColor(context, R.color.yellow_F2C10D), Shader.TileMode.CLAMP
            )
            // Assigning a shader to the paint does not redraw the view by itself.
            it.invalidate()
        }

        if (product.discount != product.price) {
            binding.textOriginalPrice.isVisible = true
            binding.textOriginalPrice.text = "原价￥" + product.price
            binding.textOriginalPrice.paintFlags = binding.textOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.textOriginalPrice.isVisible = false
        }
        if (product.isSelect) {
            binding.root.setBackgroundResource(R.drawable.diy_product_selected_bg)
        } else {
            binding.root.setBackgroundResource(R.drawable.diy_product_unselected_bg)
        }

    }
}
