/*
 * Runs the custom-song screen. It sets up the creator and input views and passes product
 * selection, WXPaySuccessEvent posts and the view model's products, cases and orderResult to
 * CustomSongPayCallback, using a different number for each source. The pay button starts disabled.
 * The view model is asked to load in onInitListener, and its LiveData are observed in onInitView
 * with the activity as lifecycle owner. Creator and input view state goes into the saved-instance
 * bundle and comes back through their setup calls, and the case list preview stops whenever the
 * screen stops.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.ViewCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.CustomSongViewModel
import com.galnelio.createmusic.databinding.ActivityCustomSongBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers

class CustomSongActivity : BaseActivity<ActivityCustomSongBinding>() {

    override val edgeToEdge = true
    val viewModel by viewModels<CustomSongViewModel>()

    override fun createBinding(): ActivityCustomSongBinding {
        return ActivityCustomSongBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        viewModel.load()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.titleBar,
            CreateCenterCallbacks(0)
        )

        // Asks for insets to be dispatched now, so the listener set above runs on the title bar
        // even if insets were already applied.
        ViewCompat.requestApplyInsets(binding.titleBar)
        binding.customMusicCreatorView.setup(this, savedInstanceState)
        binding.inputView.setUp(this, savedInstanceState, R.string.custom_desc_tip)
        binding.titleBar.setRightImage(R.drawable.ic_service_chat, ServiceChatClickListener(2))
        binding.payBottomView.payButton.isEnabled = false
        binding.productListView.onProductSelected = { CustomSongPayCallback(this, 0).invoke(it) }
        binding.payBottomView.payButton.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_PAY3))

        // The subscription is kept in disposables, and each event moves to the main thread before
        // the callback touches views.
        disposables.add(
            RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    CustomSongPayCallback(this, 1).invoke(it)
                }
        )
    }

    override fun onInitView() {
        viewModel.products.observe(this) { CustomSongPayCallback(this, 2).invoke(it) }
        viewModel.cases.observe(this) { CustomSongPayCallback(this, 3).invoke(it) }
        viewModel.orderResult.observe(this) { CustomSongPayCallback(this, 4).invoke(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both views write into outState before super runs, so their entries are in the bundle
        // that setup later receives.
        binding.customMusicCreatorView.saveState(outState)
        binding.inputView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        binding.caseListView.stopPreview()
        super.onStop()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
