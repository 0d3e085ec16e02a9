/*
 * Opens the detail of one work, chosen by id, with its own ExoMediaPlayer that is separate from
 * the shared PlayerMusicManager player. start packs the work id, publish flag and gift into the
 * intent; initView reads them back, sets up the player and hosts a WorkDetailContainerFragment
 * bound to it. The player's progress, play state, PCM data and video size are reposted as bus
 * events, and each work info the view model emits sets the player's URL. Click, pause and seek
 * events from the bus control the player, which is released in onDestroy.
 */
package com.galnelio.createmusic.work.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.media3.common.VideoSize
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityWorkDetailCommonBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.player.event.PlayChangedNormalEvent
import com.galnelio.createmusic.player.event.PlayPauseEvent
import com.galnelio.createmusic.player.event.PlayPcmDataEvent
import com.galnelio.createmusic.player.event.PlayProgressEvent
import com.galnelio.createmusic.player.event.PlaySeekToEvent
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.event.ClickPlayEvent
import com.galnelio.createmusic.work.event.WorkDetailVideoSizeChangedEvent
import com.galnelio.createmusic.work.event.WorkPublishTuneFixEvent
import com.galnelio.createmusic.work.fragment.WorkDetailContainerFragment
import com.galnelio.createmusic.work.model.WorkDetailGiftModel
import com.galnelio.createmusic.work.viewmodel.WorkDetailViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class WorkDetailNormalActivity :
    BaseActivity<ActivityWorkDetailCommonBinding, WorkDetailViewModel>() {

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            workId: String,
            isFromWorkPublish: Boolean = false,
            gift: WorkDetailGiftModel? = null,
        ) = start(context, workId, isFromWorkPublish, gift)

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            workId: String,
            isFromWorkPublish: Boolean = false,
            gift: WorkDetailGiftModel? = null,
        ) {
            // These extra keys must match the ones initView reads back; gift may be null, and
            // getParcelableExtra then returns null.
            val intent = Intent(context, WorkDetailNormalActivity::class.java).apply {
                putExtra("key_work_id", workId)
                putExtra("key_is_publish_finish", isFromWorkPublish)
                putExtra("key_gift", gift)
            }
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<WorkDetailViewModel> = WorkDetailViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityWorkDetailCommonBinding =
        ActivityWorkDetailCommonBinding.inflate(inflater)

    /**
     * Created with the activity and owned by it alone; the fragment only receives its exoPlayer,
     * and onDestroy releases it.
     */
    private val player: ExoMediaPlayer = ExoMediaPlayer(50L)

    private fun initExoPlayer() {
        player.setRepeat(true)
        // Each callback is reposted as an event on LiveEventBus, so observers can follow this
        // player without holding a reference to it.
        player.setListener(object : ExoPlayerListenerAdapter() {
            override fun onProgress(progress: Long) {
                super.onProgress(progress)
                LiveEventBus.get(PlayProgressEvent::class.java).post(PlayProgressEvent(progress))
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                super.onPlayingChanged(isPlaying)
                LiveEventBus.get(PlayChangedNormalEvent::class.java).post(PlayChangedNormalEvent(isPlaying))
            }

            override fun onPcmData(left: DoubleArray, right: DoubleArray) {
                super.onPcmData(left, right)
                LiveEventBus.get(PlayPcmDataEvent::class.java).post(PlayPcmDataEvent(left, right))
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Unlike the other callbacks, this one does not call the adapter's super method
                // first.
                LiveEventBus.get(WorkDetailVideoSizeChangedEvent::class.java)
                    .post(WorkDetailVideoSizeChangedEvent(videoSize))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after super.onDestroy, so fragment teardown, which that call dispatches, runs
        // while the player still exists.
        player.release()
    }

    override fun bindEvents() {
        super.bindEvents()
        // WorkDetailMiniPlayerActivity shares ClickPlayEvent; onClickPlay ignores the ones flagged
        // for the mini player.
        LiveEventBus.get(ClickPlayEvent::class.java).observe(this) { onClickPlay(it) }
        LiveEventBus.get(PlayPauseEvent::class.java).observe(this) { onPlayPause(it) }
        LiveEventBus.get(PlaySeekToEvent::class.java).observe(this) { onSeekTo(it) }
    }

    override fun initStatusBar() {
        StatusBarUtil.setStatusBar(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBackground)
    }

    override fun initView() {
        super.initView()
        // Runs first, so the listener is in place before the fragment receives player.exoPlayer.
        initExoPlayer()
        val id = intent.getStringExtra("key_work_id")
        // A missing or empty id closes the screen, but the tune fix observer below is still
        // registered when the publish flag is set.
        if (id.isNullOrEmpty()) {
            finish()
        } else {
            val isFromWorkPublish = intent.getBooleanExtra("key_is_publish_finish", false)
            // Read back with the key start wrote; a launch without a gift gives null here.
            val gift = intent.getParcelableExtra<WorkDetailGiftModel>("key_gift")
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.flDetailContainer,
                    WorkDetailContainerFragment.newInstance(id, isFromWorkPublish, gift, false).apply {
                        setPlayer(player.exoPlayer)
                    }
                )
                .commitNowAllowingStateLoss()
        }
        // Sticky, so an event posted before this screen existed is still delivered; it is only
        // observed when opened from publishing. With an empty id, onTuneFix does nothing.
        if (intent.getBooleanExtra("key_is_publish_finish", false)) {
            LiveEventBus.get(WorkPublishTuneFixEvent::class.java).observeSticky(this) { onTuneFix(id, it) }
        }
    }

    // 监听work变化
    override fun initViewModel() {
        super.initViewModel()
        // Every emission, not only the first, replaces the player's URL: the video URL for a video
        // work, otherwise the audio URL.
        viewModel.workInfoLiveData.observe(this) {
            player.setUrl(if (it.work.isVideo) it.work.videoUrl else it.work.url)
            val intro = it.song?.accompany?.intro
            if (AppUtil.isNewUser() && intro != null) {
                // intro is multiplied by 1000 for seekTo, so an intro of 12 seeks to 12000, and
                // key_is_new_user1 is then set to false.
                player.seekTo((intro * 1000).toLong())
                CTMPreference.putBoolean("key_is_new_user1", false)
            }
        }
    }

    // 点击播放按钮
    private fun onClickPlay(event: ClickPlayEvent) {
        // Only clicks not flagged isMiniPlayer control this activity's own player.
        if (!event.isMiniPlayer) {
            togglePlay()
        }
    }

    private fun onPlayPause(event: PlayPauseEvent) {
        // Pauses whatever the current state is, unlike togglePlay.
        player.pause()
    }

    //点击进度条进度发生变化
    private fun onSeekTo(event: PlaySeekToEvent) {
        player.seekTo(event.time)
    }

    private fun onTuneFix(id: String?, e: WorkPublishTuneFixEvent) {
        // Only a non-empty id opens TuneFixNewActivity; nothing in the event is read.
        if (!id.isNullOrEmpty()) {
            TuneFixNewActivity.start(this, id)
        }
    }

    private fun togglePlay() {
        // When playing, this pauses; otherwise it does not resume directly but sets the URL again
        // from the latest work info.
        if (player.isPlaying()) {
            player.pause()
        } else {
            val info = viewModel.workInfoLiveData.value
            // With no work info loaded yet, isVideo is false and the URL passed is null.
            val isVideo = info?.work?.isVideo == true
            player.setUrl(
                if (isVideo) info?.work?.videoUrl else info?.work?.url
            )
        }
    }
}
