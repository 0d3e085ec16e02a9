/*
 * Binds AccompanyModel rows that show a title, arranger, duration and tag, an action label and a
 * cover that plays the item's url through one shared ExoMediaPlayer. The player is created in
 * init, and its progress, completion and pause callbacks redraw the selected row with
 * notifyItemChanged. Each redraw makes convert read the play state and position back from the
 * player. selectedPosition and lastSelectedPosition tell a repeat tap on the same row from a
 * switch to another row. seeking is true while a progress bar is being dragged, so progress ticks
 * don't rebind that row mid-drag.
 */
package com.galnelio.createmusic.common.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.UiUtil
import com.google.gson.reflect.TypeToken

class CommonAiAccompanyAdapter :
    BaseQuickAdapter<AccompanyModel, BaseViewHolder>(R.layout.item_common_ai_accompany) {

    /**
     * One player serves every row, and a row shows as playing only when its url equals the
     * player's dataUrl.
     */
    val player = ExoMediaPlayer(20L)
    private var seeking = false
    private var lastSelectedPosition = -1
    /**
     * -1 means no row has been tapped yet; comparing this with lastSelectedPosition decides
     * between toggling and switching.
     */
    private var selectedPosition = -1
    /**
     * Starts as the session's user id and is compared through isCurrentUser in convert to show or
     * hide tv_action; updateUserId can replace it.
     */
    var userId: String = UserSessionManager.getInstance().getUserId()

    init {
        player.createPlayer()
        player.setListener(object : ExoPlayerListenerAdapter() {
            // Each progress tick outside a drag redraws only the selected row, so its progress bar
            // follows playback.
            override fun onProgress(position: Long) {
                if (selectedPosition != -1 && !seeking) {
                    notifyItemChanged(selectedPosition)
                }
            }

            // Redraws the selected row at the end of playback so its cover reflects the player's
            // state again.
            override fun onCompletion() {
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition)
                }
            }

            // When playback stops or pauses, the selected row is redrawn so its play icon and
            // progress bar switch off.
            override fun onPlayingChanged(playing: Boolean) {
                if (!playing) {
                    notifyItemChanged(selectedPosition)
                }
            }
        })
    }

    override fun convert(helper: BaseViewHolder, item: AccompanyModel) {
        helper.setText(R.id.tv_title, item.title)
        helper.getView<AppCompatTextView>(R.id.tv_user_name).text = "编曲:${item.user.nickName}"
        // duration is taken as seconds and scaled to milliseconds, so 125 becomes 125000 and
        // renders as "02:05".
        val duration = "时长:${DateUtils.format((item.duration * 1000).toLong(), "mm:ss")}"
        var tag = ""
        // Type 1 uses tag.text, and type 2 parses aiData JSON and needs both lists non-empty:
        // genres [A, B] and moods [C] give "A, B / C". Any other type leaves the tag empty.
        if (item.accompanyType == 1) {
            tag = item.tag.text
        } else if (item.accompanyType == 2) {
            val aiData = GsonUtil.getGson()
                .fromJson<AccompanyModel.AiData>(item.aiData, object : TypeToken<AccompanyModel.AiData>() {}.type)
            if (aiData != null && ObjectUtils.isNotEmpty(aiData.genreTitles) && ObjectUtils.isNotEmpty(aiData.moodTitles)) {
                tag = "${aiData.genreTitles.joinToString()} / ${aiData.moodTitles.joinToString()}"
            }
        }
        helper.setText(R.id.tv_config, "$duration $tag")

        val tvAction = helper.getView<AppCompatTextView>(R.id.tv_action)
        // Type 1 and exclusive items share one label and all others get a second, but only when
        // userId is the current user.
        if (UserSessionManager.getInstance().isCurrentUser(userId)) {
            tvAction.visibility = View.VISIBLE
            if (item.accompanyType == 1) {
                tvAction.text = "使用"
            } else if (item.isExclusive) {
                tvAction.text = "使用"
            } else {
                tvAction.text = "收录"
            }
        } else {
            tvAction.visibility = View.GONE
        }
        // Routes taps on tv_action to the adapter's item-child click listener, so the owner
        // handles the action.
        helper.addOnClickListener(R.id.tv_action)

        val clCover = helper.getView<ConstraintLayout>(R.id.cl_cover)
        val ivCover = helper.getView<AppCompatImageView>(R.id.iv_cover)
        val viewPlay = helper.getView<CommonPlaySolidView>(R.id.view_play)
        val viewProgress = helper.getView<CommonPlayProgressView>(R.id.view_progress)
        viewProgress.setProgressDrawable(R.drawable.xseekbar_progress)
        // Total time comes from the player, not item.duration; the bar is shown only on the
        // playing row, where the two refer to the same track.
        viewProgress.setTotalTime(player.duration)
        GlideUtil.loadRoundedImage(mContext, item.cover, UiUtil.dpToPx(10).toInt(), ivCover)
        // The listener is replaced on every bind, and the seek is applied only on release, when
        // seeking is cleared so progress redraws resume.
        viewProgress.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekEnd(currentTime: Long) {
                player.seekTo(currentTime)
                seeking = false
            }

            override fun onSeekStart() {
                seeking = true
            }
        })
        if (player.isPlaying && item.url == player.dataUrl) {
            viewPlay.setIsPlay(true)
            clCover.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_3840FF))
            viewProgress.visibility = View.VISIBLE
            viewProgress.setCurrentPlayTime(player.currentPosition)
        } else {
            viewPlay.setIsPlay(false)
            clCover.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF4700))
            viewProgress.visibility = View.GONE
        }
        // Tapping the same item toggles playback; tapping another item loads and plays its url.
        ivCover.setOnClickListener {
            // The position is read at tap time, since the row may have moved since it was bound.
            selectedPosition = helper.layoutPosition
            if (selectedPosition == lastSelectedPosition) {
                if (player.isPlaying) {
                    player.pause()
                } else {
                    player.play()
                }
                notifyItemChanged(selectedPosition)
            } else {
                // Redraws the previous row; its url no longer matches dataUrl once the new source
                // is set, so it renders idle.
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition)
                }
                // Load the new url, prepare and play it before redrawing this row.
                player.setDataSource(item.url)
                player.prepare()
                player.play()
                notifyItemChanged(selectedPosition)
            }
            lastSelectedPosition = selectedPosition
        }
    }

    fun getMediaPlayer(): ExoMediaPlayer {
        return player
    }

    /**
     * Only rows bound after this call pick up the new id; visible rows keep their old label
     * visibility until rebound.
     */
    fun updateUserId(userId: String) {
        this.userId = userId
    }
}
