/*
 * Shows a list of accompaniment tracks and lets the user preview, open or use each one, with one
 * shared ExoMediaPlayer for preview playback. convert builds each row from its AccompanyModel plus
 * the player's live state, so a row looks "playing" only while the player is playing that row's
 * URL. Tapping a cover starts, pauses or switches playback and records the row positions involved.
 * The player's callbacks then call notifyItemChanged, which runs convert again for that row. The
 * use button first checks VIP or purchase status, then routes by actionModel.createType.
 */
package com.galnelio.createmusic.song.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.common.view.CommonPlayProgressView
import com.galnelio.createmusic.common.view.CommonPlaySolidView
import com.galnelio.createmusic.createcenter.activity.SelectLyricByAccompanyActivity
import com.galnelio.createmusic.createcenter.event.SelectAccompanyEvent
import com.galnelio.createmusic.createcenter.model.AccompanyListActionModel
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.exoplayer.ExoPlayerListenerAdapter
import com.galnelio.createmusic.personal.activity.VipActivity
import com.galnelio.createmusic.song.activity.AccompanyDetailActivity
import com.galnelio.createmusic.song.activity.AccompanyLyricCreatingActivity
import com.galnelio.createmusic.song.activity.GetAccompanyLicenseActivity
import com.galnelio.createmusic.song.util.GetRhythmListUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.DateUtils
import com.galnelio.createmusic.utils.GlideUtil
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.ReportNewUserUtil
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * actionModel supplies createType and lyric, which decide what the use button and row taps do.
 */
