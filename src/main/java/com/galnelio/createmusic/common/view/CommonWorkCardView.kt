/*
 * Renders one work as a card inside a RecyclerView row. bind fills the whole card from a
 * WorkModel: the author area, description, playable work section, interaction counts, topics and
 * badges. Per-card settings are stored first and applied during bind: setIsShowTop is read only
 * when bind runs, while the play listener is read at click time. A play tap inside the work
 * section is turned into the row's adapter position and passed to the item listener.
 */
package com.galnelio.createmusic.common.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.home.adapter.OnItemClickPlayListener
import com.galnelio.createmusic.player.PlaybackUiState
import com.galnelio.createmusic.utils.ObjectUtils

open class CommonWorkCardView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

    private val singleView: CommonWorkCardSingleView
    private val originatorsView: CommonWorkCardOriginatorsView

    private val descriptionView: AtTextView
    private val detailWorkView: CommonDetailWorkView
    private val topicsView: CommonTopicsView
    private val interactionInfoView: CommonInteractionInfoView
    private val hotIcon: AppCompatImageView
    private val topIcon: AppCompatImageView

    private var onItemClickPlayListener: OnItemClickPlayListener? = null
    /**
     * Read only inside bind, so a change takes effect on the next bind.
     */
    private var isShowTop: Boolean = false

    init {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.view_common_work_card, this)
        singleView = view.findViewById(R.id.workCardSingleUserLayout)
        originatorsView = view.findViewById(R.id.workCardCoAuthorLayout)
        descriptionView = view.findViewById(R.id.commonWorkCardContent)
        detailWorkView = view.findViewById(R.id.commonWorkCardWorkInfo)
        topicsView = view.findViewById(R.id.workCardTopicsView)
        interactionInfoView = view.findViewById(R.id.workCardInteractionInfo)
        hotIcon = view.findViewById(R.id.commonWorkCardHotIcon)
        topIcon = view.findViewById(R.id.commonWorkCardTopViewIcon)
    }

    fun bind(
        holder: BaseViewHolder,
        model: WorkModel,
        state: PlaybackUiState,
        listener: CommonDetailWorkView.OnSeekListener
    ) {

        // A non-empty originator list switches to the co-author layout. It shows the work's own
        // user as the main author and the first originator beside them; otherwise the
        // single-author layout shows only the work's user.
        if (!model.originators.isNullOrEmpty()) {
            singleView.visibility = GONE
            originatorsView.visibility = VISIBLE
            originatorsView.binding.headPhotoView.setUser(model.user)
            originatorsView.binding.userNameView.setUser(model.user)
            // The list is known to have at least one entry here; an empty list takes the
            // single-author branch.
            val user = model.originators[0]
            originatorsView.binding.originatorHeadPhotoView.setUser(user)
            val count = model.originators.size
            // For example, three originators show "等3人", while exactly one shows that originator's
            // nickname.
            if (count > 1) {
                originatorsView.binding.originatorsText.text = "等${model.originators.size}人"
            } else {
                originatorsView.binding.originatorsText.text = user.nickName
            }
        } else {
            singleView.visibility = VISIBLE
            singleView.setUser(model.user)
            originatorsView.visibility = GONE
        }

        // TextUtils.isEmpty treats null and "" the same, so both hide the description.
        if (TextUtils.isEmpty(model.description)) {
            descriptionView.visibility = GONE
        } else {
            descriptionView.visibility = VISIBLE
            descriptionView.setTextWithAtSpans(model.description, model.atInfoList)
        }

        detailWorkView.bind(model, state, listener)

        interactionInfoView.setCounts(
            model.commentCount,
            model.likeCount,
            model.isLiked,
            model.giftCount,
            model.repostCount,
            model.playCount
        )

        if (ObjectUtils.isEmpty(model.topics)) {
            topicsView.visibility = GONE
        } else {
            topicsView.visibility = VISIBLE
            topicsView.setTopics(model.topics!!)
        }

        hotIcon.visibility = if (model.isHot) VISIBLE else GONE
        // The top badge needs both the work's isTop flag and the card-level switch from
        // setIsShowTop.
        topIcon.visibility = if (model.isTop && isShowTop) VISIBLE else GONE

        // Set again on every bind so a recycled card reports the position of the holder it is
        // bound to now. The position is looked up at click time, not bind time.
        detailWorkView.setOnClickPlayListener(object :
            CommonDetailWorkView.OnClickPlayListener {
            override fun onPlayClicked() {
                onItemClickPlayListener?.let {
                    var position = holder.absoluteAdapterPosition
                    // Fall back to the layout position while the adapter position is pending
                    if (position == RecyclerView.NO_POSITION) {
                        position = holder.layoutPosition
                    }
                    // If the layout position is also unset (NO_POSITION is -1), the click is
                    // dropped.
                    if (position >= 0) {
                        it.onItemClick(position)
                    }
                }
            }
        })
    }

    fun setIsShowTop(isShowTop: Boolean) {
        this.isShowTop = isShowTop
    }

    fun setLabel(label: String) {
        detailWorkView.setLabel(label)
    }

    /**
     * Passing null turns off play clicks for this card. The stored listener is read at click time,
     * so it can be set before or after bind.
     */
    fun setOnItemClickPlayListener(listener: OnItemClickPlayListener?) {
        onItemClickPlayListener = listener
    }
}
