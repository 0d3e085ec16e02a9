/*
 * Renders one bag gift as a tile. setData fills the title, expiry text, count and rounded image
 * from a GiftBagModel. The host reads the background layout to mark the selection and sets the
 * tile's width to fit a row.
 */
package com.galnelio.createmusic.gift.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewGiftBagItemBinding
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.utils.ext.loadRoundedImage

class GiftBagItemView(context: Context) : ConstraintLayout(context) {

    private val binding: ViewGiftBagItemBinding = ViewGiftBagItemBinding.bind(
        View.inflate(context, R.layout.view_gift_bag_item, this)
    )

    fun getLayoutBg(): LinearLayout{
        return binding.layoutBg
    }

    fun setData(giftBag: GiftBagModel) {
        binding.titleText.text = giftBag.gift.title
        binding.expireText.text = giftBag.showExpireTime
        // The count is shown after a multiplication sign, so num 3 becomes "×3"; setNum rewrites
        // only this text.
        binding.numText.text = "×${giftBag.num}"
        binding.imgGift.loadRoundedImage(giftBag.gift.image, 30f)
    }

    fun setNum(num: Int) {
        binding.numText.text = "×${num}"
    }

    fun setWidth(width: Int) {
        // This changes the width already held in layoutBg's layout params, which exist once the
        // layout has been inflated.
        binding.layoutBg.layoutParams.width = width
    }


}
