/*
 * Serves the full-screen remix lyric editor in two roles. As a result callback, it copies the
 * returned pinyins and selected source indexes into the editor view model's state, but only if the
 * lyric they were made for still matches the current text. As an insets listener, it sizes the
 * status bar spacer and pads the view's bottom for the keyboard or navigation bar. It also records
 * whether the keyboard is visible and reapplies layout when the keyboard height changes.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/** HotSongRemixLyricFullScreenActivity 内的 lambda / 回调 */
class HotSongRemixLyricResultCallback(private val activity: HotSongRemixLyricFullScreenActivity) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val result = result as ActivityResult
        // Any result code other than RESULT_OK is ignored.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val model = activity.getEditorViewModel()
        val currentLyric = data.getStringExtra("key_result_lyric").orEmpty()
        val pinyins = data.getStringArrayListExtra("key_result_pinyins")
            ?: arrayListOf()
        val selectedIndexes = data.getIntegerArrayListExtra("key_result_selected_source_indexes")
            ?: arrayListOf()
        // A stale result, where the lyric was edited after the request, is dropped so that pinyins
        // never attach to a different lyric.
        if (currentLyric != model.getLyricText()) return
        model.state["editor_pinyins"] = ArrayList(pinyins)
        model.state["editor_indexes"] = ArrayList(selectedIndexes)
    }
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = activity.binding
        binding.statusBarView.updateLayoutParams<ViewGroup.LayoutParams> {
            height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        activity.keyboardShown = insets.isVisible(WindowInsetsCompat.Type.ime())
        val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The larger inset wins: a keyboard inset of 800 and a nav bar inset of 48 give 800, and a
        // hidden keyboard gives 48.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, maxOf(imeBottom, navBottom))
        // 仅在 IME 高度变化且键盘显示时刷新布局
        if (imeBottom != activity.lastBottomInset) {
            // The stored value also becomes 0 when the keyboard closes, so reopening the keyboard
            // counts as a change again.
            activity.lastBottomInset = imeBottom
            if (imeBottom > 0 && !activity.getEditorViewModel().isTitleFocused()) {
                val root = binding.root
                if (root.isLaidOut && !root.isLayoutRequested) {
                    activity.applyLayout()
                } else {
                    // 布局未完成时延迟到下一次布局
                    root.addOnLayoutChangeListener(
                        HotSongRemixDoOnLayoutListener(activity)
                    )
                }
            }
        }
        return insets
    }
}
