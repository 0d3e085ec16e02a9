/*
 * Loads the user's info and the AI singer product list into LiveData through separate callback
 * classes, and buys a chosen product. buyProduct records the product in the product field and
 * finds a FragmentActivity from owner. buyProduct2 then sends the order and publishes the outcome
 * to buyResult, or shows a coin dialog or a toast on failure. Every request is observed with
 * owner.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.BuyProductModel
import com.galnelio.createmusic.weight.CTMToast

class AiCreatingSingerRechargeViewModel : BaseViewModel() {

    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()
    val aiProductList = MutableLiveData<List<AiProductModel>>()
    val buyResult = MutableLiveData<Boolean?>()

    /**
     * Set by buyProduct and read by buyProduct2; while null, buyProduct2 sends nothing.
     */
    var product: AiProductModel? = null

    fun getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(AiUserInfoCallBack(this)))
    }

    fun getAiProductList() {
        ApiUtil.getAiApi().getAISingerProductList().observe(owner, BaseObserver(AiProductListCallBack(this)))
    }

    /** Selects [product] and buys it (see [buyProduct2]). */
    fun buyProduct(product: AiProductModel) {
        this.product = product
        val host = owner
        // owner must be a Fragment attached to an activity or a FragmentActivity itself, or this
        // throws.
        buyProduct2(if (host is Fragment) host.requireActivity() else host as FragmentActivity)
    }

    //购买当前选中的商品
    fun buyProduct2(activity: FragmentActivity) {
        // Read into a local so the callbacks use this product's price even if the field is
        // reassigned later.
        val selected = product ?: return
        ApiUtil.orderApi.buyProduct(selected.id)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<Any?>() {
                override fun onSuccess(o: Any?) {
                    val response = o as ApiResponse<*>
                    buyResult.value = (response.data as BuyProductModel).isResult
                }

                override fun onFail(code: Int, error: String) {
                    // Base handling runs before the code check.
                    super.onFail(code, error)
                    //该错误码时弹出金币购买弹窗
                    if (code == 200200) {
                        CoinDialogFragment.showWithPrice(activity.supportFragmentManager, selected.price)
                    } else {
                        CTMToast.showOtherStyledToast(error)
                    }
                }
            }))
    }
}
