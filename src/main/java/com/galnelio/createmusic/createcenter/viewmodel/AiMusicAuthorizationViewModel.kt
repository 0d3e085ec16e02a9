/*
 * Holds the state of an AI song licensing screen in LiveData fields and fills them from network
 * calls: the song, the licence product, the current user, the licensee and the result of a
 * purchase. Each loader starts a request observed with owner and hands the response to a small
 * nested callback that writes one field, and the screen observes those fields. Two purchase paths
 * post the server's result flag to buyResult. buyProduct takes the product and object id from the
 * caller and handles failures. buySunoCert reads the product and song already loaded into
 * sunoCertProduct and sunoWork.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.base.UserSessionManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.SunoWorkModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.pay.model.BuyProductModel
import com.galnelio.createmusic.song.model.AccompanyProductModel
import com.galnelio.createmusic.weight.CTMToast

class AiMusicAuthorizationViewModel : BaseViewModel() {
    /**
     * Read by buySunoCert as the product to buy; while it is null, buySunoCert returns without a
     * request.
     */
    val sunoCertProduct = MutableLiveData<AccompanyProductModel?>()
    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()
    val licensee = MutableLiveData<LicenseeUserModel?>()
    /**
     * Holds the isResult flag of the last purchase, whichever of buyProduct or buySunoCert made
     * it.
     */
    val buyResult = MutableLiveData<Boolean?>()
    val sunoWork = MutableLiveData<SunoWorkModel?>()

    fun buyProduct(
        activity: FragmentActivity,
        accompanyProduct: AccompanyProductModel,
        objectId: String
    ) {
        // objectId goes in the same slot that buySunoCert fills with the loaded song's id.
        ApiUtil.getOrderApi().buySunoCertProduct(accompanyProduct.id, objectId
        ).observe(
            owner, BaseObserver(
                object : BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
                    override fun onSuccess(data: ApiResponse<BuyProductModel>) {
                        buyResult.value = data.data.isResult
                    }

                    override fun onFail(errorCode: Int, msg: String) {
                        // error code 200200 opens the coin dialog with the product price
                        if (errorCode == 200200) {
                            // The activity is used only here, for its fragment manager, and the
                            // dialog is given the price of the product being bought.
                            CoinDialogFragment.showWithPrice(
                                activity.supportFragmentManager,
                                accompanyProduct.price
                            )
                        } else {
                            CTMToast.showOtherStyledToast(msg)
                        }
                    }
                })
        )
    }

    /**
     * Loads the AI song; the screen's sunoWork observer then loads the commercial licence product
     * offered for it, so the product is shown with the song.
     */
    @Suppress("UNCHECKED_CAST")
    fun getSunoWork(id: String) {
        // The typed observer is cast to BaseObserver<Any?> to match what observe accepts, hence
        // the unchecked-cast suppression.
        ApiUtil.getSunoApi().getSunoWork(id).observe(owner, BaseObserver(SunoWorkCallBack(this)) as BaseObserver<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    fun getUserInfo() {
        // The request uses the id of the signed-in user from the session singleton.
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(UserInfoCallBack(this)) as BaseObserver<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    fun getLicensee() {
        ApiUtil.getUserApi().getLicensee().observe(owner, BaseObserver(LicenseeCallBack(this)) as BaseObserver<Any?>)
    }

    /** Buys the licence product for the loaded song; nothing happens before both are loaded. */
    fun buySunoCert() {
        val product = sunoCertProduct.value ?: return
        val work = sunoWork.value ?: return
        // Only success is handled here: unlike buyProduct, there is no coin dialog and no toast on
        // failure.
        ApiUtil.getOrderApi().buySunoCertProduct(product.id, work.id).observe(
            owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BuyProductModel>>() {
                override fun onSuccess(data: ApiResponse<BuyProductModel>) {
                    buyResult.value = data.data.isResult
                }
            })
        )
    }

    /**
     * Each nested callback copies the response body into one LiveData of the view model it holds,
     * so a null body is stored as null.
     */
    class UserInfoCallBack(private val viewModel: AiMusicAuthorizationViewModel) :
        BaseObserverCallBack<ApiResponse<UserInfo2Model?>>() {
        override fun onSuccess(data: ApiResponse<UserInfo2Model?>) {
            viewModel.userInfo.value = data.data
        }
    }

    class SunoWorkCallBack(private val viewModel: AiMusicAuthorizationViewModel) :
        BaseObserverCallBack<ApiResponse<SunoWorkModel?>>() {
        override fun onSuccess(data: ApiResponse<SunoWorkModel?>) {
            viewModel.sunoWork.value = data.data
        }
    }

    /**
     * Writes the licence product that buySunoCert needs before it can send a purchase.
     */
    class SunoCertProductCallBack(private val viewModel: AiMusicAuthorizationViewModel) :
        BaseObserverCallBack<ApiResponse<AccompanyProductModel?>>() {
        override fun onSuccess(data: ApiResponse<AccompanyProductModel?>) {
            viewModel.sunoCertProduct.value = data.data
        }
    }

    class LicenseeCallBack(private val viewModel: AiMusicAuthorizationViewModel) :
        BaseObserverCallBack<ApiResponse<LicenseeUserModel?>>() {
        override fun onSuccess(data: ApiResponse<LicenseeUserModel?>) {
            viewModel.licensee.value = data.data
        }
    }

}
