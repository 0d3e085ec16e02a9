/*
 * Routes each observed value for MusicianQqFragment by kind: price text, licensee refresh and
 * display, the chosen product, the start of WeChat or Ali payment, order failure, and WeChat
 * payment success. Like the other observers here, it casts the untyped value to the type its kind
 * expects, so a mismatched kind throws a ClassCastException. Pay button loading is stopped in the
 * WeChat and error branches and handed to AliPayHelper in the Ali branch.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianItemBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.market.model.MusicianProductModel
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

class MusicianQqObserver(
    val host: MusicianQqFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as String
                val binding = host.binding as FragmentMusicianItemBinding
                binding.tvPrice.text = data
            }

            1 -> {
                p1 as LicenseSetUserSuccess
                // A license-set event does not carry the licensee, so it is fetched again through
                // the view model.
                host.viewModel.getLicensee()
            }

            2 -> {
                (p1 as LicenseeUserModel?).run {
                    val binding = host.binding as FragmentMusicianItemBinding
                    binding.uiLicensee.setData(this)
                    binding.uiLicensee.setOnClickListener(DispatchClickListener(host, this, 6))
                }
            }

            3 -> {
                val data = p1 as MusicianProductModel?
                val binding = host.binding as FragmentMusicianItemBinding
                // A null product is the reset state: details are hidden, the price is cleared and
                // the work picker returns to its default.
                if (data == null) {
                    binding.uiDetails.visibility = View.GONE
                    CommonPayBottomView.updatePrice(binding.payBottom, null)
                    binding.viewSelectWork.showDefault()
                } else {
                    binding.uiDetails.visibility = View.VISIBLE
                    binding.uiDetails.setData(data.details)
                    CommonPayBottomView.updatePrice(binding.payBottom, data.discountPrice)
                }
            }

            4 -> {
                p1 as WechatOrderModel
                WeChatShareManager.getInstance().pay(p1)
                val binding = host.binding as FragmentMusicianItemBinding
                // Loading is stopped as soon as the WeChat payment is handed off; the result
                // arrives later as a WXPaySuccessEvent in the last branch.
                binding.payBottom.payButton.stopLoading()
            }

            5 -> {
                val aliOrderModel = p1 as AliOrderModel
                // The pay button is passed in here rather than stopped, so its loading state is
                // left to the helper.
                AliPayHelper.pay(
                    host.requireActivity(),
                    (host.binding as FragmentMusicianItemBinding).payBottom.payButton,
                    aliOrderModel.orderStr,
                    null
                )
            }

            6 -> {
                (host.binding as FragmentMusicianItemBinding).payBottom.payButton.stopLoading()
                // The toast reads "Purchase failed, please retry" and follows stopping the spinner
                // so the button can be used again.
                CTMToast.showOtherStyledToast("购买失败，请重试")
            }

            else -> {
                p1 as WXPaySuccessEvent
                // MusicianWangyiObserver has the same success handler; the isVisible check means
                // only the fragment on screen clears its product and opens the order page.
                if (host.isVisible) {
                    host.viewModel.musicianProduct.value = null
                    OpenMainActivityUtil.openMainOrder(host.requireContext())
                }
            }
        }
    }
}
