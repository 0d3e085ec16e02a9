/*
 * Shows an activity topic's time span and description from an ActivityTopicModel, inflating its
 * binding straight into this ConstraintLayout, and hands the action text a DispatchClickListener
 * built from this view, the item and 3.
 */
package com.galnelio.createmusic.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.createcenter.model.ActivityTopicModel
import com.galnelio.createmusic.databinding.ViewActivityTopicInfoBinding
import com.galnelio.createmusic.home.adapter.DispatchClickListener

/**
 * @description 活动相关信息
 */
class ActivityTopicInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    val binding = ViewActivityTopicInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(item: ActivityTopicModel) {
        // Empty times are dropped before joining, so start "09.01" with end "" gives "09.01", both
        // set give "09.01-09.30", and both empty leave only the label.
        val time =
            listOf(item.startTime, item.endTime).filter { it.isNotEmpty() }.joinToString("-")
        binding.textTime.text = "活动时间 $time"
        binding.textDescription.text = item.description
        binding.textAction.setOnClickListener(DispatchClickListener(this, item, 3))
    }
}
