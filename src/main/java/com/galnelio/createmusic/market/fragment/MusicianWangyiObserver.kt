/*
 * Routes each observed value for MusicianWangyiFragment by kind. It carries the same handlers as
 * MusicianQqObserver, but with different kind numbers: product display is 0, WeChat order 1, Ali
 * order 2, failure 3, WeChat success 4, license event 5, price text 6, and licensee display is the
 * else branch. Any caller has to use this numbering, since each branch casts the value to its own
 * expected type.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianWangyiBinding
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

class MusicianWangyiObserver(
    val host: MusicianWangyiFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val data = p1 as MusicianProductModel?
                val binding = host.binding as FragmentMusicianWangyiBinding
                // A null product hides the details, clears the price and resets the work picker;
                // this is the state that the month and year clicks create.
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

            1 -> {
                p1 as WechatOrderModel
                WeChatShareManager.getInstance().pay(p1)
                val binding = host.binding as FragmentMusicianWangyiBinding
                // The spinner stops right after handing the order to WeChat; completion arrives
                // separately as branch 4.
                binding.payBottom.payButton.stopLoading()
            }

            2 -> {
                val aliOrderModel = p1 as AliOrderModel
                // The Ali branch gives the pay button to AliPayHelper and does not stop its
                // loading here.
                AliPayHelper.pay(
                    host.requireActivity(),
                    (host.binding as FragmentMusicianWangyiBinding).payBottom.payButton,
                    aliOrderModel.orderStr,
                    null
                )
            }

            3 -> {
                (host.binding as FragmentMusicianWangyiBinding).payBottom.payButton.stopLoading()
                // After a failed order the spinner stops and a "Purchase failed, please retry"
                // toast appears.
                CTMToast.showOtherStyledToast("购买失败，请重试")
            }

            4 -> {
                p1 as WXPaySuccessEvent
                // Only the visible fragment reacts, so a fragment that is not shown ignores the
                // shared success event.
                if (host.isVisible) {
                    host.viewModel.musicianProduct.value = null
                    OpenMainActivityUtil.openMainOrder(host.requireContext())
                }
            }

            5 -> {
                p1 as LicenseSetUserSuccess
                // The event carries no licensee, so it is loaded again through the view model.
                host.viewModel.getLicensee()
            }

            6 -> {
                val data = p1 as String
                val binding = host.binding as FragmentMusicianWangyiBinding
                binding.tvPrice.text = data
            }

            else -> {
                (p1 as LicenseeUserModel?).run {
                    val binding = host.binding as FragmentMusicianWangyiBinding
                    binding.uiLicensee.setData(this)
                    // The licensee may be null and is passed through unchanged; the dispatch code
                    // here is 7, whereas the Qq observer uses 6.
                    binding.uiLicensee.setOnClickListener(DispatchClickListener(host, this, 7))
                }
            }
        }
    }
}
