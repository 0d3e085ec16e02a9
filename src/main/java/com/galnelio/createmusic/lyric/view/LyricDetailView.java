/*
 * A vertical LinearLayout that only fixes its orientation, so its children stack top to bottom.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * //==========================================
 * //  类 名 称: 歌词 详情 主View
 * //==========================================
 */
public class LyricDetailView extends LinearLayout {

    public LyricDetailView(Context context) {
        this(context, null);
    }

    public LyricDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor chains here, so an orientation attribute given in XML is always
        // overridden to vertical.
        setOrientation(VERTICAL);
    }

}
