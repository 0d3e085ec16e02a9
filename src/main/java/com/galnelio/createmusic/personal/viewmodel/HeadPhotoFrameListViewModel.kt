/*
 * Fetches avatar frame decorations, buys them, and wears or removes one, all through the network
 * layer, and publishes the outcomes in LiveData fields for a screen to observe. Each public method
 * starts its own coroutine, wraps one API call in safeRequest, and branches on Success or Error.
 * Wearing and removing a frame both trigger a fresh list load, so the list reflects the server's
 * current state. No call order is required, but results from overlapping calls reach their
 * LiveData in whatever order they finish.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class HeadPhotoFrameListViewModel : BaseViewModel() {

    /**
     * Holds the frame list after filtering, and is replaced whole on each successful load,
     * including the reload that follows a wear or unwear.
     */
    val headPhotoFrameList = MutableLiveData<List<HeadPhotoFrameModel>>()

    /**
     * Set only when getUserInfo succeeds.
     */
    val userInfo = MutableLiveData<UserInfo2Model>()

    /**
     * Set only on a successful purchase, carrying the account data the server returns.
     */
    val buyResult = MutableLiveData<UserAccountModel>()

    /**
     * The price is used only to fill the balance dialog, and it is never sent with the purchase
     * request.
     */
    fun buyDecoration(activity: FragmentActivity, decorationId: String, price: Int) {
        // The purchase runs in viewModelScope, so it is cancelled when this ViewModel is cleared.
        // The activity is held weakly, because the balance dialog needs its fragment manager
        // only while that activity is still alive.
        val activityRef = WeakReference(activity)
        viewModelScope.launch {
            val result = safeRequest<UserAccountModel>(
                apiCall = {
                    RetrofitHelper.createService(ProductApi::class.java).buyDecoration(decorationId)
                }
            )

            when (result) {
                is NetworkResult.Success -> {
                    // 购买成功
                    buyResult.value = result.data
                }
                is NetworkResult.Error -> {
                    val host = activityRef.get()
                    // The dialog needs a live activity whose fragment state is not yet saved,
                    // because committing a fragment after onSaveInstanceState throws
                    // IllegalStateException. Any other error, or this code with an unusable
                    // activity, falls back to a toast with the server message.
                    if (result.code == 200200 && host != null && !host.isFinishing &&
                        !host.isDestroyed && !host.supportFragmentManager.isStateSaved
                    ) {
                        // 余额不足
                        CoinDialogFragment.showWithPrice(host.supportFragmentManager, price)
                    } else {
                        CTMToast.showOtherStyledToast(result.message)
                    }
                }
            }
        }
    }


    fun loadHeadPhotoFrameList() {
        viewModelScope.launch {
            val result = safeRequest<BaseListModel<HeadPhotoFrameModel>>(
                apiCall = {
                    RetrofitHelper.createService(ProductApi::class.java).getHeadPhotoFrameList()
                }
            )

            when (result) {
                is NetworkResult.Success -> {
                    // For example, items with types 1, 2 and 3 leave two items once the type 2
                    // entry is filtered out.
                    val list: MutableList<HeadPhotoFrameModel> = result.data.list
                    // 使用 Kotlin 扩展方法过滤掉 type = 2 的元素
                    val filteredList = list.filter { it.type != 2 }
                    // 用过滤后的列表更新 LiveData
                    headPhotoFrameList.value = filteredList
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }

    fun unWearHeadPhotoFrame(decorationId: String) {
        viewModelScope.launch {
            val result = safeRequest<Any>(
                apiCall = {
                    RetrofitHelper.createService(UserApi::class.java).unWearHeadPhotoFrame(decorationId)
                }
            )

            when (result) {
                is NetworkResult.Success -> {
                    // The reload runs in its own coroutine, so the toast appears before the
                    // refreshed list arrives.
                    loadHeadPhotoFrameList()
                    CTMToast.showStyledToast("已成功取消佩戴")
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }

    fun wearHeadPhotoFrame(decorationId: String) {
        viewModelScope.launch {
            val result = safeRequest<Any>(
                apiCall = {
                    RetrofitHelper.createService(UserApi::class.java).wearHeadPhotoFrame(decorationId)
                }
            )

            when (result) {
                is NetworkResult.Success -> {
                    // As in unWearHeadPhotoFrame, the list is refreshed asynchronously and the
                    // toast shows at once.
                    loadHeadPhotoFrameList()
                    CTMToast.showStyledToast("头像框佩戴成功")
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            val result = safeRequest<UserInfo2Model>(
                apiCall = {
                    RetrofitHelper.createService(UserApi::class.java)
                        .getUserInfo(UserSessionManager.getInstance().getUserId())
                }
            )

            when (result) {
                is NetworkResult.Success -> {
                    userInfo.value = result.data
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }
}
