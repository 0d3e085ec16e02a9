/*
 * Shows the gift list and the user's coin balance, and sends the chosen gift. loadData requests
 * gifts and user info from the view model, then passes each result to GiftContentCallback with its
 * own index (0 and 1). It does the same for purchase-success events from RxBus (index 2), whose
 * subscription is kept in compositeDisposable. sendSelectedGift routes a type-1 gift to its jump
 * URL. For other gifts it deducts the price locally and posts SendGiftEvent when the balance
 * covers it, and otherwise opens the coin dialog with that price.
 */
package com.galnelio.createmusic.gift.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.fragment.BaseFragment
import com.galnelio.createmusic.databinding.FragmentGiftContentBinding
import com.galnelio.createmusic.gift.event.SendGiftEvent
import com.galnelio.createmusic.gift.viewmodel.GiftDialogViewModel
import com.galnelio.createmusic.pay.fragment.CoinDialogFragment
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.scheme.SchemeRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

@Suppress("UNUSED")
class GiftContentFragment: BaseFragment<FragmentGiftContentBinding, GiftDialogViewModel>() {
    /**
     * Read from the arguments under KEY_OBJECT_TYPE in initView, and null when the caller gave
     * none.
     */
    @JvmField var objectType: String? = null

    @JvmField var isDataLoaded = false

    override fun getViewModelClass(): Class<GiftDialogViewModel> {
        return GiftDialogViewModel::class.java
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentGiftContentBinding.inflate(inflater)
    }

    override fun initView(view: View) {
        super.initView(view)

        objectType = arguments?.getString(KEY_OBJECT_TYPE)

        // The send button and the gift grid each get their own listener instance bound to this
        // fragment.
        viewBinding.giftBottomView.setOnClickSendGiftListener(GiftContentClickListener(this))
        viewBinding.giftContentView.setOnClickGiftListener(GiftContentClickListener(this))
    }

    override fun loadData() {
        viewModel.getGiftList()
        viewModel.giftList.observe(this) { GiftContentCallback(this, 0).invoke(it) }

        viewModel.getUserInfo()
        viewModel.userInfo.observe(this) { GiftContentCallback(this, 1).invoke(it) }

        val subscriber = RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { GiftContentCallback(this, 2).invoke(it) }
        compositeDisposable.add(subscriber)
    }

    fun sendSelectedGift() {
        if (viewBinding.giftContentView.selectGift != null) {
            if (viewBinding.giftContentView.selectGift.type == 1) {
                SchemeRouter.route(context, viewBinding.giftContentView.selectGift.jump.url)
            } else {
                (viewModel.userInfo.value)?.let { userInfoModel ->
                    val userAccount = userInfoModel.userAccount
                    // Nothing happens until user info has arrived. The price is compared with the
                    // coin balance directly, and toInt truncates it for the dialog.
                    if (userAccount.coin < viewBinding.giftContentView.selectGift.price) {
                        CoinDialogFragment.showWithPrice(requireActivity().supportFragmentManager, viewBinding.giftContentView.selectGift.price.toInt())
                    } else {
                        // Only the in-memory account and the bottom view are updated here, before
                        // the event is posted for observers to act on.
                        userAccount.coin -= viewBinding.giftContentView.selectGift.price
                        viewBinding.giftBottomView.setCoin(userAccount.coin)
                        LiveEventBus.get(SendGiftEvent::class.java).post(SendGiftEvent(viewBinding.giftContentView.selectGift))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key that initView reads objectType from.
         */
        private const val KEY_OBJECT_TYPE = "key_object_type"
    }
}
