/*
 * Backs a screen where the user trades coins for AI tickets. getUserInfo loads the signed-in user
 * into userInfo, and exchangeCoinToTicket sends the requested count to the server. A successful
 * exchange shows a toast and posts a BuyAiTicketExchangeEvent on LiveEventBus, so screens
 * subscribed to that event hear of it. A failure shows the server's message.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.event.BuyAiTicketExchangeEvent
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicCoinExchangeCountViewModel : BaseViewModel() {
    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()

    @Suppress("UNCHECKED_CAST")
    fun getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(UserInfoCallBack(this)) as BaseObserver<Any?>)
    }

    /** Exchanges coins for [num] AI tickets (coinMarket/buyAITicket). */
    @Suppress("UNCHECKED_CAST")
    fun exchangeCoinToTicket(num: Int) {
        // num is passed as given, with no check in this method, so zero or negative counts are
        // left to the server to accept or reject.
        ApiUtil.getSunoApi().buyAITicket(num).observe(owner, BaseObserver(BuyAiTicketCallBack()) as BaseObserver<Any?>)
    }

    /**
     * Holds no reference to the view model, so it reports results only through the toast and the
     * event bus.
     */
    class BuyAiTicketCallBack : BaseObserverCallBack<ApiResponse<Any?>>() {
        override fun onSuccess(data: ApiResponse<Any?>) {
            CTMToast.showStyledToast("\u5151\u6362\u6210\u529f")
            LiveEventBus.get(BuyAiTicketExchangeEvent::class.java)
                .post(BuyAiTicketExchangeEvent())
        }

        override fun onFail(errorCode: Int, msg: String?) {
            // The base failure handling runs first, and then the server's message is shown as a
            // toast.
            super.onFail(errorCode, msg)
            CTMToast.showOtherStyledToast(msg)
        }
    }

    class UserInfoCallBack(private val viewModel: AiMusicCoinExchangeCountViewModel) :
        BaseObserverCallBack<ApiResponse<UserInfo2Model?>>() {
        /**
         * Here the response itself is nullable, so a null response also stores null in userInfo.
         */
        override fun onSuccess(data: ApiResponse<UserInfo2Model?>?) {
            viewModel.userInfo.value = data?.data
        }
    }

}
