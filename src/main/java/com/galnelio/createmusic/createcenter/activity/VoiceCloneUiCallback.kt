/*
 * Applies observed voice clone view model values to the screen, with callbackType choosing how
 * each value is cast and used. Product data fills the price, service and delivery texts. Song,
 * sample, busy and processing values refresh their views and the pay button through
 * updatePayState. Error messages and create-order results are acted on once and then cleared in
 * the view model, and a successful order is paid through WeChat or Alipay depending on the view
 * model's channel.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.databinding.ActivityVoiceCloneBinding
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast
import java.util.Locale

// callbackType picks which observed value of the voice clone screen this instance handles
class VoiceCloneUiCallback(val activity: VoiceCloneActivity, val callbackType: Int) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        val activity = this.activity
        when (this.callbackType) {
            0 -> {
                // Type 0 ignores its argument.
                OpenMainActivityUtil.openMainOrder(activity)
            }
            1 -> {
                // A null product empties every field: the price gets null, the texts become empty
                // and the services list joins to an empty string.
                val product = arg as CustomMusicProduct?
                val price = product?.price
                val payBottomView = activity.binding.payBottomView
                CommonPayBottomView.updatePrice(payBottomView, price)
                val textView = activity.binding.textService
                var service = product?.detail?.service
                if (service == null) {
                    service = ""
                }
                textView.text = service
                val servicesView = activity.binding.textServices
                var servicesList = product?.detail?.services
                if (servicesList == null) {
                    servicesList = emptyList()
                }
                // Each service becomes a bulleted line; for example ["A", "B"] renders as "• A", a
                // line break, then "• B".
                servicesView.text = servicesList.joinToString("\n") { "• $it" }
                val deliveryView = activity.binding.textDelivery
                var deliveryTime = product?.detail?.deliveryTime
                if (deliveryTime == null) {
                    deliveryTime = ""
                }
                deliveryView.text = deliveryTime
                val deliveryLineView = activity.binding.textDelivery
                // This is the same delivery view as above; it is hidden when the delivery text is
                // null or blank, such as "  ".
                val deliveryText = product?.detail?.deliveryTime
                // The delivery line is shown only when the text is not blank.
                deliveryLineView.visibility = if (deliveryText != null && !deliveryText.isBlank()) View.VISIBLE else View.GONE

                val view = activity.binding.textRetry
                // A loaded product hides the retry link that the error branch may have shown.
                view.visibility = View.GONE
                // Payment is blocked when busy or processing is true; a null LiveData value counts
                // as false.
                activity.updatePayState(activity.viewModel.busy.value == true || activity.viewModel.processing.value == true)
            }
            2 -> {
                val aiFlawsObject = arg as AiFlawsObject?
                val songView = activity.binding.addSongView
                // The song view is editable only when songObjectLazy holds no object and the view
                // model is not busy.
                val editable = !((activity.songObjectLazy.value as AiFlawsObject?) != null || activity.viewModel.busy.value == true)
                songView.bindObject(aiFlawsObject, editable)
                // The rights checkbox is re-synced from the view model on each song change and
                // each sample change.
                activity.binding.checkBox.setChecked(activity.viewModel.getHasRights())
            }
            3 -> {
                val text = arg as String
                val addedSample = !text.isBlank()
                val sampleView = activity.binding.textSample
                var durationText = "在线录制或导入本地音频"
                if (addedSample) {
                    // sampleDuration is in milliseconds: 125000 becomes 125 s and renders "02:05",
                    // while zero or less drops the time suffix.
                    val seconds = activity.viewModel.sampleDuration / 1000L
                    val formatString = String.format(Locale.ROOT, "%02d:%02d", seconds / 60L, seconds % 60L)
                    durationText = if (activity.viewModel.sampleDuration > 0L) "已添加音频素材  " + formatString else "已添加音频素材"
                }
                sampleView.text = durationText
                (activity.binding as ActivityVoiceCloneBinding).textSample.setTextColor(ContextCompat.getColor(activity, if (addedSample) R.color.white_alpha_90 else R.color.white_alpha_50))
                activity.binding.checkBox.setChecked(activity.viewModel.getHasRights())
            }
            4 -> {
                val busy = arg as Boolean
                // Busy and processing are combined so either one blocks payment; type 5 combines
                // them from the other side.
                activity.updatePayState(busy || activity.viewModel.processing.value == true)
            }
            5 -> {
                val extracting = arg as Boolean
                activity.binding.viewExtracting.visibility = if (extracting) View.VISIBLE else View.GONE
                // The message is set on every change, including when the overlay is being hidden.
                activity.binding.viewExtracting.setMessage("正在处理音色…")
                activity.updatePayState(extracting || activity.viewModel.busy.value == true)
            }
            6 -> {
                val message = arg as String?
                if (message != null) {
                    CTMToast.showOtherStyledToast(message)
                    val retryView = activity.binding.textRetry
                    // The retry link appears only while no product has loaded.
                    retryView.visibility = if (activity.viewModel.product.value == null) View.VISIBLE else View.GONE
                    // Clearing the message stops the toast from showing again if the value is
                    // delivered once more.
                    activity.viewModel.errorMessage.value = null
                }
            }
            else -> {
                val result = arg as NetworkResult<*>?
                if (result != null) {
                    // The result is cleared before handling so a delivered value starts payment
                    // only once.
                    activity.viewModel.createResult.value = null
                    when (result) {
                        is NetworkResult.Success -> {
                            val order = result.data as CustomMusicOrder
                            // Any channel other than "wechat" goes to Alipay.
                            if (activity.viewModel.channel == "wechat") {
                                val appPay = order.appPay
                                // Missing WeChat pay parameters end with a toast instead of a pay
                                // call.
                                if (appPay == null) {
                                    CTMToast.showOtherStyledToast("微信支付参数缺失，请重试")
                                } else {
                                    val wechatManager = WeChatShareManager.getInstance()
                                    val model = WechatOrderModel()
                                    model.setOrderId(order.orderId)
                                    model.setWechatModel(appPay)
                                    wechatManager.pay(model)
                                }
                            } else if (order.aliOrderStr.isBlank()) {
                                CTMToast.showOtherStyledToast("支付宝支付参数缺失，请重试")
                            } else {
                                // Alipay receives the pay button view along with the order string.
                                AliPayHelper.pay(activity, activity.binding.payBottomView.payButton, order.aliOrderStr, null)
                            }
                        }
                        is NetworkResult.Error -> {
                            CTMToast.showOtherStyledToast(result.message)
                        }
                    }
                }
            }
        }
    }
}
