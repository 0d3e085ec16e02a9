/*
 * Shows the licensing screen for one AI music work whose id arrives as an intent extra. initData
 * checks the id, then asks the view model for the work, the user info and the licensee.
 * afterCreate registers observers that pass their values to AiMusicAuthorizationInvokeFunction
 * instances, each built with this activity and its own index from 0 to 5. A purchase starts from
 * the purchase view's buy listener, which calls buySunoCert. A BuyProductSuccessEvent from RxBus
 * makes the screen fetch the work again, and both RxBus subscriptions are added to disposables.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicAuthorizationViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicAuthorizationBinding
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * AI音乐授权页面
 */
class AiMusicAuthorizationActivity : BaseActivity<ActivityAiMusicAuthorizationBinding, AiMusicAuthorizationViewModel>() {

    companion object {
        const val DEFAULT_FLAG2 = 0

        /**
         * Writes the id under the same key that the musicId property reads. A null id is stored as
         * given, and initData then closes the screen.
         */
        fun start(context: Context, musicId: String?) {
            val starter = Intent(context, AiMusicAuthorizationActivity::class.java)
            starter.putExtra("key_ai_music_id", musicId)
            context.startActivity(starter)
        }
    }

    private val musicId: String? by lazy {
        intent.getStringExtra("key_ai_music_id")
    }

    override fun getViewModelClass(): Class<AiMusicAuthorizationViewModel> {
        return AiMusicAuthorizationViewModel::class.java
    }

    override fun initData() {
        // A null or empty id ends the activity before any request is made, so the non-null
        // assertion below holds.
        if (musicId.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.getSunoWork(musicId!!)
        viewModel.getUserInfo()
        viewModel.getLicensee()
        // The purchase view's buy callback calls buySunoCert, and the outcome comes back through
        // the buyResult observer.
        binding.purchaseView.setOnClickBuyListener(::onBuySuccess)
    }

    override fun afterCreate() {
        // Once the work is loaded, the licence product is fetched; the product view and the bottom
        // bar then show it together with the work's title, cover and duration.
        viewModel.sunoWork.observe(this) { it?.let { AiMusicAuthorizationInvokeFunction(this, 0).invoke(it) } }
        viewModel.userInfo.observe(this) { it?.let { AiMusicAuthorizationInvokeFunction(this, 1).invoke(it) } }
        viewModel.licensee.observe(this) { it?.let { AiMusicAuthorizationInvokeFunction(this, 2).invoke(it) } }
        viewModel.sunoCertProduct.observe(this) { it?.let { AiMusicAuthorizationInvokeFunction(this, 3).invoke(it) } }
        // Unlike the other observers, this one passes buyResult on even when it is null.
        viewModel.buyResult.observe(this) { AiMusicAuthorizationInvokeFunction(this, 4).invoke(it) }
        disposables.add(RxBus.getInstance().observeEvents(LicenseSetUserSuccess::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityActionListener(AiMusicAuthorizationInvokeFunction(this, 5), 5)))
        // After a purchase succeeds the work is fetched again, and through the sunoWork observer
        // the product with it.
        disposables.add(RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.getSunoWork(musicId!!)
            })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicAuthorizationBinding {
        return ActivityAiMusicAuthorizationBinding.inflate(inflater)
    }

    private fun onBuySuccess() {
        viewModel.buySunoCert()
    }
}
