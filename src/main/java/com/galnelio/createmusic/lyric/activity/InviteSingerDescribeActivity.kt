/*
 * Shows a singer invitation screen for one lyric. The user id and lyric id arrive as intent
 * extras, and the view model is asked for singer, account and product data. Each LiveData result,
 * purchase result or failure code is passed to InviteSingerDescribeObserver along with an action
 * number. RxBus purchase events, received on the main thread, lead to further observer actions.
 * The buy button starts a purchase only when a non-empty lyric id is present, and sends the typed
 * song name with both ids.
 */
package com.galnelio.createmusic.lyric.activity

import android.view.LayoutInflater
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityInviteSingerDescribeBinding
import com.galnelio.createmusic.lyric.viewmodel.InviteSingerDescribeViewModel
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.galnelio.createmusic.song.event.BuyCoinSuccessEvent
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class InviteSingerDescribeActivity
    : BaseActivity<ActivityInviteSingerDescribeBinding,InviteSingerDescribeViewModel>(){


    companion object {
        const val DEFAULT_FLAG4 = 0
    }

    var userId: String? = ""
    var lyricId: String? = ""

    // Each request is issued just before its LiveData is observed; LiveData hands the latest value
    // to a newly active observer, so a result that arrives early is not lost.
    override fun afterCreate() {
        // getStringExtra returns null when the extra is missing, so userId can become null despite
        // its empty default, and that null is passed to getSinger and getSingProduct as-is.
        userId = intent.getStringExtra("key_user_id")
        viewModel.getSinger(userId)
        // Singer, account, product and purchase results are shown by InviteSingerDescribeObserver
        // (action 0 singer, 1 account, 2 product, 3 purchase done, 4 not enough coins).
        viewModel.singers.observe(this){ InviteSingerDescribeObserver(this, 0)(it) }
        viewModel.getUserInfo()
        viewModel.userInfo.observe(this){ InviteSingerDescribeObserver(this, 1)(it) }
        viewModel.getSingProduct(userId)
        viewModel.singProduct.observe(this){ InviteSingerDescribeObserver(this, 2)(it) }
        viewModel.buyResult.observe(this){ InviteSingerDescribeObserver(this, 3)(it) }
        viewModel.failCode.observe(this){ InviteSingerDescribeObserver(this, 4)(it) }
    }

    override fun getViewModelClass(): Class<InviteSingerDescribeViewModel> = InviteSingerDescribeViewModel::class.java

    override fun initView() {
        // After a product purchase the sing purchase is retried; after buying coins only the user
        // info is reloaded (observer actions 5 and 6, through DelegatingClickListener modes 7/8).
        disposables.add(RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingClickListener(InviteSingerDescribeObserver(this, 5), 7)))
        // observeOn the main thread keeps both event handlers on the UI thread, and each
        // subscription is collected in disposables along with the activity's other subscriptions.
        disposables.add(RxBus.getInstance().observeEvents(BuyCoinSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelegatingClickListener(InviteSingerDescribeObserver(this, 6), 8)))

    }

    override fun initObserver() {
        // The lyric id is read once here, so if the extra is missing every later tap on the buy
        // button is ignored.
        lyricId = intent.getStringExtra("key_lyric_id")
        binding.buySongInfoBar.getButtonBuy().setOnClickListener {
            // Copying the mutable property into a local val lets the empty check smart-cast it to
            // a non-null String for the purchase call.
            val lyricId = lyricId
            if (lyricId.isNullOrEmpty()) return@setOnClickListener
            // The loading state starts before the request, and the song name is read from the text
            // field at tap time, so it may be an empty string.
            binding.buySongInfoBar.getButtonBuy().showLoading()
            viewModel.buySingProduct(binding.etSongName.editableText.toString(), userId, lyricId)
        }
    }

    override fun createViewBinding(inflater: LayoutInflater): ActivityInviteSingerDescribeBinding =
        ActivityInviteSingerDescribeBinding.inflate(inflater)
}
