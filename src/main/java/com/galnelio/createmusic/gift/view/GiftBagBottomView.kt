/*
 * Inflates the gift bag bottom layout into this ConstraintLayout and exposes its send button, so a
 * host can attach the send action.
 */
package com.galnelio.createmusic.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewGiftBagBottomBinding
import com.galnelio.createmusic.weight.CTMSubmitButton

class GiftBagBottomView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    /**
     * View.inflate with this as root attaches the layout here and returns this view, so bind can
     * find textSendGift among its children.
     */
    private val binding: ViewGiftBagBottomBinding = ViewGiftBagBottomBinding.bind(
        View.inflate(context, R.layout.view_gift_bag_bottom, this)
    )

    fun getButtonSendGift(): CTMSubmitButton{
        return binding.textSendGift
    }

}
