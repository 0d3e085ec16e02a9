/*
 * Handles the data delivered to the AI singer recharge fragment, with cbType choosing one of four
 * handlers: show the coin balance, build the product row, react to a finished singer purchase, or
 * start a purchase again on a product-buy event. Each instance is bound to one fragment and one
 * type, so the caller must pass data of the type that branch casts to, or a ClassCastException is
 * thrown.
 */
package com.galnelio.createmusic.createcenter.fragment

import app.click.ActionClickListener
import android.widget.LinearLayout
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.event.BuyAiSingerSuccessEvent
import com.galnelio.createmusic.createcenter.model.AiProductModel
import com.galnelio.createmusic.createcenter.view.AiProductItemView
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class AiCreatingSingerRechargeCallback(
    val fragment: AiCreatingSingerRechargeFragment,
    val cbType: Int,
): Function1<Any, Unit> {
    override fun invoke(data: Any) {
        when(cbType) {
            0 -> {
                data as UserInfo2Model
                fragment.viewBinding.infoTv.text = "余额:" + data.userAccount.coin + "音符"
            }

            1 -> {
                val list = data as List<AiProductModel>
                fragment.apply {
                    // There are two 7dp gaps because the row holds three items and only the items
                    // after the first get a left margin.
                    val spaceWidth = UiUtil.dpToPx(7) * 2
                    // The width is read from the already laid-out productLayout. For example, with
                    // a 1000px layout and 7dp equal to 21px, (1000 - 42) / 3 gives 319.33, which
                    // truncates to 319px per item.
                    val width = ((viewBinding.productLayout.width - spaceWidth) / 3).toInt()
                    for ((index, i) in list.withIndex()) {
                        val aiProductItemView = AiProductItemView(requireContext())
                        aiProductItemView.setWidth(width)
                        aiProductItemView.setData(i)
                        // The view must be added first, because the LinearLayout gives the child
                        // its LinearLayout.LayoutParams; the margin cast below relies on those
                        // params.
                        viewBinding.productLayout.addView(aiProductItemView)
                        if (index != 0) {
                            (aiProductItemView.layoutParams as LinearLayout.LayoutParams).leftMargin =
                                UiUtil.dpToPx(7).toInt()
                        }
                        if (index == 0) {
                            // The first product is preselected, so there is a selection before any
                            // click.
                            selectProduct(aiProductItemView)
                        }

                        // Each item gets its own listener, which carries the fragment and that
                        // item.
                        aiProductItemView.setOnClickListener(ActionClickListener(fragment, aiProductItemView, 20))
                    }
                }
            }

            2 -> {
                data as Boolean

                // The success event is posted before dismissing, so listeners learn of the
                // purchase even as the fragment closes.
                LiveEventBus.get(BuyAiSingerSuccessEvent::class.java).post(BuyAiSingerSuccessEvent())
                fragment.dismiss()
            }

            else -> {
                // The cast only checks the type; the event's contents are not read.
                data as BuyProductSuccessEvent

                fragment
                    .viewModel
                    .buyProduct2(fragment.requireActivity())
            }
        }
    }
}
