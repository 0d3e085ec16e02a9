/*
 * Runs a custom accompaniment order screen. The view model loads data, and its products, cases and
 * order-result LiveData each go to a CustomAccompanyResultHandler with its own code (2, 3, 4). The
 * same handler class also takes product selection (code 0) and WX pay success events from RxBus
 * (code 1). The creator and input views save their state into the activity bundle and get it back
 * in onInitData.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.viewmodel.CustomAccompanyViewModel
import com.galnelio.createmusic.databinding.ActivityCustomAccompanyBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomAccompanyActivity : BaseActivity<ActivityCustomAccompanyBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomAccompanyActivity::class.java))
        }
    }

    /**
     * With edgeToEdge on, the title bar handles its insets itself through the listener set in
     * onInitData.
     */
    override val edgeToEdge: Boolean = true

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes.
     */
    val viewModel: CustomAccompanyViewModel by viewModels()

    override fun createBinding(): ViewBinding {
        return ActivityCustomAccompanyBinding.inflate(layoutInflater)
    }

    override fun onInitListener() {
        viewModel.loadData()
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar,CreateCenterCallbacks(0) )
        // Asks for an insets pass now, so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.titleBar)

        // The bundle is null on first launch and holds what saveState wrote when the activity is
        // recreated.
        binding.creatorView.setup(this, savedInstanceState)

        binding.inputView.setUp(this, savedInstanceState, R.string.custom_accompany_desc_tip)

        binding.titleBar.setRightImage(
            R.drawable.ic_service_chat,
            ServiceChatClickListener(0)
        )

        binding.payBottomView.payButton.isEnabled = false

        binding.productsView.onProductSelected = CustomAccompanyResultHandler(this, 0)

        binding.payBottomView.payButton.setOnClickListener(
            ActionClickListener(this, 9)
        )

        // Events are delivered on the main thread so the handler can touch views. The subscription
        // goes into disposables with the others.
        val call = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityActionListener(
                CustomAccompanyResultHandler(this, 1),
                17))

        disposables.add(call)
    }

    override fun onInitView() {
        viewModel.products.observe(this,
            CustomAccompanyResultHandler(this, 2))
        viewModel.cases.observe(this,
            CustomAccompanyResultHandler(this, 3))
        viewModel.orderResult.observe(this,
            CustomAccompanyResultHandler(this, 4))
    }


    /**
     * Writes both views' state into the bundle that onInitData later passes back to setup and
     * setUp.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.creatorView.saveState(outState)
        binding.inputView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        // The case preview is stopped every time the screen leaves the foreground, before the base
        // class handles onStop.
        binding.casesView.stopPreview()
        super.onStop()
    }
}
