/*
 * Turns the activity's observed view-model data into the screen's state. It builds one row per
 * score product, keeps the pay button in step with loading, shows one-off toasts, and starts
 * WeChat or Alipay payment from a created order. The activity's awaitingWechat flag links two
 * handlers: it is set when WeChat payment starts and cleared when the success event arrives.
 * Consumed LiveData values are set back to null so that they are handled once.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import app.click.ActionClickListener
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProduct
import com.galnelio.createmusic.databinding.ItemCustomMusicScoreBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.weight.CTMToast

// The flag selects which of the activity's observers this instance handles
class CustomMusicScoreCallback(
    val activity: CustomMusicScoreActivity,
    val flag: Int,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) =
        when (flag) {
            0 -> onResume(input as WXPaySuccessEvent?)
            1 -> billFragment(input as List<CustomMusicScoreProduct>?)
            2 -> setNearbyDataVisible(input as Boolean)
            3 -> showUserDialog(input as String?)
            else -> radar(input as NetworkResult<CustomMusicOrder>?)
        }

    /**
     * productViews pairs each product with its row binding, so the list is cleared along with the
     * layout to keep re-emissions from duplicating rows.
     */
    private fun billFragment(products: List<CustomMusicScoreProduct>?) {
        activity.productViews.clear()
        activity.binding.productLayout.removeAllViews()
        val inflater = activity.getLayoutInflater()
        // A null product list throws here.
        products!!.forEach { product ->
            ItemCustomMusicScoreBinding.inflate(inflater, activity.binding.productLayout, false)
                .apply {
                    // The edition "staff" gives "五线谱" and "numbered" gives "简谱". Any other
                    // edition, or a missing detail, falls back to subTitle, or to title when
                    // subTitle is blank.
                    titleText.text =
                        product.detail
                            ?.edition
                            ?.let { edition ->
                                when (edition) {
                                    "numbered" -> "简谱"
                                    "staff" -> "五线谱"
                                    else -> null
                                }
                            }
                            ?: product.subTitle.ifBlank { product.title }
                    // For example, services ["A", "B"] become "- A\n- B", and a missing list
                    // becomes an empty string.
                    servicesText.text = product.detail?.services?.joinToString("\n") { "- $it" }.orEmpty()
                    val exampleUrl = product.detail?.example.orEmpty()
                    // A blank thumbnail falls back to the example URL. The container is hidden
                    // only when both are blank.
                    val thumbnailUrl = product.detail?.exampleThumbnail?.takeIf { it.isNotBlank() } ?: exampleUrl
                    exampleContainer.visibility = if (thumbnailUrl.isBlank()) View.GONE else View.VISIBLE
                    if (thumbnailUrl.isNotBlank()) example.loadImageWithOptions(thumbnailUrl)
                    exampleContainer.setOnClickListener(ActionClickListener(activity, exampleUrl, 5))
                    root.setOnClickListener(ActionClickListener(activity, product, 6))
                    activity.productViews.add(product to this)
                    activity.binding.productLayout.addView(root)
                }
        }
        // Preselects the product whose id matches pendingRequirements, otherwise the first one. An
        // empty list selects nothing.
        products.find { it.id == activity.viewModel.pendingRequirements }
            ?.let {
                activity.selectProduct(it)
            }
            ?: products.firstOrNull()?.let { activity.selectProduct(it) }
    }

    private fun onResume(event: WXPaySuccessEvent?) {
        // The flag is cleared before the order screen opens, so a repeated success event does not
        // open it twice, and events outside a pending WeChat payment are ignored.
        if (activity.awaitingWechat) {
            activity.awaitingWechat = false
            OpenMainActivityUtil.openMainOrder(activity)
        }
    }

    private fun setNearbyDataVisible(loading: Boolean) {
        // For example, loading false with no product rows still leaves the button disabled.
        activity.binding.payBottomView.payButton.isEnabled = !loading && activity.productViews.isNotEmpty()
        if (loading) activity.binding.payBottomView.payButton.showLoading() else activity.binding.payBottomView.payButton.hideLoading()
    }

    private fun showUserDialog(message: String?) {
        // Null is the consumed state that the line below writes back, so it is skipped.
        message ?: return
        CTMToast.showOtherStyledToast("$message")
        // Resetting the value stops the same message from being shown again when the observer
        // re-receives it.
        activity.viewModel.toastMessage.value = null
    }

    private fun radar(result: NetworkResult<CustomMusicOrder>?) {
        result ?: return
        // The result is cleared before handling, so a re-delivered value cannot start a second
        // payment.
        activity.viewModel.createResult.value = null
        when (result) {
            is NetworkResult.Success -> {
                val order = result.data
                // A channel other than "wechat" or "ali" leaves a successful order without any
                // further action.
                when (activity.viewModel.channel) {
                    "wechat" ->
                        if (order.appPay == null) {
                            CTMToast.showOtherStyledToast("微信支付参数缺失，请重试")
                        } else {
                            // Set before paying, so the later WXPaySuccessEvent opens the order
                            // screen through onResume.
                            activity.awaitingWechat = true
                            WeChatShareManager.getInstance().pay(
                                order.run {
                                    // Inside apply, this@run refers to the created order, which
                                    // supplies the id and the app-pay parameters.
                                    WechatOrderModel().apply {
                                        orderId = this@run.orderId
                                        wechatModel = this@run.appPay
                                    }
                                },
                            )
                        }

                    "ali" ->
                        if (order.aliOrderStr.isBlank()) {
                            CTMToast.showOtherStyledToast("支付宝支付参数缺失，请重试")
                        } else {
                            AliPayHelper.pay(activity, activity.binding.payBottomView.payButton, order.aliOrderStr, null)
                        }
                }
            }

            is NetworkResult.Error -> CTMToast.showOtherStyledToast(result.message)
        }
    }
}
