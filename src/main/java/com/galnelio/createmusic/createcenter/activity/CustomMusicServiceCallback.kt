/*
 * Serves as the callback for the custom music service screen, with three roles chosen by the type
 * code. Type 0 runs after a WeChat payment succeeds and opens the order page. Type 1 turns the
 * product list into service rows and keeps one product selected. Other types handle the
 * create-order result: they start a WeChat or Alipay payment or show the error, then reset the
 * view model's createResult to null. The casts assume each instance is wired only to its matching
 * source.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.databinding.ItemCustomMusicServiceBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class CustomMusicServiceCallback(
    @JvmField val activity: CustomMusicServiceActivity,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // WeChat payment succeeded
                OpenMainActivityUtil.openMainOrder(activity)
            }
            1 -> {
                val products = it as List<CustomMusicProduct>
                // Rows are rebuilt from scratch on each delivery, so earlier rows are cleared
                // first to avoid duplicates.
                activity.binding.serviceContainer.removeAllViews()
                products.forEach { pro ->
                    val itemBinding =
                        ItemCustomMusicServiceBinding.inflate(
                            activity.layoutInflater,
                            activity.binding.serviceContainer,
                            false
                        )

                    // Only the editions "standard" and "premium" get their own labels; a null or
                    // any other edition falls through to the third label.
                    itemBinding.typeText.text = when (pro.detail?.edition) {
                        "standard" -> "标准发行级"
                        "premium" -> "精品发行级"
                        else -> "专属制作"
                    }
                    // Each service becomes one bulleted line, so ["A", "B"] gives "• A" and "• B"
                    // on two lines; a null list leaves the text empty.
                    itemBinding.serviceText.text =
                        (pro.detail?.services ?: listOf()).joinToString("\n") { service -> "• $service" }
                    itemBinding.root.setOnClickListener {
                        activity.selectProduct(pro)
                    }
                    activity.binding.serviceContainer.addView(itemBinding.root)
                }
                // Keeps the previously chosen product across refreshes by matching on id, falls
                // back to the first product, and passes null for an empty list.
                activity.selectProduct(products.find { p -> p.id == activity.product?.id } ?: products.firstOrNull())
            }
            else -> {
                // A null result is skipped, and that includes the reset value written at the end
                // of this branch.
                if (it == null) return
                it as NetworkResult<*>
                when (it) {
                    is NetworkResult.Success<*> -> {
                        val orderModel = it.data as CustomMusicOrder
                        // Loading stops before any payment SDK is launched, whatever channel
                        // follows.
                        activity.binding.payBottomView.payButton.stopLoading()
                        // WeChat is used only when the channel is "wechat" and appPay is present;
                        // otherwise Alipay runs if its order string is non-blank, and if neither
                        // holds, no payment starts.
                        if (activity.viewModel.paymentChannel == "wechat"
                            && orderModel.appPay != null
                        ) {
                            val wechatOrderModel = WechatOrderModel()
                            wechatOrderModel.orderId = orderModel.orderId
                            wechatOrderModel.wechatModel = orderModel.appPay
                            WeChatShareManager.getInstance().pay(wechatOrderModel)
                        } else if (orderModel.aliOrderStr.isNotBlank()) {
                            AliPayHelper.pay(
                                activity,
                                activity.binding.payBottomView.payButton,
                                orderModel.aliOrderStr,
                                null
                            )
                        }
                    }
                    is NetworkResult.Error -> {
                        activity.binding.payBottomView.payButton.stopLoading()
                        CTMToast.showOtherStyledToast(it.message)
                    }
                }
                // The result is cast to MutableLiveData so it can be cleared, and the same order
                // is not acted on twice.
                if (activity.viewModel.createResult.value != null) {
                    (activity.viewModel.createResult as MutableLiveData).value = null
                }
            }
        }
    }
}
