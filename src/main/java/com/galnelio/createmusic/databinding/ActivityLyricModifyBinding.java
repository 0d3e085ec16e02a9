package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binds the lyric edit screen: a root ConstraintLayout holding two edit texts, a content layout,
 * two plain views and a title bar.
 */
public final class ActivityLyricModifyBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final AppCompatEditText firstEditText;

    public final AppCompatEditText secondEditText;

    public final ConstraintLayout contentLayout;

    public final View maskView;

    public final View overlayView;

    public final TitleBarView titleBar;

    /** The same views under the names the chat lyric editor reads. */
    public final View statusBarView;
    public final AppCompatEditText titleText;
    public final AppCompatEditText contentText;
    public final ConstraintLayout bottomLayout;

    public ActivityLyricModifyBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, AppCompatEditText appCompatEditText2, ConstraintLayout constraintLayout2, View view, View view2, TitleBarView titleBarView) {
        this.rootView = constraintLayout;
        this.firstEditText = appCompatEditText;
        this.secondEditText = appCompatEditText2;
        this.contentLayout = constraintLayout2;
        this.maskView = view;
        this.overlayView = view2;
        this.titleBar = titleBarView;
        this.statusBarView = view2;
        this.titleText = appCompatEditText2;
        this.contentText = appCompatEditText;
        this.bottomLayout = constraintLayout2;
    }

    /**
     * Inflates without a parent and without attaching, so the caller must add getRoot() to a
     * window or container itself. Every looked-up child is required; the first one missing throws
     * and no binding is returned.
     */
    public static ActivityLyricModifyBinding inflate(LayoutInflater layoutInflater) {
        View view1 = layoutInflater.inflate(2131558527, null, false);
        // i always holds the ID of the view being looked up, so the exception below names the
        // exact child that was absent.
        int i = 2131362228;
        AppCompatEditText firstEdit = ViewBindings.findChildViewById(view1, 2131362228);
        if (firstEdit != null) {
            AppCompatEditText secondEdit;
            i = 2131362231;
            secondEdit = ViewBindings.findChildViewById(view1, 2131362231);
            if (secondEdit != null) {
                ConstraintLayout constraintlayout;
                i = 2131362874;
                constraintlayout = ViewBindings.findChildViewById(view1, 2131362874);
                if (constraintlayout != null) {
                    View mask;
                    i = 2131364372;
                    mask = ViewBindings.findChildViewById(view1, 2131364372);
                    if (mask != null) {
                        View overlay;
                        i = 2131364509;
                        overlay = ViewBindings.findChildViewById(view1, 2131364509);
                        if (overlay != null) {
                            TitleBarView titlebar;
                            i = 2131364515;
                            titlebar = ViewBindings.findChildViewById(view1, 2131364515);
                            if (titlebar != null) {
                                // The root cast holds only while the layout's top element is a
                                // ConstraintLayout; otherwise this throws ClassCastException.
                                return new ActivityLyricModifyBinding(
                                        (ConstraintLayout) view1,
                                        firstEdit,
                                        secondEdit,
                                        constraintlayout,
                                        mask,
                                        overlay,
                                        titlebar);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
