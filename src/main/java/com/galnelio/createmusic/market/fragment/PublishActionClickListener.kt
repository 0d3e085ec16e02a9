/*
 * Turns a click into one of several publish-screen actions, picked by the action code given at
 * construction. Each code expects a specific host fragment type. Codes 1 and 2 read the host's
 * view model and binding, check that a product and a licensee are present, start the pay button's
 * loading state, and then request an order. When no order is requested, the listener stops that
 * loading state itself. The other codes dismiss a dialog, post a selection event or open a web
 * page.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.galnelio.createmusic.base.WebActivity
import com.galnelio.createmusic.databinding.FragmentMusicianItemBinding
import com.galnelio.createmusic.market.event.SelectMusicianWorkEvent
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The fragment and action must match: every case except 3 casts the fragment to one concrete type,
 * and a mismatch throws ClassCastException when the view is clicked.
 */
class PublishActionClickListener(
    private val fragment: Fragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                LiveEventBus.get(SelectMusicianWorkEvent::class.java).post(SelectMusicianWorkEvent(2))
                (fragment as MusicianCustomDialogFragment).dismissAllowingStateLoss()
            }

            1 -> {
                val frag = fragment as MusicianDouyinFragment
                // With no product chosen, this returns before any loading starts, so nothing has
                // to be undone.
                val product = frag.viewModel.musicianProduct.value ?: run {
                    CTMToast.showOtherStyledToast("请先选择一个作品")
                    return
                }
                // A null licensee, or a null or empty userId, stops the flow here with a toast
                // asking for real-name information.
                if (frag.viewModel.licensee.value?.userId.isNullOrEmpty()) {
                    CTMToast.showOtherStyledToast("请先填写实名信息")
                    return
                }
                val bd = frag.binding
                // Loading starts before the branch, so every path below that does not call
                // createOrder must call stopLoading.
                bd.viewPayBottom.payButton.startLoading()
                when (frag.selectedIndex) {
                    0 -> {
                        // A selected work takes priority over an AI track. The last argument tells
                        // createOrder which kind of id it gets: "work" for a work and "suno" for
                        // an AI track.
                        if (bd.viewSelectWork.work != null) {
                            frag.viewModel.createOrder(
                                bd.viewPayBottom.getPayType(),
                                2,
                                product.id,
                                bd.viewSelectWork.work?.id,
                                "work"
                            )
                        } else if (bd.viewSelectWork.aiMusic != null) {
                            frag.viewModel.createOrder(
                                bd.viewPayBottom.getPayType(),
                                2,
                                product.id,
                                bd.viewSelectWork.aiMusic?.id,
                                "suno"
                            )
                        } else {
                            bd.viewPayBottom.payButton.stopLoading()
                            CTMToast.showOtherStyledToast("请先选择一个作品")
                        }
                    }

                    // This index skips the selection check of case 0 and always sends the work id
                    // with the "work" kind.
                    1 -> frag.viewModel.createOrder(
                        bd.viewPayBottom.getPayType(),
                        2,
                        product.id,
                        bd.viewSelectWork.work?.id,
                        "work"
                    )

                    else -> {
                        bd.viewPayBottom.payButton.stopLoading()
                        CTMToast.showOtherStyledToast("请先选择一个作品")
                    }
                }
            }

            2 -> {
                val frag = fragment as MusicianQqFragment
                val product = frag.viewModel.musicianProduct.value ?: run {
                    CTMToast.showOtherStyledToast("请先选择一个作品")
                    return
                }
                if (frag.viewModel.licensee.value?.userId.isNullOrEmpty()) {
                    CTMToast.showOtherStyledToast("请先填写实名信息")
                    return
                }
                // The cast pins the QQ fragment's binding to FragmentMusicianItemBinding. Its pay
                // bar is reached through payBottom, not viewPayBottom.
                val bd = frag.binding as FragmentMusicianItemBinding
                bd.payBottom.payButton.startLoading()
                // Here the branch is chosen by pendingWorkId and passes 0 instead of 2 to
                // createOrder. When neither a work nor an AI track is selected, no order is made
                // and loading stops with a toast.
                when (frag.pendingWorkId) {
                    0 -> {
                        if (bd.viewSelectWork.work != null) {
                            frag.viewModel.createOrder(
                                bd.payBottom.getPayType(),
                                0,
                                product.id,
                                bd.viewSelectWork.work?.id,
                                "work"
                            )
                        } else if (bd.viewSelectWork.aiMusic != null) {
                            frag.viewModel.createOrder(
                                bd.payBottom.getPayType(),
                                0,
                                product.id,
                                bd.viewSelectWork.aiMusic?.id,
                                "suno"
                            )
                        } else {
                            bd.payBottom.payButton.stopLoading()
                            CTMToast.showOtherStyledToast("请先选择一个作品")
                        }
                    }

                    1 -> frag.viewModel.createOrder(
                        bd.payBottom.getPayType(),
                        0,
                        product.id,
                        bd.viewSelectWork.work?.id,
                        "work"
                    )

                    // This index orders the product alone, with no target id and no kind.
                    2 -> frag.viewModel.createOrder(bd.payBottom.getPayType(), 0, product.id, null, null)

                    else -> {
                        bd.payBottom.payButton.stopLoading()
                        CTMToast.showOtherStyledToast("请先选择一个作品")
                    }
                }
            }

            // This case needs no cast, so it works from any host fragment, using only its context.
            3 -> WebActivity.launch(
                fragment.requireContext(),
                "https://www.sample-site.example/publishDetail.html",
            )

            // Code 4 and every unlisted code dismiss a dialog, allowing state loss. Each of them
            // still requires its own dialog type.
            4 -> (fragment as PublishGrowthRoundRuleDialogFragment).dismissAllowingStateLoss()
            else -> (fragment as PublishResourceDetailDialogFragment).dismissAllowingStateLoss()
        }
    }
}
