/*
 * Inflates activity_lyric_modify, checks that six child views exist, and wraps the root and those
 * views in one immutable holder. inflate looks up each view in a fixed order. It either returns a
 * fully populated binding or throws for the first id it cannot find. The constructor stores every
 * view twice, once under its layout name and once under an alias, so both sets of fields point at
 * the same objects.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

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

    /**
     * Each alias shares its object with a primary field. statusBarView is the overlay view,
     * titleText is the second edit text, contentText is the first edit text, and bottomLayout is
     * contentLayout. Changing the argument order would swap these without any error.
     */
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

    public static ActivityLyricModifyBinding inflate(LayoutInflater layoutInflater) {
        // The parent is null and attachToParent is false, so the root comes back detached and no
        // container generates its layout params.
        View view1 = layoutInflater.inflate(R.layout.activity_lyric_modify, null, false);
        // i is reassigned before every lookup, so after a failed lookup it holds the id that
        // failed. For example, if view_mask is missing, i is R.id.view_mask and the exception
        // names it.
        int i = R.id.first_edit;
        AppCompatEditText firstEdit = ViewBindings.findChildViewById(view1, R.id.first_edit);
        if (firstEdit != null) {
            AppCompatEditText secondEdit;
            i = R.id.second_edit;
            secondEdit = ViewBindings.findChildViewById(view1, R.id.second_edit);
            if (secondEdit != null) {
                ConstraintLayout constraintlayout;
                i = R.id.constraintlayout;
                constraintlayout = ViewBindings.findChildViewById(view1, R.id.constraintlayout);
                if (constraintlayout != null) {
                    View mask;
                    i = R.id.view_mask;
                    mask = ViewBindings.findChildViewById(view1, R.id.view_mask);
                    if (mask != null) {
                        View overlay;
                        i = R.id.view_spacer;
                        overlay = ViewBindings.findChildViewById(view1, R.id.view_spacer);
                        if (overlay != null) {
                            TitleBarView titlebar;
                            i = R.id.view_title_bar;
                            titlebar = ViewBindings.findChildViewById(view1, R.id.view_title_bar);
                            if (titlebar != null) {
                                // Reached only when all six lookups succeed. The inflated root
                                // must be a ConstraintLayout, or the cast throws
                                // ClassCastException.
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
        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
