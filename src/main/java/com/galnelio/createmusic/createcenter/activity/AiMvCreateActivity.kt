package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.helper.FFmpegWaveformExtractor
import com.galnelio.createmusic.createcenter.viewmodel.AiMvCreateViewModel
import com.galnelio.createmusic.databinding.ActivityAiMvCreateBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent
import com.galnelio.createmusic.utils.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * AI MV creation for a work or an AI song: pick the audio range on the waveform, a visual style
 * and the aspect ratio, then buy the MV service (order/buyAIMvProduct); the price follows the
 * selected length (AiMvProgressCallback).
 */
class AiMvCreateActivity : BaseActivity<ActivityAiMvCreateBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context, audioUrl: String?, objectId: String?, objectType: String?) {
            context.startActivity(Intent(context, AiMvCreateActivity::class.java).apply {
                putExtra("key_audio_url", audioUrl)
                putExtra("key_object_id", objectId)
                putExtra("key_object_type", objectType)
            })
        }
    }

    val aiMvViewModel: AiMvCreateViewModel by viewModels()
    val objectId by lazy { AiMvCreateIntentReader(this, 0).invoke() as String? }
    val objectType by lazy { AiMvCreateIntentReader(this, 1).invoke() as String? }
    val audioUrl by lazy { AiMvCreateIntentReader(this, 2).invoke() as String? }
    val player by lazy { AiMvCreateIntentReader(this, 3).invoke() as CommonExoplayer }

    @JvmField
    var startSecond = 0

    @JvmField
    var endSecond = 0

    override fun createBinding(): ViewBinding = ActivityAiMvCreateBinding.inflate(layoutInflater)

    override fun onInitView() {
        binding.titleBar.setTitle("AI MV")
        binding.rangeView.setOnTimeChangedListener { start, end -> AiMvProgressCallback(this, 1).invoke(start, end) }
        binding.rangeView.getPlayButton().setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_PLAY2))
        binding.priceView.getButtonBuy().setOnClickListener { ActivityActionListener(this, 0).onBuyClick() }
        player.cueUrl(audioUrl)
        loadWaveform()
    }

    override fun initViewModel() {
        aiMvViewModel.styleList.observe(this) { AiMvCreateCallback(this, 0).invoke(it) }
        aiMvViewModel.aiMvProduct.observe(this) {
            AiMvCreateCallback(this, 1).invoke(it)
            // The price of the range chosen before the product arrived.
            AiMvProgressCallback(this, 1).invoke(startSecond, endSecond)
        }
        aiMvViewModel.userInfo.observe(this) { AiMvCreateCallback(this, 2).invoke(it) }
        aiMvViewModel.buyResult.observe(this) { AiMvCreateCallback(this, 3).invoke(it) }
        disposables.add(
            RxBus.getInstance().observeEvents(BuyProductSuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActivityActionListener(AiMvCreateCallback(this, 4), 14))
        )
    }

    override fun loadData() {
        aiMvViewModel.getAIMVStyleList()
        aiMvViewModel.getAIMvProduct()
        aiMvViewModel.getUserInfo()
    }

    /** The waveform (one peak a second) of the audio, fetched into the cache first. */
    private fun loadWaveform() {
        val url = audioUrl ?: return
        lifecycleScope.launch {
            try {
                val file = File(cacheDir, "ai_mv_audio_" + url.hashCode())
                withContext(Dispatchers.IO) {
                    if (!file.exists()) {
                        val part = File(cacheDir, file.name + ".part")
                        try {
                            URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                            if (!part.renameTo(file)) throw IOException("Cannot move audio into cache")
                        } finally {
                            part.delete()
                        }
                    }
                }
                val seconds = FFmpegWaveformExtractor.extractSuspend(file, 1).durationSeconds.toInt()
                val result = FFmpegWaveformExtractor.extractSuspend(file, seconds)
                binding.rangeView.setWaveform(seconds, result.waveformData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
