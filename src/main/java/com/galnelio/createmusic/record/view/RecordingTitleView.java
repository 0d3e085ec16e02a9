/*
 * Header for the recording screen showing title, lyricist, composer and a back icon.
 * setWorkProject fills the texts from a WorkProject's lyric and song. The title falls back to "无题"
 * when empty, and the composer to "曲:未知" when the song has no user or the nickname is empty; the
 * lyricist line has no fallback.
 */
package com.galnelio.createmusic.record.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.work.model.WorkProject;

/**
 * 录制界面标题view
 */
public class RecordingTitleView extends FrameLayout {

    public final AppCompatTextView titleText;
    public final AppCompatTextView composerText;
    public final AppCompatTextView lyricistText;

    public final AppCompatImageView imgBack;

    public RecordingTitleView(@NonNull Context context) {
        this(context, null);
    }

    public RecordingTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordingTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_recording_title, this);
        titleText = view.findViewById(R.id.text_title);
        composerText = view.findViewById(R.id.text_composer);
        lyricistText = view.findViewById(R.id.text_lyricist);

        imgBack = view.findViewById(R.id.img_back);
    }

    /**
     * Exposed so the owner can attach the back action.
     */
    public AppCompatImageView getImgBack() {
        return imgBack;
    }

    public void setWorkProject(WorkProject workProject) {
        // Requires a non-null lyric; ObjectUtils.isEmpty decides whether the fallback title is
        // used.
        if (ObjectUtils.isEmpty(workProject.getLyric().getTitle()))
            titleText.setText("无题");
        else
            titleText.setText(workProject.getLyric().getTitle());
        // No guard here: the lyric's user must be non-null, and a null nickname would show as the
        // text "null".
        String lyricistName = "词:" + workProject.getLyric().getUser().getNickName();
        lyricistText.setText(lyricistName);
        String composerName;
        if (workProject.getSong().getUser() != null
                && !TextUtils.isEmpty(workProject.getSong().getUser().getNickName())) {
            // Only this branch starts with a space, so the fallback text starts directly with "曲".
            composerName = " 曲:" + workProject.getSong().getUser().getNickName();
        } else {
            composerName = "曲:未知";
        }
        composerText.setText(composerName);
    }
}
