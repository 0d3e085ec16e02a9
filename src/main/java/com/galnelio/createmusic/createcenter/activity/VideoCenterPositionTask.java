/*
 * Passes the vertical center of the video container in window coordinates to
 * AiMusicDetailPlayerView.
 */
package com.galnelio.createmusic.createcenter.activity;

import com.galnelio.createmusic.createcenter.view.AiMusicDetailPlayerView;

// Tells the player view where the vertical center of the video content is on screen.
// Type 0 only posts a type 1 task to the player view, which then does the measuring.
public final class VideoCenterPositionTask implements Runnable {
    public final int type;
    public final AiMusicDetailV2Activity activity;
    public final AiMusicDetailPlayerView playerView;

    /**
     * Argument order selects the type: activity first makes the measuring task (1).
     */
    public VideoCenterPositionTask(AiMusicDetailV2Activity aiMusicDetailV2Activity, AiMusicDetailPlayerView aiMusicDetailPlayerView) {
        this.type = 1;
        this.activity = aiMusicDetailV2Activity;
        this.playerView = aiMusicDetailPlayerView;
    }

    /**
     * Player view first makes the task that only schedules the measuring one (0).
     */
    public VideoCenterPositionTask(AiMusicDetailPlayerView aiMusicDetailPlayerView, AiMusicDetailV2Activity aiMusicDetailV2Activity) {
        this.type = 0;
        this.playerView = aiMusicDetailPlayerView;
        this.activity = aiMusicDetailV2Activity;
    }

    @Override
    public final void run() {
        int type = this.type;
        AiMusicDetailPlayerView aiMusicDetailPlayerView = this.playerView;
        AiMusicDetailV2Activity aiMusicDetailV2Activity = this.activity;
        switch (type) {
            case 0: {
                // Posting runs the measurement in a later message on the view's queue instead of
                // now.
                aiMusicDetailPlayerView.post(new VideoCenterPositionTask(aiMusicDetailV2Activity, aiMusicDetailPlayerView));
                return;
            }
            default: {
                // getLocationInWindow writes x into index 0 and y into index 1.
                int[] location = new int[2];
                aiMusicDetailV2Activity.getBinding().videoContainer.getLocationInWindow(location);
                // Top edge plus half the height: a top of 300 and a height of 600 give a center of
                // 600.
                aiMusicDetailPlayerView.setVideoContentScreenCenter(location[1] + (aiMusicDetailV2Activity.getBinding().videoContainer.getHeight() / 2));
                return;
            }
        }
    }
}
