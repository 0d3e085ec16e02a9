/*
 * Changes input styling and editor focus on the lyric and accompany screens, with the action
 * number choosing the screen. The stored activity is cast to the screen type its action expects,
 * so a caller must pair each action with the matching activity. Actions 0 and 2 swap the input
 * container background on both gaining and losing focus. Action 1 only records that the title
 * field gained focus and asks the full-screen editor to refresh.
 */
package com.galnelio.createmusic.createcenter.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.viewmodel.HotSongRemixLyricEditorViewModel;

public final class LyricEditorFocusListener implements View.OnFocusChangeListener {

    public final int action;
    public final AppCompatActivity activity;

    public LyricEditorFocusListener(AppCompatActivity appCompatActivity, int action) {
        this.action = action;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        AppCompatActivity appCompatActivity = this.activity;
        switch (this.action) {
            case 0:
                // This cast throws ClassCastException if action 0 is paired with any other
                // activity type.
                CreateLyricByAccompanyActivity createLyricByAccompanyActivity = (CreateLyricByAccompanyActivity) appCompatActivity;
                // focused and unfocused input backgrounds
                if (hasFocus) {
                    createLyricByAccompanyActivity.getBinding().inputContainer.setBackgroundResource(
                            R.drawable.bg_lyric_input_focused);
                    return;
                } else {
                    createLyricByAccompanyActivity.getBinding().inputContainer.setBackgroundResource(
                            R.drawable.bg_lyric_input_normal);
                    return;
                }
            case 1:

                // Losing focus is ignored here, so the stored title-focus flag is left as it was.
                if (hasFocus) {
                    HotSongRemixLyricFullScreenActivity fullScreenActivity = (HotSongRemixLyricFullScreenActivity) appCompatActivity;
                    HotSongRemixLyricEditorViewModel editorViewModel = fullScreenActivity.getViewModel();
                    // The flag is written into the view model's state under "editor_focus_title"
                    // before refreshEditorFocus runs, so the refresh reads the new value.
                    editorViewModel.getState().set(
                            "editor_focus_title", Boolean.TRUE);
                    fullScreenActivity.refreshEditorFocus();
                    return;
                }
                return;
            default:
                // Any action other than 0 or 1 lands here, and this branch reuses the login input
                // backgrounds.
                UploadAccompanyActivity uploadAccompanyActivity = (UploadAccompanyActivity) appCompatActivity;
                // focused and unfocused input backgrounds
                if (hasFocus) {
                    uploadAccompanyActivity.getBinding().inputContainer.setBackgroundResource(
                            R.drawable.bg_login_input_focused);
                    return;
                } else {
                    uploadAccompanyActivity.getBinding().inputContainer.setBackgroundResource(
                            R.drawable.bg_login_input_normal);
                    return;
                }
        }
    }
}
