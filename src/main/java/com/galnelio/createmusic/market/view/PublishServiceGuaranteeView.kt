/*
 * Builds a fixed, horizontally scrolling row of six service guarantee cards from hard-coded
 * resources. Each ServiceItem names an icon, a title, a description and a width in dp. Init
 * inflates one item layout per entry, sizes it and adds it to serviceGuaranteeList in list order.
 * After all views are added, saved-state restore is turned off for the scroll view and a posted
 * scrollTo sets its position.
 */
package com.galnelio.createmusic.market.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewPublishServiceGuaranteeBinding
import com.galnelio.createmusic.databinding.ViewPublishServiceGuaranteeItemBinding
import com.galnelio.createmusic.utils.ext.dpToPx

class PublishServiceGuaranteeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val binding = ViewPublishServiceGuaranteeBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        // List order is display order, and the first card is 80dp wide while the other five are
        // 100dp.
        val services = listOf(
            ServiceItem(
                iconRes = R.drawable.publish_service_review,
                titleRes = R.string.publish_service_review,
                descriptionRes = R.string.publish_service_review_desc,
                widthDp = 80
            ),
            ServiceItem(
                iconRes = R.drawable.publish_service_infringement,
                titleRes = R.string.publish_service_infringement,
                descriptionRes = R.string.publish_service_infringement_desc,
                widthDp = 100
            ),
            ServiceItem(
                iconRes = R.drawable.publish_service_idconfig,
                titleRes = R.string.publish_service_idconfig,
                descriptionRes = R.string.publish_service_idconfig_desc,
                widthDp = 100
            ),
            ServiceItem(
                iconRes = R.drawable.publish_service_tracking,
                titleRes = R.string.publish_service_tracking,
                descriptionRes = R.string.publish_service_tracking_desc,
                widthDp = 100
            ),
            ServiceItem(
                iconRes = R.drawable.publish_service_identity,
                titleRes = R.string.publish_service_identity,
                descriptionRes = R.string.publish_service_identity_desc,
                widthDp = 100
            ),
            ServiceItem(
                iconRes = R.drawable.publish_service_license,
                titleRes = R.string.publish_service_license,
                descriptionRes = R.string.publish_service_license_desc,
                widthDp = 100
            )
        )

        // attachToRoot is false so the item can receive LinearLayout params first; addView
        // attaches it afterwards.
        services.forEachIndexed { index, service ->
            val itemBinding = ViewPublishServiceGuaranteeItemBinding.inflate(
                LayoutInflater.from(context),
                binding.serviceGuaranteeList,
                false
            )
            itemBinding.serviceIcon.setImageResource(service.iconRes)
            itemBinding.serviceTitle.setText(service.titleRes)
            itemBinding.serviceDescription.setText(service.descriptionRes)

            // Height matches the row and width is fixed per card. An 8dp end margin goes on every
            // card but the last, giving 80 + 5×100 = 580dp of cards plus 5×8 = 40dp of gaps, 620dp
            // in all.
            val layoutParams = LinearLayout.LayoutParams(dpToPx(service.widthDp), ViewGroup.LayoutParams.MATCH_PARENT)
            if (index < services.lastIndex) {
                layoutParams.marginEnd = dpToPx(8)
            }
            itemBinding.root.layoutParams = layoutParams
            binding.serviceGuaranteeList.addView(itemBinding.root)
        }

        // With saving off, the scroll view does not restore an earlier offset, so the posted
        // scroll below also decides the position after recreation.
        binding.serviceGuaranteeScroll.isSaveEnabled = false
        // Posted so it runs after the newly added children have been laid out, not during init.
        binding.serviceGuaranteeScroll.post {
            binding.serviceGuaranteeScroll.scrollTo(1, INITIAL_POSITION)
        }
    }

    /**
     * One card's resource ids and width in dp, read only while init builds the row.
     */
    data class ServiceItem(
        val iconRes: Int,
        val titleRes: Int,
        val descriptionRes: Int,
        val widthDp: Int
    )

    private companion object {
        private const val INITIAL_POSITION = 0
    }
}
