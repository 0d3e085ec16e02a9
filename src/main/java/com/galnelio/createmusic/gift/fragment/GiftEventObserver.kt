/*
 * Handles both gift-selection event streams for GiftDialogFragment, with eventType fixed at
 * construction deciding how each value is cast. Each branch records the selection on the fragment,
 * moves giftAnimView by changing its bottom margin, and passes the gift to it.
 */
package com.galnelio.createmusic.gift.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.galnelio.createmusic.gift.event.SendGiftBagEvent
import com.galnelio.createmusic.gift.event.SendGiftEvent
import com.galnelio.createmusic.utils.UiUtil

class GiftEventObserver<T>(
    private val fragment: GiftDialogFragment,
    private val eventType: Int
) : Observer<T> {

    override fun onChanged(value: T) {
        // 0 casts the value to SendGiftEvent; any other value casts it to SendGiftBagEvent. A
        // mismatched pairing throws ClassCastException.
        when (eventType) {
            // 从礼物列表选择了礼物
            0 -> {
                value as SendGiftEvent
                fragment.selectedGift = value.gift
                // 调整连送布局位置
                val params = fragment.viewBinding.giftAnimView.layoutParams as ConstraintLayout.LayoutParams
                // With a 2400 px screen, a 1600 px panel and a 200 px view, the margin is (2400 -
                // 1600 - 200) / 2 = 300, half the space left after the panel and the view.
                params.bottomMargin = (UiUtil.getScreenHeight(fragment.requireContext()) - fragment.viewBinding.maxHeightLayout.height - fragment.viewBinding.giftAnimView.getHeight()) / 2
                fragment.viewBinding.giftAnimView.layoutParams = params
                fragment.viewBinding.giftAnimView.setData(value.gift)
            }

            // 发送背包礼物
            else -> {
                value as SendGiftBagEvent
                fragment.selectedGiftBag = value.giftBag
                // 调整连送布局位置
                val params = fragment.viewBinding.giftAnimView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = (UiUtil.getScreenHeight(fragment.requireContext()) - fragment.viewBinding.maxHeightLayout.height - fragment.viewBinding.giftAnimView.getHeight()) / 2
                fragment.viewBinding.giftAnimView.layoutParams = params
                // A bag entry shows the gift it wraps, so giftAnimView always receives a
                // GiftModel.
                fragment.viewBinding.giftAnimView.setData(value.giftBag.gift)
            }
        }
    }
}
