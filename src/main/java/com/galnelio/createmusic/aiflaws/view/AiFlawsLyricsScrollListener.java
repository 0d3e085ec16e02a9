/*
 * Debounces the lyrics snap. Every scroll change first reports the new vertical offset to the
 * lyrics view. Then, while a snap is pending after a drag and the scroll isn't programmatic, it
 * reschedules the snap runnable.
 */
package com.galnelio.createmusic.aiflaws.view;

import android.view.View;

import com.galnelio.createmusic.databinding.ViewAiFlawsLyricsBinding;

public final class AiFlawsLyricsScrollListener implements View.OnScrollChangeListener {
    public final AiFlawsLyricsView view;

    public AiFlawsLyricsScrollListener(AiFlawsLyricsView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        AiFlawsLyricsView lyricsView = this.view;
        lyricsView.onScrollYChanged(scrollY);
        if (lyricsView.snapPending && !lyricsView.isAutoScrolling) {
            ViewAiFlawsLyricsBinding binding = lyricsView.binding;
            View scrollView = binding.scrollView;
            AiFlawsLyricsSnapRunnable snapRunnable = lyricsView.snapRunnable;
            // Removing before reposting means only the last change counts: if changes arrive at 0,
            // 50 and 100 ms, the snap runs at 220 ms.
            scrollView.removeCallbacks(snapRunnable);
            binding.scrollView.postDelayed(snapRunnable, 120L);
        }
    }
}
