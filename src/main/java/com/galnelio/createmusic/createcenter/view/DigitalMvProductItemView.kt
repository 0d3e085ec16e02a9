/*
 * Renders one selectable product card and keeps it in step with the shared selection. setData
 * fills the title, prices, coloured description, selection background and showcase label from the
 * model. An event-bus observer, bound to the lifecycle of the hosting context, re-runs setData
 * whenever any product is selected, and cards whose id differs from the selected one switch to the
 * unselected background. The context must be a LifecycleOwner, and events that arrive before the
 * first setData are ignored.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.event.SelectDigitalMvProductEvent
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.createcenter.utils.MarkedText
import com.galnelio.createmusic.createcenter.utils.MarkedTextTag
import com.galnelio.createmusic.createcenter.utils.buildColoredText
import com.galnelio.createmusic.databinding.ViewDigitalMvProductItemBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class DigitalMvProductItemView(context: Context) :
    ConstraintLayout(context) {

    /**
     * Stored by reference in setData, so the observer's isSelect write changes this same model
     * object.
     */
    var product: DigitalMvProductModel? = null

    var binding: ViewDigitalMvProductItemBinding =
        ViewDigitalMvProductItemBinding.bind(View.inflate(context, R.layout.view_digital_mv_product_item, this))

    val tvShowView: AppCompatTextView
        get() = binding.tvShow

    init {
        // Refresh the selection state whenever a product gets selected
        LiveEventBus.get(SelectDigitalMvProductEvent::class.java).observe(context as LifecycleOwner) { event ->
            val currentProduct = this.product ?: return@observe
            // Example: a card holding id 5 that receives an event for id 7 sets isSelect to false
            // and redraws with the unselected background. An event with no product compares
            // against null.
            currentProduct.isSelect = currentProduct.id == event?.product?.id
            setData(currentProduct)
        }
    }

    fun setData(product: DigitalMvProductModel) {
        this.product = product
        binding.tvTitle.text = product.subTitle
        binding.textDiscountPrice.text = "￥" + product.discount
        if (product.discount != product.price) {
            binding.textOriginalPrice.isVisible = true
            binding.textOriginalPrice.text = "原价￥" + product.price
            // OR-ing the flag keeps the text view's other paint flags, and repeated calls leave it
            // set.
            binding.textOriginalPrice.paintFlags = binding.textOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.textOriginalPrice.isVisible = false
        }

        // Only spans tagged T0 and T1 are coloured, and the map gives each tag its ARGB colour.
        val markedText = MarkedText(product.description)
        binding.tvDescription.text = markedText.buildColoredText(
            mapOf(
                MarkedTextTag.T0 to 0xFF74D896.toInt(),
                MarkedTextTag.T1 to 0xFFFB8051.toInt()
            )
        )
        if (product.isSelect) {
            binding.root.setBackgroundResource(R.drawable.create_product_selected_bg)
        } else {
            binding.root.setBackgroundResource(R.drawable.create_product_unselected_bg)
        }
        binding.tvShow.isVisible = !product.showCaseUrl.isNullOrEmpty()
    }
}
