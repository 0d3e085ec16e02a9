/*
 * Displays one purchasable item as a title and a price inside an inflated container, filled from
 * either of two product models. Each setData overload stores its own model and labels the price
 * with its own unit suffix.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicProductModel
import com.galnelio.createmusic.createcenter.model.AiProductModel

class AiProductItemView(context: Context) : FrameLayout(context) {

    private val container: ConstraintLayout
    private val titleView: AppCompatTextView
    private val priceView: AppCompatTextView

    /**
     * Each setData overload sets only its own field, so after both are called on one view both
     * stay non-null. Only this field can be set from outside.
     */
    var product: AiProductModel? = null
    var aiMusicProduct: AiMusicProductModel? = null
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ai_product_item, this)
        this.container = findViewById(R.id.container)
        this.titleView = findViewById(R.id.title)
        this.priceView = findViewById(R.id.price)
    }

    fun setData(data: AiProductModel) {
        this.product = data
        titleView.text = data.title
        priceView.text = "${data.price}音符"
    }

    fun setData(data: AiMusicProductModel) {
        this.aiMusicProduct = data
        titleView.text = data.title
        priceView.text = "${data.price}元"
    }

    /**
     * Background and width apply to the inner container, not to this FrameLayout itself.
     */
    fun setBackground(resourceId: Int) {
        container.setBackgroundResource(resourceId)
    }

    fun setWidth(targetWidth: Int) {
        container.layoutParams.width = targetWidth
    }
}
