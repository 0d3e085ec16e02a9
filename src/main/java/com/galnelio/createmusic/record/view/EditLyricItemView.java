/*
 * Row used for editing a lyric: inflates layout_edit_lyric_item into itself and exposes its lyric
 * line and enter icon. setLyricSentence and setCurTime forward to the RecordingLyricLineView,
 * whose setCurTime reads the sentence's word times, so a sentence must be set before any time
 * update.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

public class EditLyricItemView extends FrameLayout {
    public final RecordingLyricLineView lyricLineView;

    public final AppCompatImageView imgEnter;

    public EditLyricItemView(@NonNull Context context) {
        this(context, null);
    }

    public EditLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditLyricItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout directly to this view.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_edit_lyric_item, this);
        lyricLineView = view.findViewById(R.id.view_lyric_line);

        imgEnter = view.findViewById(R.id.img_enter);
    }

    /**
     * Exposed so the owner can attach its own click handling.
     */
    public AppCompatImageView getImgEnter() {
        return imgEnter;
    }

    public RecordingLyricLineView getViewLyricLine() {
        return lyricLineView;
    }

    /**
     * Requires a prior setLyricSentence with a non-empty word list.
     */
    public void setCurTime(long curTime) {
        lyricLineView.setCurTime(curTime);
    }

    public void setLyricSentence(WorkLyricSentence workLyricSentence) {
        lyricLineView.setLyricSentence(workLyricSentence);
    }

}
