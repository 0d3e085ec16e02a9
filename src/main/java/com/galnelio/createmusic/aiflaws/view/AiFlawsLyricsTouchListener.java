/*
 * Tracks finger state on the lyrics scroll view so that a drag ends in a snap to the nearest row.
 * Down cancels any queued snap, resets the flags and records the start height. A move past the
 * touch slop marks a drag. Up or cancel releases the finger and, after a drag, queues the snap
 * runnable 120 ms later. It always returns false, so the scroll view still receives and handles
 * every event.
 */
package com.galnelio.createmusic.aiflaws.view;

import android.view.MotionEvent;
import android.view.View;

import com.galnelio.createmusic.databinding.ViewAiFlawsLyricsBinding;

public final class AiFlawsLyricsTouchListener implements View.OnTouchListener {
    public final AiFlawsLyricsView view;

    public AiFlawsLyricsTouchListener(AiFlawsLyricsView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        AiFlawsLyricsView lyricsView = this.view;
        AiFlawsLyricsSnapRunnable snapRunnable = lyricsView.snapRunnable;
        ViewAiFlawsLyricsBinding binding = lyricsView.binding;
        // Up and cancel share the release path below.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked == MotionEvent.ACTION_MOVE) {
                    // Movement beyond the touch slop counts as a drag
                    if (Math.abs(motionEvent.getY() - lyricsView.downY) > lyricsView.touchSlop) {
                        lyricsView.isDragged = true;
                        return false;
                    }
                    return false;
                }
                if (actionMasked != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
            }
            lyricsView.isTouching = false;
            view.getParent().requestDisallowInterceptTouchEvent(false);
            if (lyricsView.isDragged) {
                lyricsView.snapPending = true;
                binding.scrollView.removeCallbacks(snapRunnable);
                binding.scrollView.postDelayed(snapRunnable, 120L);
            }
            return false;
        }
        binding.scrollView.removeCallbacks(snapRunnable);
        lyricsView.isTouching = true;
        lyricsView.snapPending = false;
        // Clearing isAutoScrolling hands control to the user, so scroll changes after this gesture
        // can reschedule the snap.
        lyricsView.isAutoScrolling = false;
        lyricsView.isDragged = false;
        lyricsView.downY = motionEvent.getY();
        // Asks ancestors not to steal the gesture until the release path resets this.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
