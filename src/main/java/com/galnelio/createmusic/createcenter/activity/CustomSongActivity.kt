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

    override val useEdgeToEdge = true
    private val viewModel by viewModels<CustomSongViewModel>()

    override fun createBinding(): ActivityCustomSongBinding {
        return ActivityCustomSongBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        viewModel.load()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.g,
            onApplyWindowInsetsListener(true)
        )

        // Asks for insets right away so the listener applies padding on first layout instead of
        // waiting for the next inset dispatch.
        ViewCompat.requestApplyInsets(binding.g)
        binding.c.setup(this, savedInstanceState)
        binding.e.setUp(this, savedInstanceState, R.string.custom_desc_tip)
        binding.g.setRightImage(R.drawable.createcenter_ic_customer_service) {
            startDefaultOpenService("CustomService")
        }
        // Starts disabled because no product is selected when the screen opens.
        binding.h.payButton.isEnabled = false
        binding.f.onProductSelected = { product, amount ->
            selectProduct(product, amount)
        }
        binding.h.payButton.setOnClickListener {
            performOrder()
        }

        // Kept in disposables so it shares the activity's subscription lifetime. observeOn makes
        // gotoOrderSuccess run on the main thread whichever thread posts the event.
        disposables.add(
            RxBus.instance.observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    gotoOrderSuccess()
                }
        )
    }

    override fun onInitView() {
        viewModel.products.observe(this) { showProducts(it) }
        viewModel.cases.observe(this) { showCustomCases(it) }
        viewModel.orderResult.observe(this) { orderResult(it) }
    }

    /**
     * Pairs with the savedInstanceState given to setup/setUp in onInitData. Both views write into
     * the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.c.saveState(outState)
        binding.e.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // Stops the preview whenever the activity is no longer visible.
        binding.b.stopPreview()
        super.onStop()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
