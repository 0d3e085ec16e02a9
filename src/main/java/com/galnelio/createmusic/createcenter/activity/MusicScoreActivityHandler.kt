/*
 * Handles one kind of result for MusicScoreActivity, chosen by callbackType. With 0 it takes a
 * product list, sets the pager adapter, rebuilds the tabs and swaps in a new page-change callback.
 * With 1 or 2 it starts a WeChat or Alipay payment from an order model, and with 3 it stops the
 * pay button's loading state. Any other value opens the main order screen after a WeChat payment
 * succeeds. The only state kept between calls is the last page callback that was registered.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.google.android.material.tabs.TabLayoutMediator

// Shared observer for MusicScoreActivity; callbackType selects which result is handled.
class MusicScoreActivityHandler(private val activity: MusicScoreActivity, private val callbackType: Int) : (Any?) -> Unit {
    /**
     * Kept so that the next list can unregister the old callback; without it, each list would add
     * another listener to the pager.
     */
    private var registeredPageCallback: MusicScoreActivityPageCallback? = null
    override fun invoke(p1: Any?) {
        when(callbackType) {
            0 -> {
                val list = p1 as List<MusicScoreProductModel>
                with(activity) {
                    binding.viewPager.adapter = ProductPagerAdapter(this, list)
                    // Each new list rebuilds the tabs, so old tabs are cleared first.
                    binding.tabs.removeAllTabs()
                    // Passing callbackType, which is 0 here, makes the configurator read each item
                    // as a MusicScoreProductModel and use its subtitle.
                    TabLayoutMediator(binding.tabs, binding.viewPager, TabTextConfigurator(list, callbackType)).attach()
                    this@MusicScoreActivityHandler.registeredPageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                    val pageCallback = MusicScoreActivityPageCallback(this, list)
                    this@MusicScoreActivityHandler.registeredPageCallback = pageCallback
                    binding.viewPager.registerOnPageChangeCallback(pageCallback)
                }
            }
            1 -> {
                val model = p1 as WechatOrderModel
                WeChatShareManager.getInstance().pay(model)
                // Loading stops once the WeChat payment request is handed off.
                activity.binding.payBottomView.payButton.stopLoading()
            }
            2 -> {
                val model = p1 as AliOrderModel
                AliPayHelper.pay(activity, activity.binding.payBottomView.payButton, model.orderStr, null)
            }
            3 -> {
                p1 as Boolean
                activity.binding.payBottomView.payButton.stopLoading()
            }
            else -> {
                val event = p1 as WXPaySuccessEvent
                OpenMainActivityUtil.openMainOrder(activity)
            }
        }
    }
}
