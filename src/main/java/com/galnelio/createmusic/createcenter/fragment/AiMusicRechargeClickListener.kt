/*
 * Maps a numeric action code to one of the recharge screen's click behaviours. Code 0 starts an
 * order for the view model's selected product. Codes 1 to 3 open the VIP screen or show a dialog
 * fragment on the fragment's child manager, and any other code opens a web page. On each click the
 * fragment's binding and view model are cast to their concrete recharge types.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicRechargeViewModel
import com.galnelio.createmusic.createcenter.viewmodel.CreateSunoTicketWechatOrderCallback
import com.galnelio.createmusic.databinding.FragmentAiMusicRechargeBinding
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.utils.UiUtil

class AiMusicRechargeClickListener(val fragment: AiMusicRechargeFragment, val action: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            when (action) {
                0 -> {
                    // A fast second tap is ignored, so one burst of taps sends at most one order
                    // request.
                    if (!UiUtil.isFastDoubleClick()) {
                        (fragment.viewBinding as FragmentAiMusicRechargeBinding).payButton.showLoading()
                        val wechatViewModel = fragment.viewModel as AiMusicRechargeViewModel
                        val product = wechatViewModel.selectedProduct
                        // The result is observed with the view model's owner, and the callback is
                        // built around the view model so it can act on the order result.
                        if (product != null) ApiUtil.getSunoApi().createSunoTicketWechatOrder(product.id).observe(wechatViewModel.owner, BaseObserver(CreateSunoTicketWechatOrderCallback(wechatViewModel)))
                    }
                }
                1 -> VipActivity.startVipActivity(fragment.context, "AI写歌", false)
                2 -> AiMusicRechargeDetailFragment().show(fragment.childFragmentManager, "AiMusicRechargeDetailFragment")
                3 -> AiMusicCoinExchangeCountFragment().show(fragment.childFragmentManager, "AiMusicCoinExchangeCountFragment")
                else -> WebActivity.launch(fragment.requireContext(), "https://www.shop.example/purchaseProtocol")
            }
        }
    }
