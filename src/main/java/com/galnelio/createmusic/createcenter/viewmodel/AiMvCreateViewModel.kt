/*
 * Drives the AI MV creation screen by fetching its style list, the current user's info and the
 * service price, then submitting a purchase. Each call runs in viewModelScope through safeRequest
 * and publishes only successful data to its LiveData, so a failed fetch leaves the previous value
 * in place. buyAIMvProduct reads aiMvProduct.value to price the recharge dialog, so getAIMvProduct
 * should complete before a purchase can fail for lack of coins.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMvStyleModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.api.MvApi
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiMvProductModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

// AI MV创作页面ViewModel
class AiMvCreateViewModel : BaseViewModel() {

    /**
     * Replaced wholesale with the server's list on each successful fetch; there is no append or
     * merge.
     */
    val styleList = MutableLiveData<MutableList<AiMvStyleModel>>()
    val aiMvProduct = MutableLiveData<AiMvProductModel>()
    @JvmField val userInfo = MutableLiveData<UserInfo2Model>()
    /**
     * Typed Any because it carries whatever payload the purchase call returns on success.
     */
    val buyResult = MutableLiveData<Any>()
    // 获取可选style列表
    fun getAIMVStyleList() {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(MvApi::class.java)
                    .getAIMVStyleList()
            }
            // Error results are dropped here with no toast, unlike in the purchase flow.
            if (result is NetworkResult.Success) {
                styleList.value = result.data.list
            }
        }
    }
    fun getUserInfo(){
        viewModelScope.launch {
            val result = safeRequest {
                // The user id is read from the session singleton at request time, so it reflects
                // whoever is logged in when the coroutine runs.
                RetrofitHelper.createService(UserApi::class.java)
                    .getUserInfo(UserSessionManager.getInstance().userId)
            }
            if (result is NetworkResult.Success) {
                userInfo.value = result.data
            }
        }
    }
    // 获取AI MV服务价格
    fun getAIMvProduct() {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(MvApi::class.java)
                    .getAIMvProduct()
            }
            if (result is NetworkResult.Success) {
                aiMvProduct.value = result.data
            }
        }
    }
    /**
     * 购买AI MV服务
     */
    fun buyAIMvProduct(activity: FragmentActivity,
                          needAf: Boolean,
                          startTime: Int,endTime:Int, 
                          objectId: String?,
                          objectType: String?,  
                          productId: String?, 
                          isLandscape: Boolean,
                          styleDesc: String?,  
                          styleId: String?) {
        // 参数验证
        if (objectId.isNullOrEmpty() || objectType.isNullOrEmpty() || productId.isNullOrEmpty() ||
            styleDesc.isNullOrEmpty() || endTime==0) {
            // Returns silently with no request and no feedback when any required text is null or
            // empty, or when endTime is 0; startTime and styleId are not checked.
            return
        }

        viewModelScope.launch {
            val result = safeRequest {
                // Booleans are sent as 1 or 0, and a null styleId becomes an empty string.
                RetrofitHelper.createService(MvApi::class.java)
                    .buyAIMvProduct(
                        needAf = if (needAf) 1 else 0,
                        startTime = startTime,
                        endTime = endTime,
                        objectId = objectId,
                        objectType = objectType,
                        productId = productId,
                        isLandscape = if (isLandscape) 1 else 0,
                        styleDesc = styleDesc,
                        styleId = styleId ?: ""
                    )
            }
            // A result that is neither Success nor Error is ignored.
            if (result is NetworkResult.Success) {
                // 购买成功
                buyResult.value = result.data
            } else if (result is NetworkResult.Error) {
                // 错误码200200时唤起充值弹窗
                if (result.code == 200200) {
                    // 显示充值弹窗
                    val fragmentManager = activity.supportFragmentManager
                    // If the price was never loaded, the dialog receives 0.
                    CoinDialogFragment.showWithPrice(fragmentManager, aiMvProduct.value?.price ?: 0)
                } else {
                    // 其他错误显示Toast
                    CTMToast.show(result.message)
                }
            }
        }
    }
    
}
