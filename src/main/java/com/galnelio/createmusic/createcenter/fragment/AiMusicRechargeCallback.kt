/*
 * Handles the results that AiMusicRechargeFragment passes to it, one case per caseIndex. A
 * received ticket closes the dialog, and a product list builds the row of product item views. A
 * WeChat order hides the loading view and starts payment, and case 3 only hides loading. Any other
 * index toggles the coin label from the user's account. Product items are appended to
 * binding.layoutProducts in list order, the first is selected at once, and each item's click goes
 * back to the owner through ActionClickListener.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import android.widget.LinearLayout
import app.click.ActionClickListener
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicProductModel
import com.galnelio.createmusic.createcenter.view.AiMusicProductItemView
import com.galnelio.createmusic.im.uicore.util.ScreenUtil
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.utils.ext.dpToPx

class AiMusicRechargeCallback(
    private val owner: AiMusicRechargeFragment,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                this.owner.ticketReceived = true
                this.owner.dismissAllowingStateLoss()
            }

            1 -> {
                val list = p1 as List<*>
                // Three product items share the screen width minus margins
                val itemWidth = ((ScreenUtil.getScreenWidth(this.owner.requireContext())
                        - UiUtil.dp2px(7) * 2 - 55.0f.dpToPx()) / 3).toInt()
                // As an example of itemWidth, take a 1080 px screen at 3 px per dp: (1080 − 21·2 −
                // 165) / 3 gives 291 px per item.
                val size = list.size
                for (index in 0 until size) {
                    val context = this.owner.requireContext()
                    val view = AiMusicProductItemView(context)
                    view.setBgWidth(itemWidth)
                    view.setData(list[index] as AiMusicProductModel)
                    this.owner.binding.layoutProducts.addView(view)
                    // The first item gets a 20 dp left margin and every later item a 7 dp gap.
                    // Only the last item of a list with two or more items also gets a 20 dp right
                    // margin, so a one-item list has no right margin.
                    if (index == 0) {
                        (view.layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtil.dp2px(20).toInt()
                    } else {
                        (view.layoutParams as LinearLayout.LayoutParams).leftMargin = UiUtil.dp2px(7).toInt()
                        if (index == list.size - 1) {
                            (view.layoutParams as LinearLayout.LayoutParams).rightMargin = UiUtil.dp2px(20).toInt()
                        }
                    }
                    // Selecting index 0 as the row is built makes the first product the default
                    // choice.
                    if (index == 0) {
                        this.owner.selectProduct(view)
                    }
                    view.setOnClickListener(ActionClickListener(this.owner, view, 25))
                }
            }

            2 -> {
                this.owner.binding.loadingView.hide()
                // The loading view is hidden before the order is handed to WeChatShareManager for
                // payment.
                WeChatShareManager.getInstance().pay(p1 as WechatOrderModel)
            }

            3 -> {
                this.owner.binding.loadingView.hide()
            }
            else -> {
                // The coin label is shown only for a positive balance; a zero or negative balance
                // hides it.
                val model = p1 as UserInfo2Model
                this.owner.binding.tvCoin.visibility =
                    if (model.userAccount.coin > 0L) View.VISIBLE else View.GONE
            }
        }
    }
}
