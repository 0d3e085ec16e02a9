/*
 * Renders one row of a top-three ranking: the given place number, a title and author line chosen
 * by the feed item's type, and an up, down or level icon chosen by the sign of its rank change.
 * The child views are inflated and looked up once in init, and bind can be called again on the
 * same view to show another item.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.model.RankFeedItemModel

class HomeRankPlacingView(context: Context, attr: AttributeSet) : FrameLayout(context, attr) {

    private val rankText: AppCompatTextView
    private val titleText: AppCompatTextView
    private val subtitleText: AppCompatTextView
    private val trendIcon: AppCompatImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.home_rank_placing, this)
        rankText = findViewById(R.id.rankText)
        titleText = findViewById(R.id.placingTitleText)
        subtitleText = findViewById(R.id.subtitleText)
        trendIcon = findViewById(R.id.trendIcon)
    }

    /**
     * i is shown exactly as passed, so callers supply the 1-based place.
     */
    fun bind(rankFeedItem: RankFeedItemModel, i: Int) {

        rankText.text = i.toString()
        // Types 0 to 2 read the title and author nickname from lyric, song or work respectively;
        // any other type sets neither text, so values from an earlier bind stay on screen.
        when (rankFeedItem.type) {
            0 -> {
                titleText.text = rankFeedItem.lyric.title
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = " - ${rankFeedItem.lyric.user.nickName}"
            }

            1 -> {
                titleText.text = rankFeedItem.song.title
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = " - ${rankFeedItem.song.user.nickName}"
            }

            2 -> {
                titleText.text = rankFeedItem.work.title
                subtitleText.visibility = View.VISIBLE
                subtitleText.text = " - ${rankFeedItem.work.user.nickName}"
            }

            3 -> {
                titleText.text = rankFeedItem.user.nickName
                // INVISIBLE rather than GONE keeps the subtitle's space in the layout while the
                // row shows only the user's nickname.
                subtitleText.visibility = View.INVISIBLE
            }
        }
        when {
            rankFeedItem.rankChange > 0 -> {
                trendIcon.setImageResource(R.drawable.ic_up)
            }

            rankFeedItem.rankChange < 0 -> {
                trendIcon.setImageResource(R.drawable.ic_down)
            }

            else -> {
                trendIcon.setImageResource(R.drawable.ic_equal)
            }
        }
    }
}
