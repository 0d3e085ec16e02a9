/*
 * An androidx Observer that the AI lyric screen's activity uses for two different event streams,
 * chosen by the mode fixed at construction. onChanged casts its argument to the event type that
 * belongs to its mode. So the caller must pair mode 0 with SelectLyricHintEvent and any other mode
 * with SelectAccompanyEvent. Every change it makes goes through the activity's binding.
 */
package com.galnelio.createmusic.lyric.activity;

import android.graphics.PorterDuff;
import android.text.Editable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.activity.BaseActivity;
import com.galnelio.createmusic.createcenter.event.SelectAccompanyEvent;
import com.galnelio.createmusic.databinding.ActivityLyricAiCreateBinding;
import com.galnelio.createmusic.lyric.event.SelectLyricHintEvent;

public final class LyricAiCreateObserver implements Observer {
    public final int mode;
    public final LyricAiCreateActivity activity;

    public LyricAiCreateObserver(LyricAiCreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BaseActivity lyricAiCreateActivity = this.activity;
        // mode 0 inserts a selected lyric hint, any other mode applies a selected accompaniment
        switch (this.mode) {
            case 0:
                SelectLyricHintEvent selectLyricHintEvent = (SelectLyricHintEvent) obj;
                // The hint text is inserted at the cursor start and does not replace a selected
                // range.
                int selectionStart = ((ActivityLyricAiCreateBinding) lyricAiCreateActivity.getBinding()).lyricEditText.getSelectionStart();
                Editable text = ((ActivityLyricAiCreateBinding) lyricAiCreateActivity.getBinding()).lyricEditText.getText();
                // If the editor has no Editable, the hint is dropped without error.
                if (text != null) {
                    text.insert(selectionStart, selectLyricHintEvent.getText());
                    return;
                }
                return;
            default:
                // The chosen accompaniment is shown in the top view, and the title bar's
                // accompaniment icon is tinted with SRC_IN so it reads as selected.
                SelectAccompanyEvent selectAccompanyEvent = (SelectAccompanyEvent) obj;
                ((ActivityLyricAiCreateBinding) lyricAiCreateActivity.getBinding()).topAccompanyView.setAccompany(selectAccompanyEvent.getAccompany());
                ((ActivityLyricAiCreateBinding) lyricAiCreateActivity.getBinding()).titleView.getImgSelectAccompany().setColorFilter(ContextCompat.getColor(lyricAiCreateActivity, R.color.colorFFB91E), PorterDuff.Mode.SRC_IN);
                return;
        }
    }
}
