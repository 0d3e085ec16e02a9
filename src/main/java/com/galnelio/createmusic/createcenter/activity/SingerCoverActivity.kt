/*
 * Shows a pay-to-create screen built around a music picker view, a description view and a pay
 * button. The view model is asked to load in onInitListener, and its product state, order-creation
 * and order-result LiveData are each observed in onInitView with a SingerCoverPayCallback told
 * apart by an int. Two event buses feed the screen: WeChat pay success arrives through RxBus, and
 * singer selection arrives through LiveEventBus. The music view gets its saved state through setUp
 * and writes it back in onSaveInstanceState.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.event.DiyMusicSelectSingerEvent
import com.galnelio.createmusic.createcenter.viewmodel.SingerCoverViewModel
import com.galnelio.createmusic.databinding.ActivitySingerCoverBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class SingerCoverActivity : BaseActivity<ActivitySingerCoverBinding>() {

    val viewModel: SingerCoverViewModel by viewModels()

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SingerCoverActivity::class.java))
        }
    }

    override fun onInitListener() {
        // Only starts the load; results reach the screen through the LiveData observers registered
        // in onInitView.
        viewModel.load()
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar, CreateCenterCallbacks(12))
        binding.vMusic.setUp(this, savedInstanceState, R.string.singer_cover_desc_tip)
        binding.descriptionView.setDescription(null)
        // The button starts disabled, so it cannot be pressed as soon as the screen opens.
        binding.payView.payButton.isEnabled = false
        binding.payView.payButton.setOnClickListener(ActionClickListener(this, 23))
        // Listen for WeChat pay success on the main thread
        val subscriber = RxBus.getInstance().observeEvents(WXPaySuccessEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActivityActionListener(SingerCoverPayCallback(this, 0), 28))
        // Keeping the Disposable in disposables lets it be cleared with the screen's other
        // subscriptions instead of outliving the activity.
        disposables.add(subscriber)
        // Observing with this as owner ties the subscription to the activity lifecycle, so nothing
        // has to remove it by hand.
        LiveEventBus.get(DiyMusicSelectSingerEvent::class.java).observe(this, EventObserver(this, 10))

    }

    override val edgeToEdge: Boolean = true

    override fun onInitView() {
        // One callback class serves all three streams; the second argument, 1, 2 or 3 here, picks
        // which one it handles.
        viewModel.productStateLiveData.observe(this, SingerCoverPayCallback(this, 1));
        viewModel.creatingOrderLiveData.observe(this, SingerCoverPayCallback(this, 2));
        viewModel.orderResultLiveData.observe(this, SingerCoverPayCallback(this, 3));
    }

    override fun createBinding(): ActivitySingerCoverBinding {
        return ActivitySingerCoverBinding.inflate(layoutInflater)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The state written here comes back as the savedInstanceState passed to vMusic.setUp in
        // onInitData.
        binding.vMusic.saveState(outState)
        super.onSaveInstanceState(outState)
    }
}
