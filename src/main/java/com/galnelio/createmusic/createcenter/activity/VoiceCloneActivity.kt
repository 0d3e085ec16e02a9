package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.galnelio.createmusic.R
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
 * Screen for cloning a voice onto a song: the user picks or records a sample, confirms voice
 * rights, then pays to start a task.
 */
class VoiceCloneActivity : BaseActivity<ActivityVoiceCloneBinding>() {
    private val viewModel by viewModels<VoiceCloneViewModel>()
    /**
     * Read once from the launch intent; null when opened without a song, which leaves the song
     * slot editable.
     */
    private val song by lazy {
        intent?.getSerializableExtra("key_song") as? AiFlawsObject
    }
    /**
     * Created at construction so its result registration happens before the activity starts, as
     * the result APIs require.
     */
    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            // An empty pick or a missing local path both end up blank and are rejected with a
            // toast.
            val filePath = result.firstOrNull()?.localPath.orEmpty()
            if (filePath.isBlank()) {
                CTMToast.showOtherStyledToast("视频文件不存在，请重试")
                return
            }
            viewModel.extractVideo(filePath, VoiceCloneVideoHelper(applicationContext))
        }
    })
    /**
     * Launchers must be registered before the activity starts, so they are fields rather than
     * being created inside click handlers.
     */
    private val localUploadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Picking a video only follows when the upload screen returns OK; a cancelled upload
            // screen opens no picker.
            mediaPicker.pickVideo()
        }
    }
    private val draftLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Reloads after a draft was chosen; the chosen sample itself arrives through the
            // sample-select event.
            viewModel.load()
        }
    }
    private val recordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.load()
        }
    }

    override val swipeEnabled: Boolean = true

    override fun createBinding() = ActivityVoiceCloneBinding.inflate(layoutInflater)

    override fun onInitListener() {
        viewModel.load()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only on a fresh start, so a restored view model keeps the song it already holds instead
        // of being reset from the intent.
        if (savedInstanceState == null) {
            song?.let(viewModel::setSong)
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // Status bar height goes into top padding only, keeping the title bar's own left,
            // right and bottom padding.
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, view.paddingBottom)
            insets
        }
        // Forces an insets pass so the padding is set even if insets were already dispatched.
        ViewCompat.requestApplyInsets(binding.titleBar)
        binding.titleBar.setRightIcon(R.drawable.img_voice_clone_bg) { }
        binding.addSongView.bindTitle("添加需要替换的歌曲")
        binding.addSongView.setOnLocalUploadClick {
            mediaPicker.pickVideo()
        }
        binding.addSongView.setOnDraftClick {
            draftLauncher.launch(Intent(this, VoiceCloneHistoryActivity::class.java))
        }
        binding.addSongView.setOnDeleteClick {
            viewModel.clearSample()
        }
        // Initial state comes from the view model before the listener is attached, so restoring it
        // does not call setHasRights back.
        binding.checkBox.isChecked = viewModel.getHasRights()
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHasRights(isChecked)
        }
        binding.layoutUpload.setOnClickListener {
            localUploadLauncher.launch(Intent(this, VoiceCloneUploadActivity::class.java))
        }
        binding.textRecord.setOnClickListener {
            recordLauncher.launch(Intent(this, VoiceCloneRecordActivity::class.java))
        }
        // Stays disabled until a product arrives; the product observer enables it.
        binding.payBottomView.payButton.isEnabled = false
        binding.payBottomView.payButton.setOnClickListener {
            // The rights checkbox is checked here too, so paying is refused even while the button
            // is enabled.
            if (!binding.checkBox.isChecked) {
                CTMToast.showOtherStyledToast("请先勾选声音权利授权声明")
                return@setOnClickListener
            }
            viewModel.pay()
        }
        // A WeChat payment success reloads state; switching to the main thread is needed because
        // the event may come from another thread.
        compositeDisposable.add(
            RxBus.getInstance()
                .observeEvents(WXPaySuccessEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.load() }
        )
    }

    override fun onInitView() {
        LiveEventBus.get(VoiceCloneSampleSelectEvent::class.java).observe(this) { event ->
            event.sample?.let(viewModel::selectSample)
        }
        LiveEventBus.get(VoiceCloneRecordFinishEvent::class.java).observe(this) { event ->
            event.sample?.let(viewModel::selectSample)
        }
        // Reapplied by updatePayState, which also requires not being busy.
        viewModel.product.observe(this) { product ->
            binding.payBottomView.payButton.isEnabled = product != null
        }
        viewModel.song.observe(this) { selectedSong ->
            binding.addSongView.bindObject(selectedSong, song == null && viewModel.busy.value != true)
        }
        viewModel.sample.observe(this) { selectedSample ->

        }
        viewModel.busy.observe(this) { isBusy ->
            updatePayState(isBusy)
        }
        viewModel.processing.observe(this) { isProcessing ->
            binding.loadingOverlayView.visibility = if (isProcessing) View.VISIBLE else View.GONE
        }
        viewModel.errorMessage.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                CTMToast.showOtherStyledToast(message)
            }
        }
        // Any created task closes this screen, whatever its content.
        viewModel.createResult.observe(this) { task ->
            CTMToast.showOtherStyledToast("请耐心等待！任务已开始")
            finish()
        }
    }

    /**
     * While loading, payment, the rights checkbox, upload and song editing are all locked; the
     * song view is rebound so its editable flag follows.
     */
    private fun updatePayState(loading: Boolean) {
        binding.payBottomView.payButton.isEnabled = !loading && viewModel.product.value != null
        binding.checkBox.isEnabled = !loading
        binding.layoutUpload.isEnabled = !loading
        binding.addSongView.bindObject(
            viewModel.song.value,
            song == null && !loading,
        )
        if (loading) {
            binding.payBottomView.payButton.showLoading()
        } else {
            binding.payBottomView.payButton.hideLoading()
        }
    }

    companion object {
        /**
         * The song must be Serializable-compatible, because it travels as the "key_song" extra
         * read by the song field.
         */
        fun start(context: Context, song: AiFlawsObject) {
            context.startActivity(
                Intent(context, VoiceCloneActivity::class.java)
                    .putExtra("key_song", song)
            )
        }
    }
}
