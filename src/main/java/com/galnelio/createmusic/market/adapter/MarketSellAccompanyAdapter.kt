/*
 * Binds accompaniment rows for sale and mirrors the shared player in them. A row counts as active
 * only when the player is playing and its URL matches that row's item. Only the active row shows a
 * pause icon, live progress and an enabled seek bar. Dragging sets the seeking flag until release,
 * and then the player seeks to the chosen percentage. Taps on the audition and buy buttons are
 * sent to the adapter's child click listener.
 */
package com.galnelio.createmusic.market.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.utils.DateUtils

class MarketSellAccompanyAdapter(exoplayer: ExoMediaPlayer)
    : BaseQuickAdapter<AccompanyModel, BaseViewHolder>(R.layout.item_music_market_sell_accompany) {
    override fun convert(helper: BaseViewHolder, item: AccompanyModel) {
        val title = helper.getView<AppCompatTextView>(R.id.songName)
        title.setText(item.title)
        if (item.isNew) {
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size first; without this the icon would have zero size.
            val drawable = ContextCompat.getDrawable(mContext, R.drawable.new_icon)
            drawable?.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            title.setCompoundDrawables(
                null,
                null,
                drawable,
                null
            )
        } else {
            // Clears the icon so a recycled row does not keep the badge from an earlier item.
            title.setCompoundDrawables(null, null, null, null)
        }
        helper.getView<AppCompatTextView>(R.id.songAuthor)
            .setText("编曲:${item.user.nickName}")
        helper.setText(
            R.id.songDescribe,
            "时长:${DateUtils.formatDate((item.duration * 1000).toLong(), "mm:ss")} ${item.tag.text}"
        )
        // Both checks are needed: a matching URL on a paused player still shows the play icon.
        if (exoPlayer.isPlaying()
            && item.url == exoPlayer.dataUrl
        ) {
            helper.setImageResource(R.id.actionAuditionImage, R.drawable.white_pause_icon)
        } else {
            helper.setImageResource(R.id.actionAuditionImage, R.drawable.white_play_icon)
        }
        helper.addOnClickListener(R.id.actionAuditionImage)
        helper.addOnClickListener(R.id.actionBuy)

        updateProgress(helper, item)
    }

    val exoPlayer: ExoMediaPlayer = exoplayer

    // true while the user is dragging the seek bar
    private var seeking: Boolean = false

    fun isSeeking(): Boolean {
        return seeking
    }

    fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateProgress(helper: BaseViewHolder, item: AccompanyModel) {
        val seekBar = helper.getView<SeekBar>(R.id.seekBar)
        val playingLayout = helper.getView<ConstraintLayout>(R.id.playingLayout)
        if (item.url == exoPlayer.dataUrl
            && exoPlayer.isPlaying()
        ) {
            // The bar runs from 0 to 100. For example, position 30000 of duration 120000 gives
            // 0.25, which becomes 25.
            seekBar.progress =
                ((exoPlayer.getCurrentPosition().toFloat() / exoPlayer.getDuration()) * 100)
                    .toInt()
            seekBar.isEnabled = true
            playingLayout.visibility = View.VISIBLE
            playingLayout.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    val seekBarRect = Rect()
                    seekBar.getHitRect(seekBarRect)
                    // Touches more than 500 pixels above or below the bar return false, which
                    // leaves them for the parent.
                    if (event.y < seekBarRect.top - 500 ||
                        event.y > seekBarRect.bottom + 500
                    ) {
                        return false
                    }
                    val seekPosY = (seekBarRect.top + seekBarRect.height() / 2).toFloat()
                    // X is taken relative to the bar's left edge and clamped to its width. For
                    // example, with a width of 600, a touch 20 pixels left of the bar becomes 0
                    // and a touch at 650 becomes 600.
                    var seekPosX = event.x - seekBarRect.left
                    if (seekPosX < 0) {
                        seekPosX = 0f
                    } else if (seekPosX > seekBarRect.width()) {
                        seekPosX = seekBarRect.width().toFloat()
                    }
                    val time = event.downTime
                    // Keeps the original times, action and meta state, and changes only the
                    // coordinates, so the bar sees the same gesture.
                    val e = MotionEvent.obtain(
                        time,
                        event.eventTime,
                        event.action,
                        seekPosX,
                        seekPosY,
                        event.metaState
                    )
                    return seekBar.onTouchEvent(e)
                }
            })
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    setSeeking(true)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    setSeeking(false)
                    // Maps the percentage back to a position. For example, duration 120000 at
                    // progress 25 gives 120000 * 25 / 100 = 30000.
                    exoPlayer.seekTo((exoPlayer.getDuration() * seekBar.progress / 100f).toLong())
                }
            })
        } else {
            seekBar.progress = 0
            seekBar.isEnabled = false
            playingLayout.visibility = View.INVISIBLE
            playingLayout.setOnTouchListener(null)
        }
    }
}
