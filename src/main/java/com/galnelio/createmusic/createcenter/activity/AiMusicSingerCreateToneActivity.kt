/*
 * Loads a local audio file, draws its waveform with a selectable start/end range, previews it in a
 * player and creates a singer from that range plus a cover image. Four helper listener classes
 * share this activity's player, binding, view-model and mutable fields. The waveform's drag
 * callbacks steer the player, and the player's callbacks move the waveform progress and the play
 * icon. Creating runs in order: cover upload, an optional trim, then viewModel.createSinger, whose
 * result or failure hides the loader.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.createcenter.helper.FFmpegWaveformExtractor
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicSingerCreateToneViewModel
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerCreateToneBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.utils.ext.setOnClickListenerSafe
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import kotlinx.coroutines.launch
import java.io.File

class AiMusicSingerCreateToneActivity : BaseActivity<ActivityAiMusicSingerCreateToneBinding>() {

    override fun isAiMusicActivity() = true
    /**
     * Set on waveform press so that releasing the drag resumes playback only if audio was playing
     * before.
     */
    var wasPlaying = false
    val viewModel: AiMusicSingerCreateToneViewModel by viewModels()
    val audioPath by lazy { intent.getStringExtra(AI_SINGER_CREATE_TONE_PATH_KEY) ?: "" }
    /**
     * When empty, the selected range is trimmed from audioPath on upload; any other value is sent
     * to createSinger instead.
     */
    val existingAudioPath by lazy { intent.getStringExtra(AI_SINGER_CREATE_TONE_AUDIO_PATH_KEY) ?: "" }
    val exoplayer by lazy {
        CommonExoplayer(this).apply {
            setOnPlayerListener(AiMusicSingerCreateToneExoplayerListener(this@AiMusicSingerCreateToneActivity))
        }
    }
    /**
     * Filled either by the picker or by the downloaded default cover; while still null or empty,
     * the create action only shows a toast.
     */
    var coverPath: String? = null

    override fun createBinding() = ActivityAiMusicSingerCreateToneBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.viewStatusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // The waveform and the preview always come from audioPath, so this file must exist even
        // when existingAudioPath is given.
        if (!File(audioPath).exists()) {
            finish()
        } else {
            lifecycleScope.launch {
                val file = File(audioPath)
                try {
                    // Runs on lifecycleScope, so the view updates below wait for extraction and
                    // are cancelled with the activity.
                    val result = FFmpegWaveformExtractor.extractSuspend(file, 200)
                    binding.loadingView.hide()
                    binding.audioView.apply {
                        duration = result.durationSeconds.toInt()
                        values = result.waveformData.toMutableList()
                        startTime = 0
                        // The range starts at 0 and spans selectionSpan seconds, clamped to the
                        // clip: a span of 30 on a 20-second clip gives endTime 20.
                        endTime = selectionSpan.coerceAtMost(duration)
                        post { requestLayout() }
                    }
                    // Loads the file without looping and pauses at once, so the play button later
                    // resumes from the start.
                    exoplayer.disableRepeat()
                    exoplayer.playUrl(audioPath)
                    exoplayer.pause()
                } catch (e: Exception) {
                    binding.loadingView.hide()
                }
            }
        }
        binding.titleBar.setRightText("创建") {
            // The loader stays up until the upload, the trim or the view-model result hides it.
            binding.loadingView.show()
            val cover = coverPath
            if (cover.isNullOrEmpty()) {
                // Neither a picked image nor the default cover is available yet.
                binding.loadingView.hide()
                CTMToast.showOtherStyledToast("请先选择封面")
            } else {
                GetCommonPickTokenHelper(this, cover, AiMusicSingerCreateToneUploadListener(this))
                    .getCommonPickToken()
            }
        }
        binding.imgPlay.setOnClickListener {
            if (exoplayer.isPlaying()) {
                exoplayer.pause()
            } else {
                exoplayer.resume()
            }
        }
        binding.audioView.setOnAiMusicSingerCreateToneListener(AiMusicSingerCreateToneAudioListener(this))

        binding.imgCover.setOnClickListenerSafe {
            mediaPicker.pick(1)
        }
    }

    override fun onInitView() {
        // Each emitted URL is shown and also downloaded to a local file, whose path becomes
        // coverPath.
        viewModel.getDefaultSingerCover()
        viewModel.defaultCover.observe(this) { url ->
            binding.imgCover.loadCircleImage(url as? String)
            // 下载默认封面到本地，作为上传用的封面文件
            Glide.with(this).downloadOnly().load(url as? String).into(AiMusicSingerCreateToneCoverTarget(this))
        }
        // Success closes the screen; a failure only hides the loader so the user can retry.
        viewModel.singerResult.observe(this) {
            binding.loadingView.hide()
            finish()
        }
        viewModel.failed.observe(this) {
            binding.loadingView.hide()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        exoplayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback is not resumed when the screen returns; the user must press play.
        exoplayer.pause()
    }

    /**
     * Created with the activity; only the first picked item is used, and it replaces any cover
     * already held in coverPath.
     */
    private val mediaPicker = MediaPicker(this, object : MediaPicker.Listener {
        override fun onPicked(result: ArrayList<PickedMedia>) {
            if (result.isNotEmpty()) {
                val item: PickedMedia = result[0]
                coverPath = item.localPath
                binding.imgCover.loadCircleImage(coverPath)
            }
        }

    })

    companion object {
        /** Local audio to cut the tone from (set by the suno-work download). */
        const val AI_SINGER_CREATE_TONE_PATH_KEY = "key_audio_file_path"
        /** An already-cut audio file that is uploaded as is, skipping the trim. */
        const val AI_SINGER_CREATE_TONE_AUDIO_PATH_KEY = "key_existing_audio_path"
    }
}
