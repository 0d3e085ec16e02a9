/*
 * Inflates activity_recording_lyric_scroll and checks seven child views, keeping five of them plus
 * the root in the binding. inflate walks the ids in a fixed order and stops at the first missing
 * one, throwing with its resource name. The constructor is called only when every check passes.
 * The fields are final and set once, so the binding is a fixed view of one inflated tree.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonBlurBgView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.view.RecordingEditLyricScrollPlayView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollBottomView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollContentView;

public final class ActivityRecordingLyricScrollBinding implements ViewBinding {

    /**
     * All six fields reference views inside the same inflated tree; rootView is the layout root
     * itself.
     */
    public final ConstraintLayout rootView;

    public final CommonBlurBgView blurBackground;

    public final RecordingLyricScrollContentView lyricContent;

    public final RecordingEditLyricScrollPlayView lyricPlayView;

    public final View overlayView;

    public final TitleBarView titleBar;

    public ActivityRecordingLyricScrollBinding(ConstraintLayout constraintLayout, CommonBlurBgView commonBlurBgView, RecordingLyricScrollContentView recordingLyricScrollContentView, RecordingEditLyricScrollPlayView recordingEditLyricScrollPlayView, View view, TitleBarView titleBarView) {
        this.rootView = constraintLayout;
        this.blurBackground = commonBlurBgView;
        this.lyricContent = recordingLyricScrollContentView;
        this.lyricPlayView = recordingEditLyricScrollPlayView;
        this.overlayView = view;
        this.titleBar = titleBarView;
    }

    public static ActivityRecordingLyricScrollBinding inflate(LayoutInflater layoutInflater) {
        // The root is inflated detached, with a null parent, so no container supplies its layout
        // params.
        View view1 = layoutInflater.inflate(R.layout.activity_recording_lyric_scroll, null, false);
        // i always holds the id of the lookup in progress. The checking order is
        // layout_lyric_scroll, view_blur_bg, view_bottom, view_lyric_content, view_play,
        // view_spacer, view_title_bar. So if both view_play and view_title_bar are missing, the
        // message names view_play.
        int i = R.id.layout_lyric_scroll;
        // The layout and bottom view are required but not kept as fields
        if ((LinearLayout) ViewBindings.findChildViewById(view1, R.id.layout_lyric_scroll) != null) {
            CommonBlurBgView commonblurbgview;
            i = R.id.view_blur_bg;
            commonblurbgview = ViewBindings.findChildViewById(view1, R.id.view_blur_bg);
            if (commonblurbgview != null) {
                i = R.id.view_bottom;
                if ((RecordingLyricScrollBottomView) ViewBindings.findChildViewById(view1, R.id.view_bottom) != null) {
                    RecordingLyricScrollContentView lyriccontent;
                    i = R.id.view_lyric_content;
                    lyriccontent = ViewBindings.findChildViewById(view1, R.id.view_lyric_content);
                    if (lyriccontent != null) {
                        RecordingEditLyricScrollPlayView recordingeditlyricscrollplayview;
                        i = R.id.view_play;
                        recordingeditlyricscrollplayview = ViewBindings.findChildViewById(view1, R.id.view_play);
                        if (recordingeditlyricscrollplayview != null) {
                            View overlay;
                            i = R.id.view_spacer;
                            overlay = ViewBindings.findChildViewById(view1, R.id.view_spacer);
                            if (overlay != null) {
                                TitleBarView titlebar;
                                i = R.id.view_title_bar;
                                titlebar = ViewBindings.findChildViewById(view1, R.id.view_title_bar);
                                if (titlebar != null) {
                                    // Reached only after all seven lookups succeed. The root is
                                    // cast to ConstraintLayout, which throws if the layout root is
                                    // another type.
                                    return new ActivityRecordingLyricScrollBinding(
                                            (ConstraintLayout) view1,
                                            commonblurbgview,
                                            lyriccontent,
                                            recordingeditlyricscrollplayview,
                                            overlay,
                                            titlebar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the stored id into its
        // full resource name for the message, for example the entry for view_play when that child
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
