/*
 * Handles the picture fragment's clear-confirmation dialog and its keyboard insets. Confirming
 * resets the chosen picture, the description and the instrumental switch, and brings back the
 * upload icon; cancelling only records an analytics event. The insets callback sizes a spacer view
 * to the keyboard height. It stores that height in the fragment's currentIndex, so a scroll is
 * queued only when the height changes.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.galnelio.createmusic.utils.ext.hide
import com.galnelio.createmusic.utils.ext.show
import com.galnelio.createmusic.weight.CTMAlert

class AiMusicPictureActionListener(
    private val pictureFragment: AiMusicPictureFragment
) : CTMAlert.OnClickCancelListener, CTMAlert.OnClickConfirmListener,
    OnApplyWindowInsetsListener {
    override fun onConfirm() {
        AiMusicPictureFragment.trackPictureEvent("清空")
        pictureFragment.picturePath = null
        pictureFragment.binding!!.editDescription.setText("")
        // isCustomMode stays true only while the switch is being unchecked here, and the finally
        // block sets it back to false even if that assignment throws.
        pictureFragment.isCustomMode = true
        try {
            pictureFragment.binding!!.switchInstrumental.isChecked = false
        } finally {
            pictureFragment.isCustomMode = false
        }
        pictureFragment.binding!!.ivSelectedPicture.hide()
        pictureFragment.binding!!.viewPictureGradient.hide()
        pictureFragment.binding!!.ivRefreshPicture.hide()
        pictureFragment.binding!!.ivUploadPictureIcon.show()
    }

    override fun onCancel() {
        AiMusicPictureFragment.trackPictureEvent("取消")
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

        pictureFragment.binding!!.viewKeyboardSpacer.visibility =
            if (isImeVisible) View.VISIBLE else View.GONE
        val spacer = pictureFragment.binding!!.viewKeyboardSpacer
        val params = spacer.layoutParams
        params.height = if (isImeVisible) keyboardHeight else 0
        spacer.layoutParams = params
        // Example: the keyboard opens at 800 px while currentIndex is 0, so the scroll runnable
        // with index 2 is posted; a later inset pass at the same 800 px posts nothing.
        if (isImeVisible && keyboardHeight != pictureFragment.currentIndex) {
            pictureFragment.binding!!.scrollView.post(
                ViewActionRunnable(pictureFragment, 2)
            )
        }
        pictureFragment.currentIndex = if (isImeVisible) keyboardHeight else 0
        return insets
    }
}
