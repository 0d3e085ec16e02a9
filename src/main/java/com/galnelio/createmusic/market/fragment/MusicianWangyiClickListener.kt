/*
 * Handles three kinds of click on MusicianWangyiFragment: the month option, the year option, and
 * the pay button. The two option clicks set selectedMode, swap the selected state of the two views
 * and clear the chosen product. The pay click checks that a product is chosen and that the
 * licensee has a userId, starts the button's loading state, then asks the view model to create an
 * order whose work fields depend on host.selectedWorkId. Results of createOrder come back through
 * MusicianWangyiObserver, where loading is stopped.
 */
package com.galnelio.createmusic.market.fragment

import android.view.View
import com.galnelio.createmusic.databinding.FragmentMusicianWangyiBinding
import com.galnelio.createmusic.weight.CTMToast

class MusicianWangyiClickListener(
    val host: MusicianWangyiFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(p0: View) {
        when (kind) {
            0 -> {
                // The month view maps to selectedMode 3 and the year view to 1; createOrder
                // receives this value as is.
                host.selectedMode = 3
                val binding = host.binding as FragmentMusicianWangyiBinding
                binding.vMonth.setIsSelect(true)
                binding.vYear.setIsSelect(false)
                // Clearing the product after a mode switch forces a new product choice, so an
                // order cannot combine a product with the wrong mode.
                host.viewModel.musicianProduct.value = null
            }

            1 -> {
                host.selectedMode = 1
                val binding = host.binding as FragmentMusicianWangyiBinding
                binding.vMonth.setIsSelect(false)
                binding.vYear.setIsSelect(true)
                host.viewModel.musicianProduct.value = null
            }

            else -> {
                val product = host.viewModel.musicianProduct.value
                if (product == null) {
                    // The toast asks the user to choose a work first.
                    CTMToast.showOtherStyledToast("请先选择一个作品")
                } else {
                    val licensee = host.viewModel.licensee.value
                    // A null licensee also fails this check, because the safe call yields null and
                    // isNullOrEmpty treats null as empty.
                    if (licensee?.userId.isNullOrEmpty()) {
                        // The toast asks the user to fill in real-name details first.
                        CTMToast.showOtherStyledToast("请先填写实名信息")
                    } else {
                        val binding = host.binding as FragmentMusicianWangyiBinding
                        // Loading starts before the order is built; the observer branches for
                        // WeChat, Ali and failure are what end it.
                        binding.payBottom.payButton.startLoading()
                        when (host.selectedWorkId) {
                            0 -> {
                                // With selectedWorkId 0, a selected work wins and is sent with
                                // type "work"; a selected aiMusic is used only when there is no
                                // work, with type "suno".
                                if (binding.viewSelectWork.work != null) {
                                    host.viewModel.createOrder(
                                        binding.payBottom.getPayType(),
                                        host.selectedMode,
                                        product.id,
                                        binding.viewSelectWork.work?.id,
                                        "work"
                                    )
                                } else {
                                    if (binding.viewSelectWork.aiMusic != null) {
                                        host.viewModel.createOrder(
                                            binding.payBottom.getPayType(),
                                            host.selectedMode,
                                            product.id,
                                            binding.viewSelectWork.aiMusic?.id,
                                            "suno"
                                        )
                                    }
                                }
                            }

                            1 -> {
                                // With selectedWorkId 1, the type is always "work", even when no
                                // work is selected and the id is null.
                                host.viewModel.createOrder(
                                    binding.payBottom.getPayType(),
                                    host.selectedMode,
                                    product.id,
                                    binding.viewSelectWork.work?.id,
                                    "work"
                                )
                            }

                            2 -> {
                                // With selectedWorkId 2, no work is attached, so both id and type
                                // are null.
                                host.viewModel.createOrder(
                                    binding.payBottom.getPayType(),
                                    host.selectedMode,
                                    product.id,
                                    null,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
