package com.galnelio.createmusic.work.view;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

public final class RecordingLyricScrollObserver implements Observer {

    public final int mode;

    public final ViewGroup view;

    public RecordingLyricScrollObserver(ViewGroup viewGroup, int i) {
        this.mode = i;
        this.view = viewGroup;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj2 = this.view;
        int i = this.mode;
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                RecordingLyricScrollContentView this$0 = (RecordingLyricScrollContentView) obj2;
                if (intValue != 0) {
                    if (intValue != 1) {
                        if (intValue == 2) {
                            this$0.binding.lyricScrollView.setIsScroll(true);
                            this$0.binding.scrollHintView.setVisibility(8);
                            this$0.alphaAnimator.pause();
                            return;
                        }
                        return;
                    }
                    this$0.binding.lyricScrollView.setIsScroll(false);
                    this$0.binding.scrollHintView.setVisibility(0);
                    this$0.alphaAnimator.start();
                    return;
                }
                this$0.binding.lyricScrollView.setIsScroll(false);
                this$0.binding.scrollHintView.setVisibility(8);
                this$0.alphaAnimator.pause();
                return;
            default:
                RecordingLyricScrollView this$02 = (RecordingLyricScrollView) obj2;
                if (intValue == 1) {
                    this$02.viewModel.scrollStartIndex = this$02.currentIndex;
                    this$02.updateEnterIcons();
                    return;
                }
                if (intValue == 2) {
                    this$02.updateEnterIcons();
                    return;
                } else {
                    return;
                }
        }
    }
}
