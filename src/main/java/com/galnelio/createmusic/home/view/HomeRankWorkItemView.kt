/*
 * Displays a works ranking card with a title, frequency label, type icon, three placing rows and
 * three avatars. setData returns early unless dataList has at least three entries, binds the first
 * three as places 1 to 3, then uses the list's type to choose both the icon and which nested
 * record, work, lyric or song, supplies each avatar URL, before loading all three through
 * GlideUtil. Views are found once in init.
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

class HomeRankWorkItemView(context: Context, attrs: AttributeSet) :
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
        LayoutInflater.from(context).inflate(R.layout.home_rank_work_item, this)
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

    fun setData(rankListItem: RankListItemModel) {
        // Returning early leaves every field showing whatever an earlier call set, or the layout
        // defaults on first use.
        if (rankListItem.dataList == null || rankListItem.dataList.size < 3) return
        titleText.text = rankListItem.title
        frequencyText.text = rankListItem.frequency
        firstPlacing.bind(rankListItem.dataList[0] as RankFeedItemModel, 1)
        secondPlacing.bind(rankListItem.dataList[1] as RankFeedItemModel, 2)
        thirdPlacing.bind(rankListItem.dataList[2] as RankFeedItemModel, 3)
        // These start empty so that a list type outside 0 to 2 still reaches the three load calls
        // below, with empty URLs.
        var firstAvatarUrl = ""
        var secondAvatarUrl = ""
        var thirdAvatarUrl = ""
        // This switch goes by the list's type, while each placing row switches on its own item's
        // type, and the numbering differs: here 0 reads work, 1 lyric and 2 song, whereas the
        // placing rows read lyric for 0, song for 1 and work for 2.
        when (rankListItem.type) {
            0 -> {
                typeIcon.setImageResource(R.drawable.ic_fans_list)
                firstAvatarUrl = (rankListItem.dataList[0] as RankFeedItemModel).work.user.headPhoto
                secondAvatarUrl =
                    (rankListItem.dataList[1] as RankFeedItemModel).work.user.headPhoto
                thirdAvatarUrl = (rankListItem.dataList[2] as RankFeedItemModel).work.user.headPhoto
            }

            1 -> {
                typeIcon.setImageResource(R.drawable.ic_star_list)
                firstAvatarUrl =
                    (rankListItem.dataList[0] as RankFeedItemModel).lyric.user.headPhoto
                secondAvatarUrl =
                    (rankListItem.dataList[1] as RankFeedItemModel).lyric.user.headPhoto
                thirdAvatarUrl =
                    (rankListItem.dataList[2] as RankFeedItemModel).lyric.user.headPhoto
            }

            2 -> {
                typeIcon.setImageResource(R.drawable.ic_qingyin_list)
                firstAvatarUrl = (rankListItem.dataList[0] as RankFeedItemModel).song.user.headPhoto
                secondAvatarUrl = (rankListItem.dataList[1] as RankFeedItemModel).song.user.headPhoto
                thirdAvatarUrl = (rankListItem.dataList[2] as RankFeedItemModel).song.user.headPhoto
            }
        }
        // The loads run for every list type, including ones that matched no branch above.
        GlideUtil.loadImageWithPlaceholder(context, firstAvatarUrl, firstAvatar)
        GlideUtil.loadImageWithPlaceholder(context, secondAvatarUrl, secondAvatar)
        GlideUtil.loadImageWithPlaceholder(context, thirdAvatarUrl, thirdAvatar)

    }
}
