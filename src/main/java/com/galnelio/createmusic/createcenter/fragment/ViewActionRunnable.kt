/*
 * Runs a deferred view action for one of several create-center fragments, chosen by caseId:
 * focusing an input and showing the keyboard, scrolling to a target view, recording a measured
 * height, refreshing item decorations, or opening the header video asset and passing it to the
 * player. Each branch casts target to its own fragment type, so caseId must be paired with the
 * matching fragment.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.DataSpec
import com.galnelio.createmusic.utils.ext.showKeyboard

class ViewActionRunnable(
    val target: Fragment,
    val caseId: Int,
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                (target as AddRequirementsDialogFragment).binding?.apply {
                    editContent.apply {
                        requestFocus()
                        // The cursor goes to the end of any existing text, and a null text places
                        // it at 0.
                        setSelection(text?.length ?: 0)
                        showKeyboard(this)
                    }
                }
            }

            1 -> {
                (target as AiCreateLyricDialogFragment).binding!!.apply {
                    etContent.requestFocus()
                    showKeyboard(etContent)
                }
            }

            // 滚动到目标视图所在位置
            2 -> {
                (target as AiMusicPictureFragment).binding!!.apply {
                    val containerTop = targetContainer.top
                    val targetTop = targetView.top
                    // The container's top plus the target's top inside it gives the scroll offset,
                    // so 400 and 120 scroll to y = 520.
                    scrollView.smoothScrollTo(0, containerTop + targetTop)
                }
            }
            3 -> {
                target as CreateAiMusicSimpleFragment
                // The content height is copied as it is when this runs, so it should run after
                // layout to get a nonzero value.
                target.pendingHeight = target.binding!!.contentLayout.height
            }
            4 -> {
                (target as CreateCenterHotJokeFragment).binding!!.recyclerView.recyclerView.invalidateItemDecorations()
            }

            // 打开片头视频资源并交给播放器
            5 -> {
                target as CreateMvFragment
                if (target.needsHeaderVideo()) {
                    val context = target.context ?: return
                    val assetDataSource = AssetDataSource(context)
                    try {
                        val path = "asset:///digitalMVHeader.mp4"
                        // Opening the asset resolves it; if opening fails the error is printed and
                        // nothing is played.
                        assetDataSource.open(DataSpec(Uri.parse(path)))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                    // The data source's uri is only non-null after a successful open, and it is
                    // what the player receives.
                    assetDataSource.uri?.let { target.player().playUri(it) }
                }
            }

            6 -> {
                (target as LyricRewriteDialogFragment).let {
                    // The keyboard is only requested while the dialog is resumed, so a late run on
                    // a paused or closing dialog does nothing.
                    if (it.isResumed) {
                        target.binding!!.apply {
                            editPrompt.let { view -> showKeyboard(view) }
                        }
                    }
                }
            }
            else -> {
                // The recipient's name is asked first, so the keyboard opens on it.
                (target as PresentsCreateSongDialogFragment).binding.apply {
                    editReceiver.requestFocus()
                    showKeyboard(editReceiver)
                }
            }
        }
    }
}
