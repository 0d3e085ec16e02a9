/*
 * Deferred UI work for several create center activities, where the branch fixes which activity
 * type the target is cast to. Callers post it to a view, so it runs on the UI thread after layout.
 * By then view heights are measured, but the activity may already be closing. Branch 7 throws
 * IllegalArgumentException when run.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.R
import com.galnelio.createmusic.home.helper.NewUserRewardDialogHelper
import com.galnelio.createmusic.utils.ext.updateHeight
import com.galnelio.createmusic.weight.CTMToast

/** Deferred UI work for several create center pages, dispatched by branch. */
class PostRunnable(
    private val target: AppCompatActivity,
    private val branch: Int,
) : Runnable {
    override fun run() {
        when (branch) {
            0 -> {
                val activity = target as AiMusicSingerCreateToneActivity
                activity.binding.audioView.reset()
                CTMToast.showOtherStyledToast("裁剪失败，请重试")
            }
            1 -> {
                val activity = target as CreateAiMusicActivity
                // The runnable may run after the activity starts finishing, so the dialog is
                // skipped then. A missing extra counts as true.
                if (!activity.isFinishing && !activity.isDestroyed &&
                    activity.intent.getBooleanExtra("key_show_new_user_reward", true)
                ) {
                    NewUserRewardDialogHelper.showIfNeeded(activity, 2) {}
                }
            }
            2 -> {
                val activity = target as CreateLyricByAccompanyActivity
                // The background is changed before the field takes focus.
                activity.binding.inputEditText.setBackgroundResource(R.drawable.bg_corner8_solid323332_stroke141414)
                activity.binding.inputEditText.requestFocus()
            }
            3 -> {
                val activity = target as HotJokeDetailActivity
                // Heights are read after layout, when they are no longer zero; for example, a 24px
                // status bar plus a 56px title bar sizes the toolbar to 80px.
                updateHeight(activity.binding.statusBarView.height + activity.binding.titleBarLayout.height, activity.binding.toolbar)
            }
            4 -> {
                val activity = target as HotNewsDetailActivity
                updateHeight(activity.binding.statusBarView.height + activity.binding.titleBarLayout.height, activity.binding.toolbar)
            }
            5 -> {
                val activity = target as HotSongRemixLyricFullScreenActivity
                // Nothing happens unless the view model still treats the title as focused when the
                // post runs.
                if (activity.viewModel.isTitleFocused() && !activity.isFinishing && !activity.isDestroyed) {
                    // Placing the cursor at the end of the text keeps the caret after the existing
                    // title.
                    activity.binding.editTitle.setSelection(activity.binding.editTitle.length())
                    activity.isTitleFocusRequested = true
                    // Focus is requested only on an attached, visible field, but the flag is set
                    // and the keyboard is shown in either case.
                    if (activity.binding.editTitle.isAttachedToWindow && activity.binding.editTitle.isShown) {
                        activity.binding.editTitle.requestFocus()
                    }
                    activity.showSoftInput()
                }
            }
            6 -> {
                val activity = target as NfcAddressActivity
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // SHOW_IMPLICIT asks for the keyboard as an implicit request, not a forced one.
                inputMethodManager.showSoftInput(activity.binding.editAddress, InputMethodManager.SHOW_IMPLICIT)
            }
            // 7 hid the NFC product screen's play controls; that screen is in src/pending.
            7 -> throw IllegalArgumentException("NFC product screen is not built")
            else -> {
                // Presents detail: the top bar (titleBarLayout) is sized to the status bar view plus
                // the title bar once both are laid out.
                val activity = target as PresentsDetailActivity
                updateHeight(activity.binding.statusBarView.height + activity.binding.titleBar.height, activity.binding.titleBarLayout)
            }
        }
    }
}
