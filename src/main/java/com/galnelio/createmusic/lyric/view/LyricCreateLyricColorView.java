/*
 * Vertical LinearLayout that passes a playback time to every CommonLyricLineView child. While
 * scanning, it reads renderHelper's sentence at half the child index, so renderHelper must be
 * assigned before the first setCurTime call on a layout that holds such children.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.common.view.CommonLyricLineView;
import com.galnelio.createmusic.record.model.LyricRenderHelper;
import com.galnelio.createmusic.weight.lyric.WorkLyricSentence;

public class LyricCreateLyricColorView extends LinearLayout {
    public LyricRenderHelper renderHelper;

    public LyricCreateLyricColorView(Context context) {
        this(context, null);
    }

    public LyricCreateLyricColorView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LyricCreateLyricColorView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOrientation(VERTICAL);
    }

    public void setCurTime(long j) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CommonLyricLineView) {
                // The sentence index is the child index divided by two, rounded down, so children
                // 4 and 5 both map to sentence 2.
                WorkLyricSentence workLyricSentence = this.renderHelper.getLyricSentenceList().get(i / 2);
                ((CommonLyricLineView) getChildAt(i)).setCurTime(j);
            }
        }
    }
}
