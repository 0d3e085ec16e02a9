package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.common.view.CommonBlurBgView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.view.RecordingEditLyricScrollPlayView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollBottomView;
import com.galnelio.createmusic.work.view.RecordingLyricScrollContentView;

/**
 * Binds the scrolling lyric recording screen: blur background, lyric content, play view, overlay
 * and title bar under a root ConstraintLayout.
 */
public final class ActivityRecordingLyricScrollBinding implements ViewBinding {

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

    /**
     * Inflates detached from any parent; the caller attaches getRoot(). Eight children are checked
     * in a fixed order, and the first one absent stops the lookup and throws.
     */
    public static ActivityRecordingLyricScrollBinding inflate(LayoutInflater layoutInflater) {
        View view1 = layoutInflater.inflate(2131558559, null, false);
        // i tracks the ID currently being checked so the exception below can name the missing
        // child.
        int i = 2131362853;
        // The layout and bottom view are required but not kept as fields
        if ((LinearLayout) ViewBindings.findChildViewById(view1, 2131362853) != null) {
            CommonBlurBgView commonblurbgview;
            i = 2131364290;
            commonblurbgview = ViewBindings.findChildViewById(view1, 2131364290);
            if (commonblurbgview != null) {
                i = 2131364293;
                // This bottom view is also only checked for presence, not stored, yet its absence
                // still fails the whole inflate.
                if ((RecordingLyricScrollBottomView) ViewBindings.findChildViewById(view1, 2131364293) != null) {
                    RecordingLyricScrollContentView lyriccontent;
                    i = 2131364310;
                    lyriccontent = ViewBindings.findChildViewById(view1, 2131364310);
                    if (lyriccontent != null) {
                        RecordingEditLyricScrollPlayView recordingeditlyricscrollplayview;
                        i = 2131364448;
                        recordingeditlyricscrollplayview = ViewBindings.findChildViewById(view1, 2131364448);
                        if (recordingeditlyricscrollplayview != null) {
                            View overlay;
                            i = 2131364509;
                            overlay = ViewBindings.findChildViewById(view1, 2131364509);
                            if (overlay != null) {
                                TitleBarView titlebar;
                                i = 2131364515;
                                titlebar = ViewBindings.findChildViewById(view1, 2131364515);
                                if (titlebar != null) {
                                    // The root cast assumes the layout's top element is a
                                    // ConstraintLayout; any other type throws ClassCastException
                                    // here.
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
        // Reached only after a null lookup; the message carries the resource name of the ID left
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
