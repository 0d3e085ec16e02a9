/*
 * View binding for the lyric accompany create layout. Its ConstraintLayout root has five required
 * children: a lyric editor, a name field, a music player view, a rhyme view and a title bar. It
 * has one inflate method that inflates without a parent and resolves all five children inline,
 * with no separate bind step. It throws NullPointerException naming the first child that cannot be
 * found.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonPlayMusicView;
import com.galnelio.createmusic.lyric.view.FreedomLyricEditText;
import com.galnelio.createmusic.lyric.view.LyricFreedomRhymeView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityLyricAccompanyCreateBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final FreedomLyricEditText lyricEditText;

    public final AppCompatEditText nameView;

    public final CommonPlayMusicView playMusicView;

    public final LyricFreedomRhymeView rhymeView;

    public final TitleBarView titleBar;

    public ActivityLyricAccompanyCreateBinding(ConstraintLayout constraintLayout, FreedomLyricEditText freedomLyricEditText, AppCompatEditText appCompatEditText, CommonPlayMusicView commonPlayMusicView, LyricFreedomRhymeView lyricFreedomRhymeView, TitleBarView titleBarView) {
        this.rootView = constraintLayout;
        this.lyricEditText = freedomLyricEditText;
        this.nameView = appCompatEditText;
        this.playMusicView = commonPlayMusicView;
        this.rhymeView = lyricFreedomRhymeView;
        this.titleBar = titleBarView;
    }

    public static ActivityLyricAccompanyCreateBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent gives the root no container layout params, and the root is
        // not attached by this method.
        View inflate = layoutInflater.inflate(R.layout.activity_lyric_accompany_create, null, false);
        // i tracks the id of the view being looked up, for the error message
        int i = R.id.lyric_edit_text;
        // Lookups run in a fixed order and stop at the first null, so only the earliest missing id
        // is reported even if later ones are absent too. Example: if name_view is missing, i holds
        // R.id.name_view when control reaches the throw.
        FreedomLyricEditText freedomLyricEditText = (FreedomLyricEditText) ViewBindings.findChildViewById(inflate, i);
        if (freedomLyricEditText != null) {
            i = R.id.name_view;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, i);
            if (appCompatEditText != null) {
                i = R.id.play_music_view;
                CommonPlayMusicView commonPlayMusicView = (CommonPlayMusicView) ViewBindings.findChildViewById(inflate, i);
                if (commonPlayMusicView != null) {
                    i = R.id.rhyme_view;
                    LyricFreedomRhymeView lyricFreedomRhymeView = (LyricFreedomRhymeView) ViewBindings.findChildViewById(inflate, i);
                    if (lyricFreedomRhymeView != null) {
                        i = R.id.title_bar;
                        TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(inflate, i);
                        if (titleBarView != null) {
                            // Reached only when all five lookups succeed; the cast then requires a
                            // ConstraintLayout root.
                            return new ActivityLyricAccompanyCreateBinding((ConstraintLayout) inflate, freedomLyricEditText, appCompatEditText, commonPlayMusicView, lyricFreedomRhymeView, titleBarView);
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here. i decides which resource name appears in the
        // exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
