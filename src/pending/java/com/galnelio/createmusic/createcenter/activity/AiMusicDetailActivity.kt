package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicDetailViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicDetailBinding
import com.galnelio.createmusic.market.activity.OnlineDistributionActivity
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.BlurUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.gone
import com.galnelio.createmusic.utils.ext.loadImage
import com.galnelio.createmusic.utils.ext.runDelayed
import com.galnelio.createmusic.utils.ext.setTopPadding
import com.galnelio.createmusic.utils.ext.visible
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.activity.AiMusicPublishActivity
import com.galnelio.createmusic.work.activity.CopyrightActivity
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class AiMusicDetailActivity : BaseActivity<ActivityAiMusicDetailBinding, AiMusicDetailViewModel>() {
    /**
     * Set on the first polling tick or when audio arrives. Once it is true, later emissions that
     * still lack audio return early, so the stream is started and the polling loop subscribed only
     * once.
     */
    private var audioReady = false
    /**
     * Cleared in onPause and set in onResume. Polling ticks that fire while it is false skip the
     * reload but leave the interval running.
     */
    private var resumed = true
    /**
     * Gates the title, lyric and background setup. Only a polling tick clears it, so when audio is
     * present from the first load, that setup block runs again on every later emission.
     */
    private var firstLoad = true
    /**
     * Built on the first access of player. Its listener reads binding and viewModel only when
     * callbacks arrive.
     */
    private val playerLazy = lazy {
        CommonExoplayer(this, object : CommonExoplayer.OnPlayerListener {
            override fun onProgress(curTime: Long, totalTime: Long) {
                // Progress is a percentage of the track: 45,000 ms of 180,000 ms gives 0.25 × 100
                // = 25.
                binding.seekBar.progress = (curTime / totalTime.toFloat() * 100).toInt()
                binding.textSecond.text = DateUtils.formatTime(curTime, "mm:ss")
                binding.textEndTime.text = DateUtils.formatTime(totalTime, "mm:ss")
                binding.viewLyric.curTime = curTime
                val audio = viewModel.music.value?.audio
                // Guide tips appear only for finished audio, never while the stream URL is
                // playing.
                if (!audio.isNullOrEmpty()) {
                    // The window is one second wide, just after 5 s, so the tip shows only if a
                    // progress callback lands inside it. The preference is flipped to false first,
                    // so the tip appears at most once while that stored value stays false. It is
                    // hidden again 6,000 ms later through runDelayed.
                    if (curTime in 5001..5999 && CTMPreference.getBoolean("key_show_edit_guide", true)) {
                        CTMPreference.putBoolean("key_show_edit_guide", false)
                        binding.layoutEditTips.visible()
                        binding.layoutEditTips.runDelayed({ hideEditTips() }, 6000)
                    }
                    // Same one-shot pattern for the second tip, in the window just after 30 s,
                    // with its own preference key.
                    if (curTime in 30001..30999 && CTMPreference.getBoolean("key_show_hint", true)) {
                        CTMPreference.putBoolean("key_show_hint", false)
                        binding.layoutTips.visible()
                        binding.layoutTips.runDelayed({ hideTips() }, 6000)
                    }
                }

            }

            override fun onPlayStateChanged(isPlaying: Boolean) {
                if (isPlaying) binding.imageSecond.setImageResource(R.drawable.ic_pause) else binding.imageSecond.setImageResource(
                    R.drawable.ic_play_2
                )
            }

            private fun hideEditTips() {
                binding.layoutEditTips.gone()
            }

            private fun hideTips() {
                binding.layoutTips.gone()
            }

        })
    }

    private val player by playerLazy

    private fun onCopyrightClick(view: View) {
        val item = viewModel.music.value ?: return
        val isCreated = item.audio.isNotEmpty()
        if (!isCreated) {
            CTMToast.show("歌曲还在生成中，暂时不能注册版权")
            return
        }
        if (item.workId.isEmpty()) {
            AiMusicPublishHelper(this, item.id, object : AiMusicPublishHelper.AiMusicPublishListener {
                override fun onPublished(workId: String) {
                    item.workId = workId
                    viewModel.loadWorkInfo(workId)
                }
            }).publish()
        } else {
            viewModel.loadWorkInfo(item.workId)
        }
    }

    /**
     * When music is null this guard does not return. The sheet still opens with the two-item list,
     * because the model check also fails. Items whose model is "v1" get three extra audio edits
     * ahead of the lyric text edit and copy.
     */
    private fun onEditClick(view: View) {
        val item = viewModel.music.value
        if (item != null && item.audio.isEmpty()) {
            CTMToast.show("歌曲还在生成中，暂时不能编辑")
            return
        }
        val list = mutableListOf<CTMActionSheet.ItemModel>()
        if (viewModel.music.value?.model == "v1") {
            list.add(CTMActionSheet.ItemModel("局部修改", 0))
            list.add(CTMActionSheet.ItemModel("歌曲续写", 0))
            list.add(CTMActionSheet.ItemModel("歌曲裁剪", 0))
            list.add(CTMActionSheet.ItemModel("编辑歌词文本", 0))
            list.add(CTMActionSheet.ItemModel("复制歌词", 0))
        } else {
            list.add(CTMActionSheet.ItemModel("编辑歌词文本", 0))
            list.add(CTMActionSheet.ItemModel("复制歌词", 0))
        }
        CTMActionSheet.Builder(this)
            .setItems(list)
            .setOnItemClickListener { which, position, item ->
                onActionSheetItemClick(which, position, item)
            }
            .show()
    }

    /**
     * Dispatches on the label text, so each branch must match a label exactly as added in
     * onEditClick. The three audio edits first check the key_is_suspend_suno_replace switch, which
     * defaults to false, so they stay enabled unless it is set.
     */
    private fun onActionSheetItemClick(which: CTMActionSheet, position: Int, itemModel: CTMActionSheet.ItemModel) {
        if ("复制歌词" == itemModel.getText().toString()) {
            val item = viewModel.music.value ?: return
            AppUtil.copyToClipboard(this, item.lyric)
            CTMToast.showSuccess("已复制到剪切板")
        } else if ("编辑歌词文本" == itemModel.getText().toString()) {
            LyricModifyActivity.start(this,  viewModel.music.value)
        } else if ("局部修改" == itemModel.getText().toString()) {
            if (CTMPreference.getBoolean("key_is_suspend_suno_replace", false)) {
                CTMToast.show("该功能升级中")
                return
            }
            val audio = viewModel.music.value?.audio
            if (audio.isNullOrEmpty()) {
                CTMToast.show("歌曲还在生成中，请稍后再试")
                return
            }
            // Local modification needs the song's data string to parse into WorkData with both
            // customLyricTimings and customLyricEndTimings present. A null or empty string and
            // missing timings all end in the same toast.
            val data = viewModel.music.value?.data
            if (data.isNullOrEmpty()) {
                CTMToast.show("该作品不支持局部修改")
                return
            }
            val workData = GsonUtil.getGson().fromJson<WorkData>(data, object : TypeToken<WorkData>() {}.type)
            if (workData == null || workData.customLyricTimings == null || workData.customLyricEndTimings == null) {
                CTMToast.show("该作品不支持局部修改")
                return
            }
            AiMusicModifyActivity.start(this, viewModel.music.value)
        } else if ("反馈发音问题" == itemModel.getText().toString()) {
            AiMusicFeedbackActivity.start(this, viewModel.music.value)
        } else if ("歌曲裁剪" == itemModel.getText().toString()) {
            if (CTMPreference.getBoolean("key_is_suspend_suno_replace", false)) {
                CTMToast.show("该功能升级中")
                return
            }
            // Clipping checks only the switch, not data or timings.
            AiMusicClipActivity.start(this, viewModel.music.value)
        } else if ("歌曲续写" == itemModel.getText().toString()) {
            if (CTMPreference.getBoolean("key_is_suspend_suno_replace", false)) {
                CTMToast.show("该功能升级中")
                return
            }
            // Continuation applies the same data and timing checks as local modification but does
            // not re-check audio here.
            val data = viewModel.music.value?.data
            if (data.isNullOrEmpty()) {
                CTMToast.show("该作品不支持歌曲续写")
                return
            }
            val workData = GsonUtil.getGson().fromJson<WorkData>(data, object : TypeToken<WorkData>() {}.type)
            if (workData == null || workData.customLyricTimings == null || workData.customLyricEndTimings == null) {
                CTMToast.show("该作品不支持歌曲续写")
                return
            }
            AiMusicContinueToWriteActivity.start(this, viewModel.music.value)
        }
    }

    private fun onHelpClick(view: View) {
        WebActivity.start(this, "https://resource.example/web/resource/080fdf20a07fc8776664b387fb93f652.html")
    }

    /**
     * Toggles on the player's current state; the button icon follows through onPlayStateChanged.
     */
    private fun onPlayToggleClick(view: View) {
        if (player.isPlaying()) {
            player.pause()
        } else {
            player.play()
        }
    }

    /**
     * Publishing needs only audio. The whole music item is passed on, with no work id check.
     */
    private fun onPublishClick(view: View) {
        val item = viewModel.music.value?.audio
        if (item.isNullOrEmpty()) {
            CTMToast.show("歌曲还在生成中，暂时发布")
            return
        }
        viewModel.music.value?.let { AiMusicPublishActivity.start(this, it) }
    }

    private fun onDistributeClick(view: View) {
        val item = viewModel.music.value ?: return
        val isCreated = item.audio.isNotEmpty()
        if (!isCreated) {
            CTMToast.show("歌曲还在生成中，暂时不能发行")
            return
        }
        if (item.workId.isEmpty()) {
            AiMusicPublishHelper(this, item.id, object : AiMusicPublishHelper.AiMusicPublishListener {
                override fun onPublished(workId: String) {
                    item.workId = workId
                    OnlineDistributionActivity.start(this@AiMusicDetailActivity, workId)
                }
            }).publish()
        } else {
            OnlineDistributionActivity.start(this, item.workId)
        }
    }

    /**
     * Reloads by the event's id. The music observer then re-parses the lyric and hands the audio
     * to playUrl again.
     */
    private fun onLyricModified(event: AiMusicLyricModifySuccessEvent) {
        viewModel.loadMusic(event.id)
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityAiMusicDetailBinding {
        return ActivityAiMusicDetailBinding.inflate(inflater)
    }

    /**
     * Loads the cover as a raw bitmap so it can be blurred with BlurUtil before it is set as the
     * background, instead of letting Glide place it into the view.
     */
    private fun loadBlurCover(cover: String) {
        Glide.with(this)
            .asBitmap()
            .load(cover)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val bitmap = BlurUtil.blur(this@AiMusicDetailActivity, resource, 5, 1f)
                    binding.imgCoverBg.setImageBitmap(bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // player is lazy, so this call also constructs the player if it was never used.
        player.release()
    }

    override fun onPause() {
        super.onPause()
        // Clearing resumed stops polling ticks from reloading the song while the screen is in the
        // background; the player is paused as well.
        resumed = false
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // The keep-screen-on flag is set again on each resume.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun initStatusBar() {
        StatusBarUtil.setTransparent(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.fity_ffffffff_ff222222)
    }

    override fun initView() {
        super.initView()
        // Sizes the spacer view to the status bar height, since initStatusBar makes the status bar
        // transparent.
        binding.viewThird.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
        // With no id extra, setup stops here: no title bar actions, click listeners or load are
        // added.
        val id = intent.getStringExtra(KEY_ID) ?: return
        binding.titleBar.addRightText("编辑") { onEditClick(it) }
        binding.titleBar.addRightIcon(R.drawable.ic_help) { onHelpClick(it) }
        viewModel.loadMusic(id)
        binding.imageSecond.setOnClickListener { onPlayToggleClick(it) }
        binding.textThird.setOnClickListener { onPublishClick(it) }
        binding.textFourth.setOnClickListener { onDistributeClick(it) }
        binding.payView.layoutCopyright.setOnClickListener { onCopyrightClick(it) }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            // Pausing at drag start and calling play at release means playback resumes after any
            // seek, even one made while paused.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                player.pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Converts the 0–100 progress back to milliseconds: a duration of 200,000 with
                // progress 30 seeks to 60,000.
                player.seekTo((player.getDuration() * seekBar.progress / 100f).toLong())
                player.play()
            }

        })
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.music.observe(this) {
            if (firstLoad) {
                binding.titleBar.titleView.text = it.title
                binding.viewLyric.lyric = LyricScrollModel.parse(it.lyric, it.data)
                // Type 2 songs use the input photo as an unmasked background and pad the lyrics
                // down to start 250 dp above the bottom of the lyric view. That padding is set
                // inside post because the view's height is known only after layout. Other types
                // get a small top padding, the blurred cover and the mask.
                if (it.type == 2) {
                    binding.viewLyric.post { binding.viewLyric.setTopPadding(binding.viewLyric.height - 250.dpToPx()) }
                    binding.imgCoverBg.loadImage(it.inputInfo.photoUrl)
                    binding.viewBgMask.gone()
                } else {
                    binding.viewLyric.setTopPadding(20.dpToPx())
                    loadBlurCover(it.cover)
                    binding.viewBgMask.visible()
                }
            }
            // Refreshed on every emission, including each polling reload.
            binding.payView.setData(it)
            if (it.audio.isEmpty()) {
                binding.seekBar.visibility = View.GONE
                binding.textEndTime.visibility = View.GONE
                binding.textStream.visibility = View.VISIBLE
                // Once polling has started, later emissions without audio stop here, so playUrl
                // and the interval run only once.
                if (audioReady) return@observe
                player.playUrl(it.streamUrl)
                // Poll every 5 seconds until the generated audio is available
                compositeDisposable.add(
                    Observable.interval(0, 5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { _ ->
                            firstLoad = false
                            // The interval's first tick fires at 0 s, so a reload is requested
                            // right away if the screen is resumed. Ticks while paused are skipped,
                            // but the interval keeps going.
                            if (!resumed) return@subscribe
                            audioReady = true
                            viewModel.loadMusic(it.id)
                        }
                )
            } else {
                // Re-parsed here so the lyrics reflect the latest data after a reload or lyric
                // edit, not only on the first load.
                binding.viewLyric.lyric = LyricScrollModel.parse(it.lyric, it.data)
                audioReady = true
                // Each emission that has audio hands it to playUrl again, including reloads
                // triggered by lyric edits.
                player.playUrl(it.audio)
                binding.seekBar.visibility = View.VISIBLE
                binding.textEndTime.visibility = View.VISIBLE
                binding.textStream.visibility = View.GONE
                compositeDisposable.d()
            }
        }
        viewModel.workInfo.observe(this) {
            CopyrightActivity.startWithWorkInfo(this, it)
        }
        // Bound to this activity as lifecycle owner, so lyric edits made in other screens trigger
        // a reload here.
        LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java).observe(this) { onLyricModified(it) }

    }

    override fun getViewModelClass(): Class<AiMusicDetailViewModel> {
        return AiMusicDetailViewModel::class.java
    }

    companion object {
        private const val KEY_ID = "key_id"
        /**
         * Opens the screen for one song; initView reads the id back under KEY_ID.
         */
        fun start(context: Context, id: String) {
            val intent = Intent(context, AiMusicDetailActivity::class.java)
            intent.putExtra(KEY_ID, id)
            context.startActivity(intent)
        }
    }




}
