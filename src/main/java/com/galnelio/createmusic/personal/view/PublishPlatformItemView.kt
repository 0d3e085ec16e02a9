/*
 * Renders one publishing-platform entry from a PlatformModel. setData writes the title and
 * completion time into the two text fields, turns the numeric status into a fixed label, and
 * drives the progress bar from the process rate.
 */
package com.galnelio.createmusic.personal.view

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishPlatformItemBinding
import com.galnelio.createmusic.market.model.PlatformModel

class PublishPlatformItemView(context: Context) : ConstraintLayout(context) {

    val binding = ViewPublishPlatformItemBinding.bind(View.inflate(context, R.layout.view_publish_platform_item, this))

    fun setData(model: PlatformModel) {
        // The model title goes into statusText and the completion time goes into titleText,
        // exactly as written here.
        binding.statusText.text = model.title
        binding.titleText.text = model.completeTime

        // Statuses 1 through 4 each get their own label. Any other value, for example 0 or 5,
        // falls through to the unknown label.
        when(model.status) {
            1 -> {
                binding.descriptionText.text = "发行中"
            }
            2 -> {
                binding.descriptionText.text = "已上架"
            }
            3 -> {
                binding.descriptionText.text = "退款中"
            }
            4 -> {
                binding.descriptionText.text = "已退款"
            }
            else -> {
                binding.descriptionText.text = "未知"
            }
        }

        // ProgressBar clamps this into its range, so a rate above the bar's max shows as full.
        binding.progressBar.progress = model.processRate
    }


}
