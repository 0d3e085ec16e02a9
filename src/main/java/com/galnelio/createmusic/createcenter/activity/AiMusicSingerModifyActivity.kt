package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.createcenter.event.AiMusicSingerModifySuccessEvent
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicSingerModifyViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerModifyBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.loadCircleImage
import com.galnelio.createmusic.utils.ext.setOnClick
import com.galnelio.createmusic.utils.mediapicker.MediaPicker
import com.galnelio.createmusic.utils.mediapicker.PickedMedia
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicSingerModifyActivity : BaseActivity<ActivityAiMusicSingerModifyBinding>() {

    val viewModel by viewModels<AiMusicSingerModifyViewModel>()

    /**
     * Null when the intent lacks the extra or holds another type; initView then fills and wires
     * nothing, leaving the done button unset.
     */
    private val singerModelLazy = lazy {
        intent?.getSerializableExtra("key_model") as? ServerSunoSingerModel
    }

    // Local path of the cover: either the picked image or the downloaded current cover
    var coverPath: String? = null

    val mediaPicker = MediaPicker(
        this,
        object : MediaPicker.Listener {
            // Only the first picked item is used; an empty result keeps the previous cover path.
            override fun onPicked(result: ArrayList<PickedMedia>) {
                if (result.isNotEmpty()) {
                    coverPath = result[0].localPath
                    binding.ivCover.loadCircleImage(coverPath)
                }
            }
        }
    )

    override fun createBinding() = ActivityAiMusicSingerModifyBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        singerModelLazy.value?.let { model ->
            binding.editText.setText(model.title)
            binding.ivCover.loadCircleImage(model.headPhoto)
            // Copies the current cover into a local file so coverPath is set even when the user
            // picks nothing; this means the upload branch below normally runs and re-uploads the
            // existing cover.
            Glide.with(this).downloadOnly().load(model.headPhoto).into(CoverFileTarget(this))

            binding.ivCover.setOnClick {
                mediaPicker.pick(1)
            }

            binding.titleBar.setRightText("完成") {
                val title = binding.editText.text.toString().trim()
                // Local copy so the smart cast to non-null holds after the emptiness check below.
                val coverPath = coverPath
                // Only when neither the download nor a pick has produced a path yet does the
                // existing remote URL get reused without uploading.
                if (coverPath.isNullOrEmpty()) {
                    viewModel.updateSinger(model.id, title, model.headPhoto)
                } else {
                    // The overlay is hidden by SingerCoverUploadListener on both success and
                    // failure.
                    binding.loadingOverlay.show()
                    GetCommonPickTokenHelper(this, coverPath, SingerCoverUploadListener(this, model))
                        .getCommonPickToken()
                }
            }
        }
    }

    override fun onInitView() {
        // A saved name/cover: the singer lists refresh through the success event and the screen
        // closes.
        viewModel.updateResult.observe(this) {
            binding.loadingOverlay.hide()
            LiveEventBus.get(AiMusicSingerModifySuccessEvent::class.java).post(AiMusicSingerModifySuccessEvent())
            finish()
        }
    }

    companion object {
        const val defaultCode = 0
        fun start(context: Context, model: ServerSunoSingerModel, afterVerify: Boolean = true) {
            // After a new singer is verified, an existing CreateAiMusicActivity is brought to the
            // top, clearing activities above it, and the singer lists are refreshed before this
            // screen is pushed on top of it. Opened from a singer list (afterVerify false), only
            // this screen opens: nothing is cleared and nothing has changed yet.
            if (afterVerify) {
                context.startActivity(Intent(context, CreateAiMusicActivity::class.java).apply {
                    putExtra("key_analytics_source", "人声音色修改")
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
                // Posted before this screen starts, so only observers already registered receive it.
                LiveEventBus.get(AiMusicSingerModifySuccessEvent::class.java).post(AiMusicSingerModifySuccessEvent())
            }
            context.startActivity(Intent(context, AiMusicSingerModifyActivity::class.java).apply {
                putExtra("key_model", model)
            })
        }
    }
}
