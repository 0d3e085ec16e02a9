/*
 * Handles taps on the MV product screen; each view gets its own listener instance, and the action
 * number is fixed when it is built. Actions 0 and 1 toggle the activity's isRegenerate flag and
 * swap the two radio images. Action 2 opens a preview screen chosen by the selected product's
 * type. Any other action starts a purchase. That path reads productModel, itemList, currentText
 * and titleText from the activity, then either passes the work to AiMusicPublishHelper with a
 * listener picked by product type when lazyDescription holds "suno", or continues through the
 * activity's viewModel.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.helper.AiMusicPublishHelper

/**
 * Click handler for [DigitalMvProductActivity]; [action] selects which view was clicked.
 */
class DigitalMvProductClickListener(
    val activity: DigitalMvProductActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // isRegenerate is later sent as "1" or "0" when a type 1 order is created, so
                // these two radio images must stay in step with the flag.
                activity.isRegenerate = true
                activity.binding.ivRegenerate.setImageResource(R.drawable.radio_checked)
                activity.binding.ivOriginalSong.setImageResource(R.drawable.radio_unchecked_blue)
            }

            1 -> {
                activity.isRegenerate = false
                activity.binding.ivRegenerate.setImageResource(R.drawable.radio_unchecked_blue)
                activity.binding.ivOriginalSong.setImageResource(R.drawable.radio_checked)
            }

            2 -> {
                // Type 2 previews with the whole photo list and type 0 with the single main photo
                // path; any other type, or a null productModel, does nothing.
                if (activity.productModel?.type == 2) {
                    val majorList = activity.itemList
                    val jumpIntent = Intent(activity, DigitalMultiAngleMvActivity::class.java)
                    jumpIntent.putExtra("key_major_photo_list", majorList)
                    activity.startActivity(jumpIntent)
                } else if (activity.productModel?.type == 0) {
                    val majorPhoto = activity.currentText
                    val jumpIntent = Intent(activity, DigitalMVActivity::class.java)
                    jumpIntent.putExtra("key_main_photo", majorPhoto)
                    activity.startActivity(jumpIntent)
                }
            }

            else -> {
                // When productModel is null, no type branch matches, so the tap does nothing and
                // loading never starts.
                val dataModel = activity.productModel
                val createModel = activity.lazyDescription
                if (dataModel?.type == 1) {
                    // Loading starts before the request; it is stopped by the result callbacks,
                    // for example actions 4 and 6 of DigitalMvProductDataCallback.
                    activity.binding.payBottomView.payButton.startLoading()
                    // The "suno" check picks the route: fetchAiMusic with a listener class
                    // specific to this product type, or else the activity's own order flow.
                    if (createModel.value == "suno") {
                        val model = AiMusicPublishHelper(
                            activity,
                            activity.titleText ?: "",
                            DigitalMvPayPublishListener(activity),
                            true,
                            ""
                        )
                        model.fetchAiMusic()
                    } else {
                        // workId is copied from titleText before the request so later steps read
                        // the same id; a null title is sent as an empty string.
                        activity.workId = activity.titleText
                        val orderViewModel = activity.viewModel
                        // Type 1 creates the order directly with no photo upload, and the
                        // regenerate choice is passed as "1" or "0".
                        orderViewModel.createPublishOrder(
                            activity.binding.payBottomView.getPayType(),
                            activity.workId ?: "",
                            activity.productModel?.id ?: "",
                            if (activity.isRegenerate) "1" else "0",
                            ""
                        )
                    }
                } else if (dataModel?.type == 2) {
                    val majorList = activity.itemList
                    // Type 2 needs at least one photo; a null or empty list only shows the warning
                    // and does not start loading.
                    if (majorList.isNullOrEmpty()) {
                        activity.showPhotoRequiredWarning()
                    } else {
                        activity.binding.payBottomView.payButton.startLoading()
                        if (createModel.value == "suno") {
                            val model = AiMusicPublishHelper(
                                activity,
                                activity.titleText ?: "",
                                DigitalMvRetryPublishListener(activity),
                                true,
                                ""
                            )
                            model.fetchAiMusic()
                        } else {
                            activity.workId = activity.titleText
                            // Unlike type 1, no order is created here; the view model is asked for
                            // a token, and the zip and upload in DigitalMvProductDataCallback
                            // action 3 work from a PreIdAndTokenModel.
                            activity.viewModel.getCommonPickToken()
                        }
                    }
                } else if (dataModel?.type == 0) {
                    val majorPhoto = activity.currentText
                    // Type 0 needs the main photo path; a null or empty path only shows the
                    // warning.
                    if (majorPhoto.isNullOrEmpty()) {
                        activity.showPhotoRequiredWarning()
                    } else {
                        activity.binding.payBottomView.payButton.startLoading()
                        if (createModel.value == "suno") {
                            val model = AiMusicPublishHelper(
                                activity,
                                activity.titleText ?: "",
                                DigitalMvRefreshPublishListener(activity),
                                true,
                                ""
                            )
                            model.fetchAiMusic()
                        } else {
                            activity.workId = activity.titleText
                            activity.viewModel.getCommonPickToken()
                        }
                    }
                }
            }
        }
    }
}
