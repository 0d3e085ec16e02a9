package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the ScrollView root and the content layout; the other two LinearLayouts passed in are not
 * stored.
 */
public final class PopupLyricSectionTagsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ScrollView rootView;

    /**
     * The root comes last in this constructor's parameter list, not first as in the other
     * bindings, so callers must keep that order.
     */
    public PopupLyricSectionTagsBinding(@NonNull LinearLayout contentLayout, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull ScrollView rootView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
