/*
 * A Runnable shared by two screens, with the type choosing which activity the stored reference is
 * cast to. Type 0 smoothly scrolls AiMusicPublishActivity's scroll view so the topic view's top
 * edge reaches the top of the visible area. Any other type gives LyricAccompanyCreateActivity's
 * lyric editor a highlighted input background and then focus. An activity that does not match the
 * type throws ClassCastException when run.
 */
package com.galnelio.createmusic.work.activity;

import android.graphics.Rect;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.databinding.ActivityAiMusicPublishBinding;
import com.galnelio.createmusic.databinding.ActivityLyricAccompanyCreateBinding;

public final class ScrollAndFocusRunnable implements Runnable {
    public final int type;
    public final AppCompatActivity activity;

    public ScrollAndFocusRunnable(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.activity = appCompatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                AiMusicPublishActivity aiMusicPublishActivity = (AiMusicPublishActivity) this.activity;
                int i = AiMusicPublishActivity.REQUEST_CODE;
                // 滚动到话题视图所在的位置
                Rect rect = new Rect();
                ((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).topicView.getDrawingRect(rect);
                ((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).scrollView
                        .offsetDescendantRectToMyCoords(((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).topicView, rect);
                ((ActivityAiMusicPublishBinding) aiMusicPublishActivity.getBinding()).scrollView.smoothScrollTo(0, rect.top);
                return;
            default:
                LyricAccompanyCreateActivity lyricAccompanyCreateActivity = (LyricAccompanyCreateActivity) this.activity;
                int i2 = LyricAccompanyCreateActivity.DEFAULT_VALUE;
                ((ActivityLyricAccompanyCreateBinding) lyricAccompanyCreateActivity.getBinding()).editLyric.setBackgroundResource(R.drawable.shaper_record_lyric_click_input_bg);
                ((ActivityLyricAccompanyCreateBinding) lyricAccompanyCreateActivity.getBinding()).editLyric.requestFocus();
                return;
        }
    }
}
