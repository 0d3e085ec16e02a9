/*
 * Routes one value to the Douyin fragment's UI or view model, chosen by the kind fixed at
 * construction: note text, a licensee reload, licensee display, product and price display, WeChat
 * or Alipay payment, purchase failure, and leaving for the orders screen. Every branch reads the
 * fragment's binding, cast to FragmentMusicianDouyinBinding, or its viewModel, so those must be
 * ready before the first call. Each branch casts the value to its own expected type, so an
 * instance must only receive values of its kind's type.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.databinding.FragmentMusicianDouyinBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.market.model.MusicianProductModel
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

// kind selects which of the fragment's observers this instance serves
class MusicianDouyinCallback(private val fragment: MusicianDouyinFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // The value must be a String; any other type throws ClassCastException.
            0 -> {
                (fragment.binding as FragmentMusicianDouyinBinding).viewNote.setText(value as String)
            }
            1 -> {
                // The value is ignored; this kind only asks the view model to fetch the licensee
                // again.
                fragment.viewModel.getLicensee()
            }
            2 -> {
                // The cast is nullable, so a null licensee reaches both setData and the click
                // listener built with kind 5.
                val licensee = value as LicenseeUserModel?
                (fragment.binding as FragmentMusicianDouyinBinding).viewLicensee.setData(licensee)
                (fragment.binding as FragmentMusicianDouyinBinding).viewLicensee.setOnClickListener(DispatchClickListener(fragment, licensee, 5))
            }
            3 -> {
                val productModel = value as MusicianProductModel?
                if (productModel == null) {
                    (fragment.binding as FragmentMusicianDouyinBinding).viewProduct.visibility = View.GONE
                    // With no product, the price is cleared by passing null and the work picker
                    // returns to its default state.
                    CommonPayBottomView.updatePrice((fragment.binding as FragmentMusicianDouyinBinding).viewPayBottom, null)
                    (fragment.binding as FragmentMusicianDouyinBinding).viewSelectWork.showDefault()
                } else {
                    (fragment.binding as FragmentMusicianDouyinBinding).viewProduct.visibility = View.VISIBLE
                    (fragment.binding as FragmentMusicianDouyinBinding).viewProduct.setData(productModel.details)
                    // The bottom bar shows discountPrice, not any other price of the product.
                    CommonPayBottomView.updatePrice((fragment.binding as FragmentMusicianDouyinBinding).viewPayBottom, productModel.discountPrice)
                }
            }
            4 -> {
                // The loading state stops as soon as the order is passed to WeChat, not when
                // payment finishes.
                WeChatShareManager.getInstance().pay(value as WechatOrderModel?)
                (fragment.binding as FragmentMusicianDouyinBinding).viewPayBottom.payButton.stopLoading()
            }
            5 -> {
                // The !! throws if the order is null; the pay button goes to the helper, and this
                // branch does not stop its loading itself.
                AliPayHelper.pay(fragment.requireActivity(), (fragment.binding as FragmentMusicianDouyinBinding).viewPayBottom.payButton, (value as AliOrderModel?)!!.orderStr, null)
            }
            6 -> {
                (fragment.binding as FragmentMusicianDouyinBinding).viewPayBottom.payButton.stopLoading()
                // Loading stops before the failure toast, so the button can be pressed again.
                CTMToast.showOtherStyledToast("\u8d2d\u4e70\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
            }
            else -> {
                // Only a visible fragment resets the product and navigates; a hidden one ignores
                // the value.
                if (fragment.isVisible) {
                    fragment.viewModel.musicianProduct.value = null
                    OpenMainActivityUtil.openMainOrder(fragment.requireContext())
                }
            }
        }
    }
}
