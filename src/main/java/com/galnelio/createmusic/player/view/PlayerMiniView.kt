/*
 * Shows a compact player bar for the current track held by MusicPlaybackController, with a
 * circular cover, title and singer, a play/pause icon, and a container that rotates while playing.
 * refreshUi reads the controller afresh each time and is the one place where the bar's look and
 * visibility are set. It runs at construction and whenever setIsShow changes the allowed flag.
 * Observers for play-changed and play-switch events are registered with this view as lifecycle
 * owner, so both subscriptions end when the view's lifecycle does.
 */
package com.galnelio.createmusic.player.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.player.view.MiniPlayerClickListener
import app.player.view.PlayerEventObserver
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.view.LifecycleView
import com.galnelio.createmusic.createcenter.activity.ServiceChatClickListener
import com.galnelio.createmusic.ext.startSelfRotate
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.event.PlaySwitchEvent
import com.galnelio.createmusic.utils.GlideUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class PlayerMiniView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
) : LifecycleView(context, attributeSet) {

    /**
     * Whether the mini player may be shown at all.
     */
    private var isShow: Boolean = true

    private val rotatingContainer: FrameLayout
    private val coverImage: AppCompatImageView
    private val titleText: AppCompatTextView
    private val playPauseButton: AppCompatImageView

    init {
        // Stays hidden until refreshUi confirms that there is a track and that showing is allowed.
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.view_player_mini, this)
        rotatingContainer = findViewById(R.id.view_card)
        coverImage = findViewById(R.id.img_music_bg)
        titleText = findViewById(R.id.text_music_title)
        playPauseButton = findViewById(R.id.img_play)
        val previousButton: AppCompatImageView = findViewById(R.id.img_play_back)

        setOnClickListener(MiniPlayerClickListener(this, 1))
        refreshUi()

        // Using this view as the owner ties both subscriptions to its lifecycle, so they stop
        // together with it.
        LiveEventBus.get(PlayChangedEvent::class.java).observe(this, PlayerEventObserver(this, 0) as Observer<PlayChangedEvent>)
        LiveEventBus.get(PlaySwitchEvent::class.java).observe(this, PlayerEventObserver(this, 1) as Observer<PlaySwitchEvent>)

        playPauseButton.setOnClickListener(ServiceChatClickListener(11))
        previousButton.setOnClickListener(MiniPlayerClickListener(this, 0))
    }

    fun refreshUi() {
        val music = MusicPlaybackController.getCurrentMusic()
        val isPlaying = MusicPlaybackController.isPlaying()
        GlideUtil.loadCircleImage(context, music?.cover2, coverImage)
        // Only non-null parts are joined: title "A" and singer "B" give "A - B", a null singer
        // gives just "A", and no track gives an empty string.
        titleText.text = listOfNotNull(music?.title2, music?.singer).joinToString(" - ")
        playPauseButton.setImageResource(if (isPlaying) R.drawable.ic_mini_player_pause else R.drawable.ic_mini_player_play)
        if (isPlaying) {
            rotatingContainer.startSelfRotate()
        } else {
            // When not playing, this cancels any pending property animation on the container.
            rotatingContainer.animate().cancel()
        }
        // The bar is visible only when showing is allowed and a current track exists.
        visibility = if (!isShow || music == null) GONE else VISIBLE
    }

    fun setIsShow(isShow: Boolean) {
        this.isShow = isShow
        refreshUi()
    }
}
