package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds only the root layout. getRoot hands it out.
 */
public final class ViewAiMusicDescribeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    public ViewAiMusicDescribeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 pager) {
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }
}
