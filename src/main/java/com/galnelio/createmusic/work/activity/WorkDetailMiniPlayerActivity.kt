/*
 * Shows the detail screen for whatever track the shared PlayerMusicManager player is on, and
 * reuses that player rather than owning one. launch can start a list playing and then brings this
 * activity to the front. initView reads the current track id and hosts a
 * WorkDetailContainerFragment bound to the shared ExoPlayer. After that, bus events drive it: play
 * and seek events act on the shared player directly, while next, previous, list switch and
 * auto-next events only point the view model at a new work id and reload it.
 */
package com.galnelio.createmusic.work.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityWorkDetailCommonBinding
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.PlayManager
import com.galnelio.createmusic.player.event.PlayListSwitchEvent
import com.galnelio.createmusic.player.event.PlayNextAutoEvent
import com.galnelio.createmusic.player.event.PlayNextEvent
import com.galnelio.createmusic.player.event.PlayPreEvent
import com.galnelio.createmusic.player.event.PlaySeekToEvent
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.galnelio.createmusic.utils.StatusBarUtil
import com.galnelio.createmusic.work.event.ClickPlayEvent
import com.galnelio.createmusic.work.fragment.WorkDetailContainerFragment
import com.galnelio.createmusic.work.viewmodel.WorkDetailViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

class WorkDetailMiniPlayerActivity :
    BaseActivity<ActivityWorkDetailCommonBinding, WorkDetailViewModel>() {

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            list: ArrayList<MusicModel>? = null,
            currentIndex: Int = PlayerMusicManager.currentIndex()
        ) {
            // With no list, playback is left alone and the screen just opens on the current track.
            // For example, if list[2] has the id already loaded, a paused player resumes; any
            // other id hands the list and index 2 to PlayManager.play.
            if (list != null) {
                if (list[currentIndex].id == PlayerMusicManager.currentMusic()?.id) {
                    if (!PlayerMusicManager.mediaPlayer().isPlaying) {
                        PlayerMusicManager.mediaPlayer().play()
                    }
                } else {
                    PlayManager.play(list, currentIndex)
                }
            }
            val intent = Intent(context, WorkDetailMiniPlayerActivity::class.java)
            // Starting an activity from a context that is not an Activity, such as the application
            // context, requires a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Brings an existing instance of this activity in the task to the front instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(intent)
        }

        // 点击播放按钮
        private fun onClickPlay(event: ClickPlayEvent) {
            // WorkDetailNormalActivity also observes ClickPlayEvent; only events flagged
            // isMiniPlayer toggle the shared player here.
            if (event.isMiniPlayer) {
                if (PlayerMusicManager.mediaPlayer().isPlaying) {
                    PlayerMusicManager.mediaPlayer().pause()
                } else {
                    PlayerMusicManager.mediaPlayer().play()
                }
            }
        }

        //点击进度条进度发生变化
        private fun onSeekTo(event: PlaySeekToEvent) {
            PlayerMusicManager.mediaPlayer().seekTo(event.time)
        }
    }

    override fun getViewModelClass(): Class<WorkDetailViewModel> = WorkDetailViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivityWorkDetailCommonBinding =
        ActivityWorkDetailCommonBinding.inflate(inflater)

    override fun bindEvents() {
        super.bindEvents()
        // Each observer is tied to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        LiveEventBus.get(ClickPlayEvent::class.java).observe(this) { onClickPlay(it) }
        LiveEventBus.get(PlaySeekToEvent::class.java).observe(this) { onSeekTo(it) }
        LiveEventBus.get(PlayNextEvent::class.java).observe(this) { onPlayNext(it) }
        LiveEventBus.get(PlayPreEvent::class.java).observe(this) { onPlayPrevious(it) }
        LiveEventBus.get(PlayListSwitchEvent::class.java).observe(this) { onPlayListSwitch(it) }
        LiveEventBus.get(PlayNextAutoEvent::class.java).observe(this) { onPlayNextAuto(it) }
    }

    override fun initStatusBar() {
        StatusBarUtil.setStatusBar(this, null)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.colorBackground)
    }

    override fun initView() {
        super.initView()
        // Without a current track there is nothing to show, so the screen closes at once.
        val id = PlayerMusicManager.currentMusic()?.id
        if (id.isNullOrEmpty()) {
            finish()
        } else {
            // Committing now adds the fragment before initView returns, and allowing state loss
            // avoids an exception if the state was already saved.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.flDetailContainer,
                    WorkDetailContainerFragment.newInstance(id, false, null, true).apply {
                        // The fragment gets the shared player's ExoPlayer, so what it shows
                        // follows the same playback that launch started.
                        setPlayer(PlayerMusicManager.mediaPlayer().exoPlayer)
                    }
                )
                .commitNowAllowingStateLoss()
        }
    }

    private fun onPlayNext(event: PlayNextEvent) {
        // A null id from nextMusicId leaves the loaded work as it is; here and in the handlers
        // below, setWorkId always runs before loadWork.
        val id = PlayerMusicManager.nextMusicId()
        if (id != null) {
            viewModel.setWorkId(id)
            viewModel.loadWork(this, id)
        }
    }

    private fun onPlayPrevious(event: PlayPreEvent) {
        val id = PlayerMusicManager.previousMusicId()
        if (id != null) {
            viewModel.setWorkId(id)
            viewModel.loadWork(this, id)
        }
    }

    private fun onPlayListSwitch(event: PlayListSwitchEvent) {
        // The event itself carries the new id, so no lookup in PlayerMusicManager is needed.
        viewModel.setWorkId(event.id)
        viewModel.loadWork(this, event.id)
    }

    private fun onPlayNextAuto(event: PlayNextAutoEvent) {
        // Reads the id from the player after it has moved on by itself; a null id goes to the view
        // model unchecked.
        viewModel.setWorkId(PlayerMusicManager.currentMusic()?.id)
        viewModel.loadWork(this, PlayerMusicManager.currentMusic()?.id)
    }
}
