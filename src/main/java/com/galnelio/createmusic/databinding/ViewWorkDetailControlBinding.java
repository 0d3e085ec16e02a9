/*
 * getRoot returns the LinearLayout kept in the public rootView field; since nothing here sets it,
 * the value is null until a caller assigns one.
 */
package com.galnelio.createmusic.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_work_detail_control}.
 */
public final class ViewWorkDetailControlBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
