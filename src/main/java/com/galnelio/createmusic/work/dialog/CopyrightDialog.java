package com.galnelio.createmusic.work.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.SongInfoModel;

import app.click.ActionClickListener;

/**
 * Copyright entry dialog of a song or lyric detail: a click on its content opens the copyright
 * certificate screen for the song (setSongInfo) or, set by the caller, for the lyric.
 */
public class CopyrightDialog extends AppCompatDialog {

    public View contentView;

    public CopyrightDialog(@NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_copyright);
        contentView = findViewById(R.id.content_view);
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    public void setSongInfo(SongInfoModel songInfo) {
        contentView.setOnClickListener(new ActionClickListener(this, songInfo, 0));
    }
}
