/*
 * Handles event payloads for the publish-product screen, with mode choosing how the untyped
 * argument is cast and acted on; a payload of the wrong type for the mode throws
 * ClassCastException. It reads and writes the activity's licensee, page state and binding, and
 * passes order creation to the current page's fragment view model. The licensee stored in mode 0
 * is what mode 1 checks before ordering, and any mode above 2 refetches it through the activity's
 * view model.
 */
package com.galnelio.createmusic.market.activity

import android.animation.ObjectAnimator
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.LinearInterpolator
import com.galnelio.createmusic.databinding.ActivityPublishProductBinding
import com.galnelio.createmusic.market.fragment.PublishProductFragment
import com.galnelio.createmusic.song.event.LicenseSetUserSuccess
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.weight.CTMToast

class PublishProductEventHandler(
    val activity: PublishProductActivity,
    val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        when (mode) {
            0 ->
                with(activity) {
                    // A null model clears the licensee and is passed to the view as is.
                    val model = o as LicenseeUserModel?
                    licensee = model
                    (binding as ActivityPublishProductBinding).licenseUserView.setData(model)
                }

            1 ->
                with(activity) {
                    with(o as Int) {
                        // Ordering needs a licensee with a non-blank id and a non-blank idCard1; a
                        // null idCard1 counts as blank.
                        if (licensee?.id?.isNotBlank() == true &&
                            (licensee?.idCard1 ?: "").isNotBlank()
                        ) {
                            // Each page has its own payEnabled flag, indexed by currentPage; when
                            // it is off, only a toast is shown.
                            if (!payEnabled[currentPage]) {
                                CTMToast.show("请选择发行方案和上架平台")
                                return
                            }
                            (binding as ActivityPublishProductBinding).paymentBottomView.binding.submitButton.showLoading()
                            val frg =
                                fragments[currentPage] as PublishProductFragment
                            val modeId = this@with
                            val model = frg.currentModel
                            // Selected platform titles are joined by commas, e.g. titles A and B
                            // give "A,B"; an empty selection gives "", which counts as blank.
                            val languages =
                                (frg.binding.viewPlatformSelection.getSelectedPlatforms())
                                    .joinToString(
                                        separator = ",",
                                        transform = { it.title },
                                    )
                            // A missing plan or empty platform list is reported through the
                            // fragment's publish host rather than a toast; a null host shows
                            // nothing.
                            if (model == null || languages.isBlank()) {
                                frg.publishHost()?.showPayError("请选择发行方案和上架平台")
                            } else {
                                // The integer payload goes in as the first order argument, along
                                // with the fragment's object type, object id and the chosen plan's
                                // id.
                                frg.viewModel.createOrder(
                                    modeId,
                                    frg.objectType,
                                    frg.objectId,
                                    model.id,
                                    languages,
                                )
                            }
                            return
                        } else {
                            // Without a complete licensee, the licensee view gives haptic feedback
                            // and shakes.
                            CTMToast.show("请先填写被授权人信息")
                            (binding as ActivityPublishProductBinding).licenseUserView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                            // translationX goes 0, -w/10, 0, +w/10, 0 over 400 ms at constant
                            // speed, e.g. a 600 px wide view moves 60 px each way and ends where
                            // it started.
                            ObjectAnimator
                                .ofFloat(
                                    (binding as ActivityPublishProductBinding).licenseUserView, View.TRANSLATION_X,
                                    0F,
                                    -(binding as ActivityPublishProductBinding).licenseUserView.width / 10f,
                                    0F,
                                    (binding as ActivityPublishProductBinding).licenseUserView.width / 10f,
                                    0F,
                                ).apply {
                                    duration = 400L
                                    interpolator = LinearInterpolator()
                                    start()
                                }
                        }
                    }
                }

            2 ->
                with(activity) {
                    // On payment success the song info step opens; the event's contents are not
                    // read.
                    with(o as WXPaySuccessEvent) {
                        openPublishSongInfo()
                    }
                }

            else ->
                with(activity) {
                    // After the licensee is set, it is fetched again through the view model; the
                    // event's contents are not used.
                    with(o as LicenseSetUserSuccess) {
                        viewModel.getLicensee()
                    }
                }
        }
    }
}
