/*
 * Draws an x marker at every single beat of the rhythm in place of lyric text, using the paints,
 * content data and scrolling of DrawMusicTopView. The markers follow the lyric strip's colours:
 * the sentence's parity picks blue or pink, and beats past the selected melody note count are
 * translucent. During playback the marker at the current play index is redrawn in selectPaint at
 * the larger select size.
 */
package com.galnelio.createmusic.song.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.helper.DrawMusicUtil;
import com.galnelio.createmusic.utils.ObjectUtils;

public class DrawMusicTopXView extends DrawMusicTopView {
    public DrawMusicTopXView(Context context) {
        super(context);
    }

    public DrawMusicTopXView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawMusicTopXView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until content data has arrived from the view model.
        if (!ObjectUtils.isEmpty(contentData)) {
            for (int i = 0; i < contentData.getRhythm().getSingleBeats().size(); i++) {
                if (DrawMusicUtil.findSentenceIndex(contentData.getRhythm().getBeats(), contentData.getRhythm().getSingleBeats().get(i)) % 2 == 0) {
                    if (i < contentData.getSelectMelodyNoteList().size()) {
                        textPaint.setColor(Color.parseColor("#3F72F3"));//选中填词的单位颜色
                    } else {
                        textPaint.setColor(Color.parseColor("#4C3F72F3"));//未选中填词的单位颜色
                    }
                } else {
                    if (i < contentData.getSelectMelodyNoteList().size()) {
                        textPaint.setColor(Color.parseColor("#B52974"));//选中填词的单位颜色
                    } else {
                        textPaint.setColor(Color.parseColor("#33FF258E"));//未选中填词的单位颜色
                    }
                }
                // The beat start in grid units times the grid width, shifted to where beats begin;
                // CENTER alignment centres the x on that point.
                float startX = contentData.getRhythm().getSingleBeats().get(i).getStart() * contentData.getGridWidth() + contentData.getBeatsStartPointWidth();
                canvas.drawText("x", startX, getHeight() / 2f + textBaseline, textPaint);
            }

            if (viewModel.playerHelper.audioPlayer.isRunning()) {
                // Highlights only a play index between 0 and the last selected melody note.
                if (contentData.getCurPlayIndex() <= contentData.getSelectMelodyNoteList().size() - 1 && contentData.getCurPlayIndex() >= 0) {
                    RhythmModel.CTMRhythmBeat curPlayIndex = contentData.getRhythm().getSingleBeats().get(contentData.getCurPlayIndex());

                    if (DrawMusicUtil.findSentenceIndex(contentData.getRhythm().getBeats(), curPlayIndex) % 2 == 0) {
                        selectPaint.setColor(Color.parseColor("#3F72F3"));//选中填词的单位颜色
                    } else {
                        selectPaint.setColor(Color.parseColor("#B52974"));//选中填词的单位颜色
                    }

                    float startX = curPlayIndex.getStart() * contentData.getGridWidth() + contentData.getBeatsStartPointWidth();
                    selectPaint.setTextSize(contentData.getTextSelectSize());
                    canvas.drawText("x", startX, getHeight() / 2f + textBaseline, selectPaint);
                }
            }
        }
    }
}
