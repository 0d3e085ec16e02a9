/*
 * A purchase screen for a composition or lyric-writing service, chosen by a mode string. The mode
 * sets the title, the input view's mode and the product query. Selected products flow through
 * selectProduct, which updates the description, the price and the pay button. The input view saves
 * and restores its own state through the activity's Bundle.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.viewmodel.CustomMusicServiceViewModel
import com.galnelio.createmusic.databinding.ActivityCustomMusicServiceBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomMusicServiceActivity : BaseActivity<ActivityCustomMusicServiceBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun isAiMusicActivity(): Boolean = true

    val viewModel by viewModels<CustomMusicServiceViewModel>()
    /**
     * Computed once, on first access, and then reused for the product query, the title and the
     * input mode.
     */
    val mode: String by lazy { ActivityActionSupplier(this, 7).invoke() as String }
    var product: CustomMusicProduct? = null

    override fun createBinding(): ActivityCustomMusicServiceBinding =
        ActivityCustomMusicServiceBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.loadProducts(mode)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBarView, CreateCenterCallbacks(0))
        ViewCompat.requestApplyInsets(binding.titleBarView)
        // Any mode other than "compose" gets the lyric-writing title.
        binding.titleBarView.setTitle(if (mode == "compose") "作曲服务" else "作词服务")
        // The input view receives the Bundle here and writes to it in onSaveInstanceState, so its
        // text survives recreation.
        binding.inputView.setUp(this, savedInstanceState, R.string.custom_music_service_desc_tip)
        binding.inputView.setComposeMode(mode == "compose")
        binding.titleBarView.setRightImage(R.drawable.ic_service_chat, CustomMusicServiceClickListener(this, 0))
        // Stays disabled until selectProduct receives a non-null product.
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener(CustomMusicServiceClickListener(this, 1))
        val subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { CustomMusicServiceCallback(this, 0).invoke(it) }
        disposables.add(subscriber)
    }

    override fun onInitView() {
        viewModel.services.observe(this) { CustomMusicServiceCallback(this, 1).invoke(it) }
        viewModel.createResult.observe(this) { CustomMusicServiceCallback(this, 2).invoke(it) }
    }

    /**
     * A null product clears the description and the price and disables payment.
     */
    fun selectProduct(product: CustomMusicProduct?) {
        this.product = product
        binding.descriptionView.setDescription(product?.detail?.service)
        CommonPayBottomView.updatePrice(binding.payBottomView, product?.price)
        // For example, a product chosen while viewModel.isCreating is true still leaves the button
        // disabled.
        binding.payBottomView.payButton.isEnabled = product != null && !viewModel.isCreating
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The input view's state is written before super, so it is saved with the rest of the
        // activity state.
        binding.inputView.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