class AccompanyListAdapter(val actionModel: AccompanyListActionModel) :
    BaseQuickAdapter<AccompanyModel, BaseViewHolder>(R.layout.adapter_accompany_item) {

    /**
     * Row whose URL was last loaded into the player; -1 means nothing has been played yet. Updated
     * after every cover tap.
     */
    var playingPosition = -1

    /**
     * Row most recently tapped; every player callback refreshes this row, so it must point at the
     * active row before playback starts.
     */
    var clickedPosition = -1
    /**
     * While true, progress callbacks skip the refresh, so a rebind does not reset the progress bar
     * to player.currentPosition during a drag.
     */
    var isSeeking = false
    /**
     * Read once when the adapter is built. When true, VIP rows show a purchase label and
     * unpurchased ones open the license screen instead of the VIP dialog.
     */
    val accompanyControlEnabled =
        CTMPreference.getBoolean("key_accompany_control", false)
    /**
     * One player serves every row; it is created in init before any listener is attached.
     */
    val player = ExoMediaPlayer(20)

    /**
     * Runs on every bind, including each notifyItemChanged, so all listeners below are set again
     * and display state is taken fresh from the player each time.
     */
    override fun convert(holder: BaseViewHolder, item: AccompanyModel) {
        val clLayout: ConstraintLayout = holder.getView(R.id.cl_root)
        val ivCover: AppCompatImageView = holder.getView(R.id.iv_cover)
        holder.setGone(R.id.tv_is_new, item.isNew)
        val tvVip: AppCompatTextView = holder.getView(R.id.tv_vip1)
        // VIP rows show one of three labels: purchased or buy when accompanyControlEnabled is on,
        // otherwise VIP. Non-VIP rows hide the label.
        if (item.isVip) {
            tvVip.visibility = View.VISIBLE
            if (accompanyControlEnabled) {
                if (item.hasPurchased()) {
                    tvVip.text = "已购买"
                } else {
                    tvVip.text = "购买"
                }
            } else {
                tvVip.text = "VIP"
            }
        } else {
            tvVip.visibility = View.GONE
        }
        holder.setGone(R.id.iv_done, item.hasPurchased())
        val playSolidView = holder.getView<CommonPlaySolidView>(R.id.play_solid_view)
        holder.setText(R.id.tv_nickname, "编曲:" + item.user.nickName)
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tv_title)
        val mProgress = holder.getView<CommonPlayProgressView>(R.id.play_progress_view)
        mProgress.setProgressDrawable(R.drawable.bg_voice_feedback_pgb)
        // Duration comes from the shared player, not the item, so it only matters for the row that
        // is playing; other rows hide this view.
        mProgress.setTotalTime(player.duration)
        holder.setImageResource(
            R.id.iv_collection,
            if (item.isCollected) R.drawable.icon_item_collection_selected else R.drawable.icon_item_collection_normal
        )
        holder.addOnClickListener(R.id.iv_collection)
        val tvDuration = holder.getView<AppCompatTextView>(R.id.tv_duration)
        val tvUse = holder.getView<CTMSubmitButton>(R.id.tv_use)
        tvUse.background = ContextCompat.getDrawable(mContext, R.drawable.bg_primary_corner10)
        tvUse.setTextColor(ContextCompat.getColor(mContext, R.color.textWhite))
        tvUse.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_music_compose))
        GlideUtil.loadRoundedImage(
            ivCover.context,
            item.cover,
            UiUtil.dpToPx(10).toInt(),
            ivCover,
        )
        tvTitle.text = item.title
        // item.duration is in seconds; for example, 95.5 becomes 95500 ms and shows as 01:35.
        tvDuration.text = "时长:" + DateUtils.formatTime((item.duration * 1000.0f).toLong(), "mm:ss")
        // Seeking moves the shared player, whichever row is bound; isSeeking covers the span of
        // the drag.
        mProgress.setOnSeekPlayerListener(object : CommonPlayProgressView.OnSeekPlayerListener {
            override fun onSeekStart() {
                isSeeking = true
            }

            override fun onSeekEnd(time: Long) {
                player.seekTo(time)
                isSeeking = false
            }
        })
        // Matched by URL, not position, so a paused track and every other row show the idle look.
        if (player.isPlaying && item.url == player.dataUrl) {
            playSolidView.setIsPlay(true)
            clLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgPrimary10))
            mProgress.visibility = View.VISIBLE
            mProgress.setCurrentPlayTime(player.currentPosition)
        } else {
            playSolidView.setIsPlay(false)
            clLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            mProgress.visibility = View.GONE
        }
        // Ignores rapid repeat taps. For VIP items it may stop here and open the license screen or
        // the VIP dialog.
        tvUse.setOnClickListener {
            if (UiUtil.isFastDoubleClick()) return@setOnClickListener
            if (item.isVip) {
                if (accompanyControlEnabled) {
                    if (!item.hasPurchased()) {
                        GetAccompanyLicenseActivity.start(
                            mContext,
                            item.licenseProductIds,
                            item.id,
                            3
                        )
                        return@setOnClickListener
                    }
                } else {
                    // A purchased item, or a user whose isVip2 is true, passes straight to the
                    // createType dispatch.
                    if (!item.hasPurchased() && !UserSessionManager.getInstance().isVip2) {
                        VipActivity.showOpenVipDialog(mContext, "当前伴奏仅限VIP使用，是否立即开通VIP？", "伴奏", false)
                        return@setOnClickListener
                    }
                }
            }
            // For example, createType 0 with an empty lyric opens lyric selection. With a lyric,
            // it wraps the item in a dummy song and goes straight to recording.
            when (actionModel.createType) {
                0 -> {
                    if (ObjectUtils.isEmpty(actionModel.lyric)) {
                        ReportNewUserUtil.reportEvent("selectFreeSingAccompany")
                        SelectLyricByAccompanyActivity.start(mContext, item)
                    } else {
                        val dummySong = SongModel.createDummySong(item)
                        val workProject =
                            WorkProject(
                                actionModel.lyric,
                                dummySong,
                                "",
                                0
                            )
                        RecordingActivity.startWithVipCheck(mContext, workProject)
                    }
                }

                // Without a lyric, opens lyric creation for this accompaniment; with one, asks for
                // a rhythm list using that lyric and this button.
                1 -> {
                    if (ObjectUtils.isEmpty(actionModel.lyric)) {
                        ReportUserUtil.reportUserEvent("selectAiSingAccompany")
                        AccompanyLyricCreatingActivity.start(
                            0,
                            item.id,
                            mContext
                        )
                    } else {
                        GetRhythmListUtil.requestRhythmListWithButton(
                            mContext,
                            actionModel.lyric,
                            item,
                            tvUse
                        )
                    }
                }

                2 -> {
                    // Same rhythm request as above, but it never passes a lyric.
                    GetRhythmListUtil.requestRhythmListWithButton(mContext, null, item, tvUse)
                }

                // Types 4 and 5 both post the chosen item on the event bus and close the host
                // screen. mContext must be a FragmentActivity, or the cast throws.
                4 -> {
                    LiveEventBus.get(SelectAccompanyEvent::class.java).post(
                        SelectAccompanyEvent(item)
                    )
                    (mContext as FragmentActivity).finish()
                }

                5 -> {
                    LiveEventBus.get(SelectAccompanyEvent::class.java).post(
                        SelectAccompanyEvent(item)
                    )
                    (mContext as FragmentActivity).finish()
                }

                else -> {}
            }
        }
        // Only createType 2 gets the compose label; every other type gets the use label.
        if (actionModel.createType == 2) {
            tvUse.text = "作曲"
        } else {
            tvUse.text = "使用"
        }
        // Row taps open the detail screen, except when createType is 4.
        holder.itemView.setOnClickListener {
            if (actionModel.createType != 4) {
                AccompanyDetailActivity.start(mContext, item.id, actionModel)
            }
        }
        ivCover.setOnClickListener {
            if (actionModel.createType != 4) {
                ReportNewUserUtil.reportEvent("clickAccompanyListen")
            }
            // layoutPosition is read when tapped, so it reflects the row's current place in the
            // list.
            clickedPosition = holder.layoutPosition
            // Example: row 2 is playing and row 5 is tapped. Row 2 is refreshed, row 5's URL is
            // loaded and played, row 5 is refreshed, and playingPosition becomes 5. Tapping row 5
            // again pauses it and refreshes only row 5.
            if (clickedPosition == playingPosition) {
                if (player.isPlaying) {
                    player.pausePlayback()
                } else {
                    player.play()
                }
                notifyItemChanged(clickedPosition)
            } else {
                // The old row is rebound against the new data source, so its URL no longer matches
                // and it drops the playing look.
                if (playingPosition != -1) {
                    notifyItemChanged(playingPosition)
                }
                player.setDataSource(item.url)
                player.prepare()
                player.play()
                notifyItemChanged(clickedPosition)
            }
            playingPosition = clickedPosition
        }
    }

    init {
        // Called once, before the listener is set and before any bind can use the player.
        player.createPlayer()
        // Refreshes the active row while playback progresses, unless the user is seeking
        player.listener = object : ExoPlayerListenerAdapter() {
            override fun onProgress(progress: Long) {
                // Zero progress is ignored, and so is progress during a drag, so the bar is not
                // overwritten under the user's finger.
                if (!isSeeking && progress > 0) {
                    notifyItemChanged(clickedPosition)
                }
            }

            override fun onCompletion() {
                // The rebind sees that the player has stopped, so the row goes back to its idle
                // look.
                notifyItemChanged(clickedPosition)
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                // Only stops trigger a refresh here; when playback starts, the cover click handler
                // refreshes the row itself.
                if (!isPlaying) {
                    notifyItemChanged(clickedPosition)
                }
            }

        }
    }

}
