/*
 * Displays a user ranking card: a title, a frequency label, a type icon and the top three entries,
 * each shown both as a HomeRankPlacingView row and as an avatar. setData takes the first three
 * elements of dataList, casts each to RankFeedItemModel, hands them to the rows as places 1 to 3,
 * and loads each entry's user.headPhoto into the matching avatar through GlideUtil. Views are
 * found once in init.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.model.RankFeedItemModel
import com.galnelio.createmusic.home.model.RankListItemModel
import com.galnelio.createmusic.utils.GlideUtil

class HomeRankUserItemView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val typeIcon: AppCompatImageView
    private val titleText: AppCompatTextView
    private val frequencyText: AppCompatTextView
    private val firstAvatar: AppCompatImageView
    private val secondAvatar: AppCompatImageView
    private val thirdAvatar: AppCompatImageView
    private val firstPlacing: HomeRankPlacingView
    private val secondPlacing: HomeRankPlacingView
    private val thirdPlacing: HomeRankPlacingView

    init {
        LayoutInflater.from(context).inflate(R.layout.home_rank_user_item, this)
        typeIcon = findViewById(R.id.typeIcon)
        titleText = findViewById(R.id.titleText)
        frequencyText = findViewById(R.id.frequencyText)
        firstAvatar = findViewById(R.id.firstAvatar)
        secondAvatar = findViewById(R.id.secondAvatar)
        thirdAvatar = findViewById(R.id.thirdAvatar)
        firstPlacing = findViewById(R.id.first_placing)
        secondPlacing = findViewById(R.id.second_placing)
        thirdPlacing = findViewById(R.id.third_placing)
    }

    /**
     * dataList must hold at least three RankFeedItemModel elements; fewer makes the index lookups
     * throw, and another element type makes the cast throw.
     */
    fun setData(rankListItem: RankListItemModel) {
        titleText.text = rankListItem.title
        frequencyText.text = rankListItem.frequency
        firstPlacing.bind(rankListItem.dataList[0] as RankFeedItemModel, 1)
        secondPlacing.bind(rankListItem.dataList[1] as RankFeedItemModel, 2)
        thirdPlacing.bind(rankListItem.dataList[2] as RankFeedItemModel, 3)
        // Types 3 and 6 share the fans icon; for any other type the icon is left as it was.
        when (rankListItem.type) {
            3 -> typeIcon.setImageResource(R.drawable.ic_fans_list)
            4 -> typeIcon.setImageResource(R.drawable.ic_star_list)
            5 -> typeIcon.setImageResource(R.drawable.ic_qingyin_list)
            6 -> typeIcon.setImageResource(R.drawable.ic_fans_list)
        }
        // Avatars always come from the entry's own user field, whatever the entry's type, unlike
        // the work card, which picks a nested record by list type.
        GlideUtil.loadImageWithPlaceholder(
            context,
            (rankListItem.dataList[0] as RankFeedItemModel).user.headPhoto,
            firstAvatar
        )
        GlideUtil.loadImageWithPlaceholder(
            context,
            (rankListItem.dataList[1] as RankFeedItemModel).user.headPhoto,
            secondAvatar
        )
        GlideUtil.loadImageWithPlaceholder(
            context,
            (rankListItem.dataList[2] as RankFeedItemModel).user.headPhoto,
            thirdAvatar
        )

    }
}
