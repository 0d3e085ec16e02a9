/*
 * Handles two buttons of the lyric scroll bottom bar by writing to the shared view model's
 * LiveData. A null progress or isUserScrolling value makes the tap do nothing.
 */
package com.galnelio.createmusic.work.view

import android.view.View

class ButtonClickHandler(
    private val view: RecordingLyricScrollBottomView, private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (view.viewModel.progress.value != null) {
                    // A progress of 0 or 2 becomes 1, and any other value becomes 2.
                    // isUserScrolling is cleared only while currentIndex is before the last
                    // sentence, for example at index 3 of 5 sentences.
                    if (view.viewModel.progress.value == 0 || view.viewModel.progress.value == 2) {
                        view.viewModel.progress.value = 1
                        view.viewModel.workProject?.let {
                            if (view.viewModel.currentIndex < it.lyric.sentences.size - 1) {
                                view.viewModel.isUserScrolling.value = false
                            }
                        }
                    } else {
                        view.viewModel.progress.value = 2
                    }
                }
            }
            else -> {
                if (view.viewModel.isUserScrolling.value != null) {
                    if (view.viewModel.isUserScrolling.value == true) {
                        view.viewModel.isPaused.value = true
                    } else {
                        view.viewModel.isAutoScrolling.value = true
                    }
                }
            }
        }
    }
}
