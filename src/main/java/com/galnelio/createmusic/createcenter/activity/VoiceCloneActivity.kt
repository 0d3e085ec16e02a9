package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneSampleSelectEvent
import com.galnelio.createmusic.createcenter.helper.VoiceCloneVideoHelper
import com.galnelio.createmusic.createcenter.viewmodel.VoiceCloneViewModel
import com.galnelio.createmusic.databinding.ActivityVoiceCloneBinding
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Voice clone order screen: the user adds the song whose vocal is replaced (a local song or an AI
 * song draft, fixed when the screen is opened with a song), adds a voice sample (record, local
 * audio, extract from a video, or a past sample), confirms the voice rights and pays. The order
 * result is paid through VoiceCloneUiCallback; payment success opens the order list.
 *
 * Dispatchers: VoiceCloneSupplier (song extra, song pickers, song delete), VoiceCloneResultHandler
 * (picker results and the sample action sheet), VoiceCloneClickListener (sample row, retry, pay),
 * VoiceCloneUiCallback (view-model observers).
 */
class VoiceCloneActivity : BaseActivity<ActivityVoiceCloneBinding>() {
    val viewModel by viewModels<VoiceCloneViewModel>()

    /** The song passed in by the opener; when set, the song slot is read-only. */
    val songObjectLazy: Lazy<Any?> = lazy { VoiceCloneSupplier(this, 0).invoke() }

    /** Picks a video and extracts its audio as the voice sample. */
    val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            // An empty pick or a missing local path both end up blank and are rejected.
            val filePath = result.firstOrNull()?.localPath.orEmpty()
            if (filePath.isBlank()) {
                CTMToast.showOtherStyledToast("视频文件不存在，请重试")
                return
            }
            viewModel.extractVideo(filePath, VoiceCloneVideoHelper(applicationContext))
        }
    })

    /** Song from an AI song draft (AiFlawsSelectWorkActivity). */
    val localUploadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), VoiceCloneResultHandler(this, 0)
    )

    /** Song from a local audio file (LocalMusicListActivity type 6). */
    val draftLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), VoiceCloneResultHandler(this, 2)
    )

    /** Voice sample from a local audio file (LocalMusicListActivity type 6). */
    val recordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), VoiceCloneResultHandler(this, 1)
    )

    override fun createBinding() = ActivityVoiceCloneBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Only on a fresh start, so a restored view model keeps the song it already holds.
        if (savedInstanceState == null) {
            (songObjectLazy.value as AiFlawsObject?)?.let(viewModel::setSong)
        }
        binding.titleBar.setTitle("AI音色替换")
        binding.addSongView.bindTitle("添加需要替换的歌曲")
        binding.addSongView.onLocalUploadClick = { VoiceCloneSupplier(this, 1).invoke() }
        binding.addSongView.onDraftClick = { VoiceCloneSupplier(this, 2).invoke() }
        binding.addSongView.onDeleteClick = { VoiceCloneSupplier(this, 3).invoke() }

        // Initial state comes from the view model before the listener is attached.
        binding.checkBox.isChecked = viewModel.getHasRights()
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHasRights(isChecked)
        }
        binding.layoutUpload.setOnClickListener(VoiceCloneClickListener(this, 0))
        binding.textRetry.setOnClickListener(VoiceCloneClickListener(this, 1))
        // Stays disabled until a product arrives (VoiceCloneUiCallback 1).
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener(VoiceCloneClickListener(this, 2))

        // WeChat payment success opens the order list; the event may come from another thread.
        disposables.add(
            RxBus.getInstance()
                .observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { VoiceCloneUiCallback(this, 0).invoke(it) }
        )
    }

    override fun onInitView() {
        // A past sample is used by id; a new recording is prepared (converted) first.
        LiveEventBus.get(VoiceCloneSampleSelectEvent::class.java)
            .observe(this, VoiceCloneEventObserver(this, 0) as Observer<VoiceCloneSampleSelectEvent>)
        LiveEventBus.get(VoiceCloneRecordFinishEvent::class.java)
            .observe(this, VoiceCloneEventObserver(this, 1) as Observer<VoiceCloneRecordFinishEvent>)
        viewModel.product.observe(this) { VoiceCloneUiCallback(this, 1).invoke(it) }
        viewModel.song.observe(this) { VoiceCloneUiCallback(this, 2).invoke(it) }
        viewModel.sample.observe(this) { VoiceCloneUiCallback(this, 3).invoke(it ?: "") }
        viewModel.busy.observe(this) { VoiceCloneUiCallback(this, 4).invoke(it) }
        viewModel.processing.observe(this) { VoiceCloneUiCallback(this, 5).invoke(it) }
        viewModel.errorMessage.observe(this) { VoiceCloneUiCallback(this, 6).invoke(it) }
        viewModel.createResult.observe(this) { VoiceCloneUiCallback(this, 7).invoke(it) }
    }

    override fun loadData() {
        viewModel.load()
    }

    /**
     * While busy, payment, the rights checkbox, the sample row and song editing are all locked;
     * the song view is rebound so its editable flag follows.
     */
    fun updatePayState(loading: Boolean) {
        binding.payBottomView.payButton.isEnabled = !loading && viewModel.product.value != null
        binding.checkBox.isEnabled = !loading
        binding.layoutUpload.isEnabled = !loading
        binding.addSongView.bindObject(
            viewModel.song.value,
            songObjectLazy.value == null && !loading,
        )
        if (loading) {
            binding.payBottomView.payButton.startLoading()
        } else {
            binding.payBottomView.payButton.stopLoading()
        }
    }

    companion object {
        const val defaultIndex = 0

        /** The song travels as the Serializable "key_song" extra; null leaves the slot editable. */
        @JvmStatic
        fun start(context: Context, song: AiFlawsObject?) {
            context.startActivity(
                Intent(context, VoiceCloneActivity::class.java)
                    .putExtra("key_song", song)
            )
        }
    }
}
