/*
 * Applies an integer scroll state, received as a LiveData value, to one of two lyric views chosen
 * by mode. Mode 0 treats the target as a RecordingLyricScrollContentView and sets its scroll lock,
 * scroll hint and hint animation together. Any other mode treats it as a RecordingLyricScrollView
 * and refreshes its enter icons. The view passed in must be the class its mode casts to.
 */
package com.galnelio.createmusic.work.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

public final class RecordingLyricScrollObserver implements Observer {

    public final int mode;

    public final ViewGroup view;

    public RecordingLyricScrollObserver(ViewGroup view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        Object target = this.view;
        int i = this.mode;
        // The value must be a non-null Integer, because unboxing null throws.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                RecordingLyricScrollContentView contentView = (RecordingLyricScrollContentView) target;
                // State 0 locks scrolling and hides the hint, 1 locks scrolling and shows the
                // animated hint, and 2 unlocks scrolling and hides the hint. Any other value
                // changes nothing.
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue == 2) {
                            contentView.binding.lyricScrollView.setIsScroll(true);
                            contentView.binding.scrollHintView.setVisibility(View.GONE);
                            contentView.alphaAnimator.pause();
                            return;
                        }
                        return;
                    }
                    contentView.binding.lyricScrollView.setIsScroll(false);
                    contentView.binding.scrollHintView.setVisibility(View.VISIBLE);
                    contentView.alphaAnimator.start();
                    return;
                }
                contentView.binding.lyricScrollView.setIsScroll(false);
                contentView.binding.scrollHintView.setVisibility(View.GONE);
                contentView.alphaAnimator.pause();
                return;
            default:
                RecordingLyricScrollView scrollView = (RecordingLyricScrollView) target;
                if (intValue == 1) {
                    // State 1 stores the current index as scrollStartIndex before redrawing the
                    // icons. State 2 only redraws them and leaves the stored start as it was.
                    scrollView.viewModel.scrollStartIndex = scrollView.currentIndex;
                    scrollView.updateEnterIcons();
                    return;
                }
                if (intValue == 2) {
                    scrollView.updateEnterIcons();
                    return;
                } else {
                    return;
                }
        }
    }
}
