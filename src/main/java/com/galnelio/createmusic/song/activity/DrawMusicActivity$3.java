package com.galnelio.createmusic.song.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.basemodel.song.RhythmModel;
import com.galnelio.createmusic.song.view.LyricBlowUpView;
import com.galnelio.createmusic.utils.ObjectUtils;
import com.galnelio.createmusic.utils.UiUtil;

import java.util.List;

/**
 * Opens the enlarged lyric view, tinting the root background to match. It does nothing until
 * content data exists.
 */
class DrawMusicActivity$3 implements View.OnClickListener {
    public final DrawMusicActivity activity;

    public DrawMusicActivity$3(DrawMusicActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (ObjectUtils.isEmpty(this.activity.viewModel.contentData.getValue())) {
            return;
        } else {
            this.activity.rootLayout.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.lyric_blow_up_background));
            this.activity.lyricBlowUpView.setVisibility(0);
            if (!ObjectUtils.isEmpty(this.activity.lyric)) {
                // The selected note count tells the lyric view how far the drawing has progressed.
                this.activity.lyricBlowUpView.showLyric(this.activity.lyric, this.activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size());
            } else {
                // without lyrics: one row of "X" per bar, beats already drawn get the highlight color
                LyricBlowUpView lyricBlowUpView = this.activity.lyricBlowUpView;
                // Rows follow the current rhythm's bar list. beatIndex runs across all rows, so
                // with bars of 4 and 3 beats and 5 selected notes, the first row is fully
                // highlighted plus the first beat of row two.
                List<List<RhythmModel.CTMRhythmBeat>> beats = this.activity.viewModel.contentData.getValue().getSwitchRhythmData().getCurRhythm().getBeats();
                int selectedCount = this.activity.viewModel.contentData.getValue().getSelectMelodyNoteList().size();
                lyricBlowUpView.contentLayout.removeAllViews();
                int beatIndex = 0;
                for (int row = 0; row < beats.size(); row++) {
                    LinearLayout rowLayout = new LinearLayout(lyricBlowUpView.getContext());
                    rowLayout.setOrientation(0);
                    // -2 is WRAP_CONTENT for both dimensions.
                    rowLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                    for (int column = 0; column < beats.get(row).size(); column++) {
                        AppCompatTextView beatView = new AppCompatTextView(lyricBlowUpView.getContext());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        beatView.setLayoutParams(params);
                        // The margin is set after setLayoutParams but on the same params object,
                        // so it still applies.
                        params.topMargin = (int) UiUtil.dp2px(12);
                        if (beatIndex < selectedCount) {
                            beatView.setTextColor(ContextCompat.getColor(lyricBlowUpView.getContext(), R.color.text_primary));
                        } else {
                            beatView.setTextColor(ContextCompat.getColor(lyricBlowUpView.getContext(), R.color.text_secondary));
                        }
                        beatIndex++;
                        // Unit 2 is scaled pixels (sp), so the text follows the user's font size
                        // setting.
                        beatView.setTextSize(2, 18.0F);
                        beatView.setText("X");
                        rowLayout.addView(beatView);
                    }
                    lyricBlowUpView.contentLayout.addView(rowLayout);
                }
            }
            return;
        }
    }
}
