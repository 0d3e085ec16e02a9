/*
 * Inflates a layout with a FrameLayout root and binds three required children: a NestedScrollView,
 * a TabLayout and a ViewPager2. Only inflate(inflater, parent) is offered; it never attaches the
 * root, and no method binds an existing view. Lookups run in a fixed order and stop at the first
 * absent child, whose name goes into the thrown NullPointerException.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galnelio.createmusic.R;
import com.google.android.material.tabs.TabLayout;

/** A view binding, generated from the fragment_common_tab.xml file. */
public final class FragmentCommonTabBinding implements ViewBinding {
    /**
     * The layout's root, reached by the cast after all three lookups succeed.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @SuppressWarnings("unused")
    public FragmentCommonTabBinding(@NonNull FrameLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent may be null; attach is always false, so the caller must add getRoot() to a
        // container if needed.
        View root = inflater.inflate(R.layout.fragment_common_tab, parent, false);
        // The id of the first missing child is reported in the exception below.
        int id;
        missingId: {
            // Order decides the message: if scrollView and tab_layout were both missing, only
            // R.id.scrollView is reported, because the block breaks at the first failure.
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(root, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only with all three children found; a root that is not a FrameLayout still
            // throws ClassCastException here.
            return new FragmentCommonTabBinding((FrameLayout) root, scrollView, tabLayout,
                    viewPager);
        }
        // Example: a layout lacking tab_layout leaves id at R.id.tab_layout, so the message ends
        // with package:id/tab_layout.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
