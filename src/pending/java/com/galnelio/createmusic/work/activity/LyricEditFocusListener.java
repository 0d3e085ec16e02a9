/*
 * Reacts to focus changes on the lyric creation screen's input field by choosing one of two
 * background drawables, fetching the view binding from the owning activity each time focus
 * changes.
 */
package com.galnelio.createmusic.work.activity;

import android.view.View;

import com.galnelio.createmusic.databinding.ActivityLyricAccompanyCreateBinding;

/**
 * Switches the title input's background between its focused and unfocused drawables.
 */
public final class LyricEditFocusListener implements View.OnFocusChangeListener {
    /**
     * Kept so the binding is read from the activity on every callback rather than captured once.
     */
    public final LyricAccompanyCreateActivity activity;
    public LyricEditFocusListener(LyricAccompanyCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onFocusChange(android.view.View view, boolean hasFocus) {
        int defaultValue = LyricAccompanyCreateActivity.Companion.getDEFAULT_VALUE();
        // Gaining focus applies one resource and losing it applies the other.
        if (hasFocus) {
            ((ActivityLyricAccompanyCreateBinding) activity.getBinding()).inputEditText.setBackgroundResource(2131231017);
        } else {
            ((ActivityLyricAccompanyCreateBinding) activity.getBinding()).inputEditText.setBackgroundResource(2131231018);
        }
    }
}
