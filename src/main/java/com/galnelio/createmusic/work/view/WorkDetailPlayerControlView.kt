/*
 * Shows a row of playback controls (mode, previous, play/pause, next, playlist) and turns taps
 * into player actions. Previous, next and play do not drive the player directly: they post events
 * on LiveEventBus for other code to handle. Mode calls PlayModeManager, and playlist opens
 * PlayMiniListFragment. The play icon starts from PlayerMusicManager's current state and is then
 * kept in step by PlayChangedEvent. That event is observed with this view as its lifecycle owner,
 * so the subscription follows LifecycleView's lifecycle.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.LifecycleView
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlayNextEvent
import com.galnelio.createmusic.player.event.PlayPreEvent
import com.galnelio.createmusic.player.fragment.PlayMiniListFragment
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.player.manager.PlayerMusicManager
import com.galnelio.createmusic.work.event.ClickPlayEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class WorkDetailPlayerControlView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet) : LifecycleView(context,attributeSet),
    View.OnClickListener {

    private val  playButton: AppCompatImageView
    private val  prevButton: AppCompatImageView
    private val  nextButton: AppCompatImageView
    private val  modeButton: AppCompatImageView
    private val playlistButton: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_work_detail_player_control,this)
        modeButton = findViewById(R.id.mode_button)
        modeButton.setOnClickListener(this)
        prevButton = findViewById(R.id.prev_button)
        prevButton.setOnClickListener(this)
        playButton = findViewById(R.id.play_button)
        playButton.setOnClickListener(this)
        nextButton = findViewById(R.id.next_button)
        nextButton.setOnClickListener(this)
        playlistButton = findViewById(R.id.playlist_button)
        playlistButton.setOnClickListener(this)

        updateModeIcon()

        // The initial icon shows pause while the player is playing and play otherwise; later
        // changes arrive through onPlayChanged.
        if(PlayerMusicManager.getPlayer().isPlaying){
            playButton.setImageResource(R.mipmap.music_page_pause)
        } else {
            playButton.setImageResource(R.mipmap.music_page_play)
        }

        // 监听播放状态变化
        LiveEventBus.get(PlayChangedEvent::class.java).observe(this) { event: PlayChangedEvent ->
            this.onPlayChanged(event)
        }
    }

    private fun onPlayChanged(event: PlayChangedEvent) {
        if (event.isPlaying) {
            playButton.setImageResource(R.mipmap.music_page_pause)
        } else {
            playButton.setImageResource(R.mipmap.music_page_play)
        }
    }

    private fun updateModeIcon() {
        // A playMode outside 0, 1 and 2 leaves the previous icon in place.
        when (PlayModeManager.playMode) {
            0 -> modeButton.setImageResource(R.drawable.music_sequence_play)
            1 -> modeButton.setImageResource(R.drawable.music_shuffle_play)
            2 -> modeButton.setImageResource(R.drawable.music_single_play)
        }
    }
    override fun onClick(view: View?) {
        if(view == null) return
        when (view.getId()) {
            R.id.mode_button -> {
                // togglePlayMode changes PlayModeManager.playMode, and updateModeIcon then reads
                // the new value so the icon matches it.
                PlayModeManager.togglePlayMode()
                updateModeIcon()
            }
            R.id.prev_button -> LiveEventBus.get(PlayPreEvent::class.java).post(PlayPreEvent())
            R.id.play_button -> {
                // The icon is flipped at once from the current player state, before the
                // ClickPlayEvent is handled; a later PlayChangedEvent replaces it with the real
                // state. The posted event always carries true, whatever the current state.
                if(PlayerMusicManager.getPlayer().isPlaying){
                    playButton.setImageResource(R.mipmap.music_page_play)
                }else{
                    playButton.setImageResource(R.mipmap.music_page_pause)
                }
                LiveEventBus.get(ClickPlayEvent::class.java).post(ClickPlayEvent(true))
            }
            R.id.next_button -> {LiveEventBus.get(PlayNextEvent::class.java).post(PlayNextEvent())}
            R.id.playlist_button -> {
                // The view's context must be a FragmentActivity, or this cast throws
                // ClassCastException.
                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                PlayMiniListFragment.show(fragmentManager)
            }
        }
    }
}
