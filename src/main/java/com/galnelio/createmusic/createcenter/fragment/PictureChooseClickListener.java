/*
 * Handles the picture screen's clicks. Actions 0 and 1 both open the image picker, and any other
 * action only logs. Every branch records an analytics event first.
 */
package com.galnelio.createmusic.createcenter.fragment;

import android.view.View;

import com.galnelio.createmusic.utils.mediapicker.MediaPicker;

public final class PictureChooseClickListener implements View.OnClickListener {
    public final int action;
    public final AiMusicPictureFragment fragment;

    public PictureChooseClickListener(AiMusicPictureFragment aiMusicPictureFragment, int action) {
        this.action = action;
        this.fragment = aiMusicPictureFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                AiMusicPictureFragment fragment = this.fragment;
                // Action 0 picks the event name from the current state: a null or empty picture
                // path logs the upload event, otherwise the change event is logged. Action 1
                // always logs the change event.
                AiMusicPictureFragment.trackPictureEvent((fragment.picturePath == null || fragment.picturePath.length() == 0) ? "上传照片" : "更换照片");
                MediaPicker mediaPicker = fragment.mediaPicker;
                mediaPicker.getClass();
                mediaPicker.pickImage();
                return;
            case 1:
                AiMusicPictureFragment fragment2 = this.fragment;
                fragment2.getClass();
                AiMusicPictureFragment.trackPictureEvent("更换照片");
                MediaPicker mediaPicker2 = fragment2.mediaPicker;
                mediaPicker2.getClass();
                mediaPicker2.pickImage();
                return;
            default:
                AiMusicPictureFragment fragment3 = this.fragment;
                fragment3.getClass();
                AiMusicPictureFragment.trackPictureEvent("歌曲描述");
                return;
        }
    }
}
