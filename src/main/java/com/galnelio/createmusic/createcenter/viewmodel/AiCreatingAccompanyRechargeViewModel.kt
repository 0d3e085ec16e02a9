/*
 * Backs a recharge screen: it loads the purchasable product list and the current user's info into
 * LiveData, holds the product the user picked, and buys it. buyProduct does nothing while
 * selectedProduct is null, so the screen must assign it first. On success paySuccess carries the
 * server's result flag. On failure the error code decides between a coin dialog and an error
 * toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.AiProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.BuyProductModel
import com.galnelio.createmusic.weight.CTMToast

class AiCreatingAccompanyRechargeViewModel: BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo2Model>()
    val productList = MutableLiveData<List<AiProductModel>>()
    // 选中的商品
    var selectedProduct : AiProductModel ?= null
    var paySuccess = MutableLiveData<Boolean>()
    // 购买套餐
    fun buyProduct(activity : FragmentActivity) {
        selectedProduct?.let { product ->
            ApiUtil.getOrderApi().buyProduct(product.id)
                .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BuyProductModel>>() {

                    override fun onSuccess(data: ApiResponse<BuyProductModel>) {
                        // paySuccess can receive false when the response's isResult is false, so
                        // observers must check the value and not only react to the emission.
                        paySuccess.value = data.data.isResult
                    }

                    override fun onFail(code: Int, message: String?) {
                        super.onFail(code, message)
                        // Code 200200 opens CoinDialogFragment with the captured product's price
                        // through the given activity's fragment manager; every other code shows
                        // the message as an error toast.
                        if (code == 200200) {
                            CoinDialogFragment.showWithPrice(activity.supportFragmentManager, product.price)
                        } else {
                            CTMToast.showError(message)
                        }

                    }
                }))
        }
    }


    fun requestProductList() {
        ApiUtil.getOrderApi().getAIProductList()
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<AiProductModel>>>() {

                override fun onSuccess(data: ApiResponse<BaseListModel<AiProductModel>>) {
                    productList.value = data.data.list
                }
            }))
    }

    fun requestUserInfo() {
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId())
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {

                override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
                    userInfo.value = data.data
                }
            }))
    }
}
