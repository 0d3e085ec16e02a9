/*
 * Turns the response to GetAccompanyViewModel.buyProduct into buyResultLiveData on success, and on
 * failure into either a coin dialog or a toast.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.fragment.app.FragmentActivity

import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.BuyProductModel
import com.galnelio.createmusic.weight.CTMToast

class BuyProductCallback(private val model: GetAccompanyViewModel, private val activity: FragmentActivity) : BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
    override fun onSuccess(data: ApiResponse<BuyProductModel>) {
        // A missing body or a null flag posts false, so observers always get a Boolean.
        model.buyResultLiveData.value = data.data?.isResult == true
    }

    override fun onFail(code: Int, msg: String) {
        // Code 200200 opens the coin dialog with the price from accompanyProductLiveData, so
        // getSunoAccompanyProduct must have succeeded first. With no price nothing is shown, and
        // the return skips the toast.
        if (code == 200200) {
            val product: AiMusicAccompanyProductModel? = model.accompanyProductLiveData.value
            val price = product?.price
            if (price != null) {
                CoinDialogFragment.showWithPrice(activity.supportFragmentManager, price.toInt())
            }
            return
        }
        CTMToast.showOtherStyledToast(msg)
    }
}
