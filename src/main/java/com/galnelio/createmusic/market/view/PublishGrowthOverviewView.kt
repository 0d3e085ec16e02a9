/*
 * Inflates the growth card layout into itself and fills it from either an overview model or a
 * round detail. The detail overload builds an overview model, reuses the first setData, then hides
 * the publish button and puts the round text in the detail link. Click handlers are set
 * separately, and passing null clears them.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewPublishGrowthOverviewBinding
import com.galnelio.createmusic.market.model.PublishGrowthDetailModel
import com.galnelio.createmusic.market.model.PublishGrowthOverviewModel
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

/**
 * Growth card of the publish home header: progress of the current round with a publish button and
 * a detail link.
 */
class PublishGrowthOverviewView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewPublishGrowthOverviewBinding =
        ViewPublishGrowthOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnPublishClickListener(listener: (() -> Any?)?) {
        // A null listener clears the click handler; otherwise the lambda is wrapped and its return
        // value is ignored.
        binding.tvPublish.setOnClickListener(listener?.let { action -> OnClickListener { action() } })
    }

    fun setOnDetailClickListener(listener: OnClickListener?) {
        binding.tvDetail.setOnClickListener(listener)
        // The card and the link share one listener, so a tap anywhere on the card acts like the
        // link.
        binding.root.setOnClickListener(listener)
    }

    fun setData(model: PublishGrowthOverviewModel) {
        binding.tvTitle.text = model.title
        binding.tvDescription.text = model.description
        binding.ivIcon.loadImageWithOptions(model.icon)
        // The max is set before the progress so that the progress is not clamped to an older max;
        // for example, 3 of 5 gives a bar at three fifths and the text "3/5".
        binding.progressBar.max = model.targetCount
        binding.progressBar.progress = model.currentCount
        binding.tvProgress.text = "${model.currentCount}/${model.targetCount}"
    }

    /** The growth screen's header: the same card filled from the round detail. */
    fun setData(detail: PublishGrowthDetailModel) {
        setData(PublishGrowthOverviewModel(detail.hasPurchased, detail.currentCount, detail.targetCount, detail.title, detail.description, detail.icon))
        binding.tvPublish.visibility = GONE
        binding.tvDetail.text = detail.round
    }
}
