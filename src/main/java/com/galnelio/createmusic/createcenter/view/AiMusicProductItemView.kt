package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.model.AiMusicProductModel

/**
 * One AI music ticket product (title and price in yuan) on the recharge dialog.
 */
class AiMusicProductItemView(context: Context) : FrameLayout(context) {

    private val container: ConstraintLayout
    private val titleView: AppCompatTextView
    private val priceView: AppCompatTextView
    private var aiMusicProduct: AiMusicProductModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ai_product_item, this)
        container = findViewById(R.id.container)
        titleView = findViewById(R.id.title)
        priceView = findViewById(R.id.price)
    }

    fun setData(data: AiMusicProductModel) {
        aiMusicProduct = data
        titleView.text = data.title
        priceView.text = "${data.price}元"
    }

    fun getAiMusicProduct(): AiMusicProductModel? = aiMusicProduct

    fun setBackground(resourceId: Int) {
        container.setBackgroundResource(resourceId)
    }

    fun setBgWidth(targetWidth: Int) {
        container.layoutParams.width = targetWidth
        container.requestLayout()
    }
}
