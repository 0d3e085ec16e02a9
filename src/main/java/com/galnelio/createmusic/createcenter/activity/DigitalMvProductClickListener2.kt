/*
 * Handles taps on a digital MV product in one of two ways, fixed when the listener is built:
 * selecting the product (mode 0) or previewing its showcase video (mode 1). Selecting posts the
 * choice on the event bus, stores it on the activity, refreshes the pay bar price from the
 * discount and adapts the photo section to the product type. Previewing reveals the video player,
 * starts the showcase URL and schedules a follow-up runnable on the play icon.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.constraintlayout.helper.widget.DeferredViewRunnable
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.event.SelectDigitalMvProductEvent
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.utils.ext.runDelayed
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The mode can only be set through the two public constructors, which differ only in argument
 * order: (activity, product) previews and (product, activity) selects.
 */
class DigitalMvProductClickListener2 private constructor(
    val mode: Int,
    val activity: DigitalMvProductActivity,
    val product: DigitalMvProductModel
) : View.OnClickListener {

    // 播放展示视频
    constructor(activity: DigitalMvProductActivity, product: DigitalMvProductModel) : this(1, activity, product)

    // 选中商品
    constructor(product: DigitalMvProductModel, activity: DigitalMvProductActivity) : this(0, activity, product)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                LiveEventBus.get(SelectDigitalMvProductEvent::class.java).post(SelectDigitalMvProductEvent(product))
                activity.productModel = product
                CommonPayBottomView.updatePrice(activity.binding.payBottomView, product.discount)
                // Type 1 hides the photo picker, and types 2 and 0 show it with different titles.
                // Any other type leaves its visibility and title as they were, possibly from the
                // previous product.
                if (product.type == 1) {
                    activity.binding.layoutPicture.visibility = View.GONE
                } else if (product.type == 2) {
                    activity.binding.layoutPicture.visibility = View.VISIBLE
                    activity.binding.tvAddPictureTitle.text = "MV素材照片"
                } else if (product.type == 0) {
                    activity.binding.layoutPicture.visibility = View.VISIBLE
                    activity.binding.tvAddPictureTitle.text = "数字人形象照片"
                }
            }

            else -> {
                activity.binding.videoPlayer.visibility = View.VISIBLE
                val videoPlayer = activity.binding.videoPlayer
                val showCaseUrl = product.showCaseUrl
                videoPlayer.exoPlayer.playUrl(showCaseUrl)
                videoPlayer.binding.vcpvPlayIcon.runDelayed(DeferredViewRunnable(videoPlayer, 6), 5000)
            }
        }
    }
}
