/*
 * Card that previews one accompaniment track through its own ExoMediaPlayer. bindAccompany fills
 * in the cover, title, arranger, duration with a genre/mood summary and an action label. It also
 * wires a cover tap to start, pause or switch playback, and the progress bar's seek to the player.
 * Player callbacks set up in initPlayer send play time to the progress bar and play state to the
 * play button. Lifecycle callbacks pause playback on pause and release the player on destroy.
 */
package com.galnelio.createmusic.createcenter.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.viewmodel.AiCreatingAccompanyViewModel
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Card previewing one accompaniment with its own player. When registered with a lifecycle,
 * playback pauses on pause and the player is released on destroy.
 */
class AiCreatingAccompanyView : FrameLayout, DefaultLifecycleObserver {
    private val viewModel: AiCreatingAccompanyViewModel
    val imgCover: AppCompatImageView
    private val playButton: CommonPlaySolidView
    private val titleText: AppCompatTextView
    private val authorText: AppCompatTextView
    private val durationText: AppCompatTextView
    private val progressView: CommonPlayProgressView
    val textUse: AppCompatTextView
    /**
     * Each card owns a separate player. It is created from the constructor through initPlayer and
     * released only in onDestroy.
     */
    private val player: ExoMediaPlayer = ExoMediaPlayer(20L)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        viewModel = ViewModelProvider(
            context as AppCompatActivity,
            ViewModelProvider.NewInstanceFactory()
        )
            .get(AiCreatingAccompanyViewModel::class.java)
        // Inflation must come before the findViewById calls below, because they look up children
        // of this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_ai_creating_accompany, this)
        imgCover = findViewById(R.id.img_cover)
        playButton = findViewById(R.id.play_button)
        titleText = findViewById(R.id.text_title)
        authorText = findViewById(R.id.text_author)
        durationText = findViewById(R.id.text_duration)
        progressView = findViewById(R.id.progress_view)
        textUse = findViewById(R.id.text_use)

        // The player has to exist before bindAccompany attaches the cover-tap and seek handlers
        // that drive it.
        initPlayer()
    }

    @SuppressLint("SetTextI18n")
    fun bindAccompany(accompany: AccompanyModel, fromClone: Int) {
        GlideUtil.loadRoundImage(context, accompany.cover, UiUtil.dpToPx(10).toInt(), imgCover)
        titleText.text = accompany.title
        // The summary depends on accompanyType. Type 1 uses the tag text, type 2 is built from the
        // aiData JSON, and any other type gets an empty string.
        val genreMoodTitles =    when {
            accompany.accompanyType == 1 -> {
                accompany.tag.text
            }
            accompany.accompanyType == 2 -> {
                // Malformed JSON becomes null and so an empty summary, instead of an exception.
                val aiData: AccompanyModel.AiData? = try {
                    GsonUtil.getGson().fromJson(
                        accompany.aiData,
                        object: TypeToken<AccompanyModel.AiData?>() {}.type
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }

                aiData?.let {
                    if (ObjectUtils.isNotEmpty(it.genreTitles) && ObjectUtils.isNotEmpty(it.moodTitles)) {
                        // With genres [Pop, Rock] and moods [Calm] this gives "Pop, Rock / Calm",
                        // because joinToString separates items with a comma and a space. If either
                        // list is empty the summary is blank.
                        it.genreTitles.joinToString() + " / " + it.moodTitles.joinToString()
                    }
                    else {
                        ""
                    }
                } ?: ""
            }
            else -> {
                ""
            }
        }
        authorText.text = "编曲:" + accompany.user.nickName
        // The duration is multiplied by 1000 before formatting, so 95 becomes 95000. The
        // genre/mood summary follows after one space.
        durationText.text = "时长:" + DateUtils.formatTime(
            (accompany.duration * 1000).toLong(),
            "mm:ss"
        ) + " " + genreMoodTitles
        progressView.setProgressDrawable(R.drawable.ic_drag_dot)
        // Uses the same ×1000 value as the duration text, so the bar's total matches the figure
        // shown there.
        progressView.totalTime = (accompany.duration * 1000).toLong()
        progressView.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekEnd(position: Long) {
                player.seekTo(position)
            }

            override fun onSeekStart() {

            }
        })
        if (fromClone == 1) {
            if (accompany.isExclusive) {
                textUse.text = "使用"
            } else {
                textUse.text = "收录"
            }
        } else {
            textUse.text = "替换封面"
        }

        imgCover.setOnClickListener {
            // Tapping the cover of the track already loaded toggles between pause and play without
            // reloading it.
            if (player.dataUrl == accompany.url) {
                if (player.isPlaying()) {
                    player.pausePlayback()
                } else {
                    player.play()
                }
            } else {
                // A different track replaces the player's source, is prepared and starts playing
                // immediately.
                player.setDataSource(accompany.url)
                player.prepare()
                player.play()
            }
        }
    }

    fun initPlayer() {
        player.createPlayer()
        player.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(playTime: Long) {
                progressView.setCurrentPlayTime(playTime)
            }

            override fun onPlayingChanged(isPlay: Boolean) {
                playButton.setIsPlay(isPlay)
            }

            override fun onCompletion() {

            }
        }
    }


    /**
     * Releases this card's player when the lifecycle it is registered with is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        player.release()
    }

    /**
     * Pauses playback whenever the lifecycle owner pauses; playback resumes only on another cover
     * tap.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        player.pausePlayback()
    }

    companion object
}
