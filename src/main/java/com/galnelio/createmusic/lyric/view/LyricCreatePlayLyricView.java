/*
 * Copies the lines typed into an editor layout into a LyricColorDetailView, which colours them
 * along with playback. The owner assigns lyricLayout and songModel, calls setLyricIsShow(true) to
 * take a snapshot of the rows and show the view, and then forwards playback positions through
 * setCurTime. The view starts hidden, and setLyricIsShow(false) hides it again.
 */
package com.galnelio.createmusic.lyric.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.galnelio.createmusic.basemodel.LyricModel;
import com.galnelio.createmusic.basemodel.SongModel;

import java.util.ArrayList;
import java.util.List;

/**
 * While the attached song plays, shows the lyric being written (the rows of the editor's
 * lyricLayout) coloured along with the playback.
 */
public class LyricCreatePlayLyricView extends FrameLayout {
    /**
     * Only setLyricIsShow reads this; while it is null, the view stays hidden.
     */
    public LinearLayout lyricLayout;
    public SongModel songModel;
    public final LyricColorDetailView colorView;

    public LyricCreatePlayLyricView(Context context) {
        this(context, null);
    }

    public LyricCreatePlayLyricView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LyricCreatePlayLyricView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colour view is the only child, and the whole view starts GONE, so nothing is drawn
        // until setLyricIsShow(true).
        colorView = new LyricColorDetailView(context);
        addView(colorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /** Shown while playing: the lines are rebuilt from the editor each time. */
    public void setLyricIsShow(boolean show) {
        if (!show || lyricLayout == null) {
            setVisibility(GONE);
            return;
        }
        List<String> sentences = new ArrayList<>();
        // Starts at index 1, so the first child is never read as a lyric row, and children that
        // are not CreateLyricItemView are skipped.
        for (int i = 1; i < lyricLayout.getChildCount(); i++) {
            if (lyricLayout.getChildAt(i) instanceof CreateLyricItemView) {
                String text = ((CreateLyricItemView) lyricLayout.getChildAt(i)).getEditTextLyric().getEditableText().toString();
                // An empty row becomes a single space so that it still gives a line and the line
                // count matches the rows; for example, rows "a", "", "b" give three lines.
                sentences.add(TextUtils.isEmpty(text) ? " " : text);
            }
        }
        LyricModel lyric = new LyricModel();
        // A fresh id each time makes LyricColorDetailView rebuild its lines.
        lyric.setId(String.valueOf(System.currentTimeMillis()));
        lyric.setSentences(sentences);
        colorView.setLyric(lyric);
        // The song is attached only when there is at least one line; with no rows, only the empty
        // lyric is set.
        if (songModel != null && !sentences.isEmpty()) {
            colorView.setSong(songModel);
        }
        setVisibility(VISIBLE);
    }

    public void setCurTime(long time) {
        // Positions are dropped while the view is hidden or before the colour view has a
        // renderHelper.
        if (getVisibility() == VISIBLE && colorView.renderHelper != null) {
            colorView.setCurTime(time);
        }
    }
}
