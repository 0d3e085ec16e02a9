/*
 * Binds a layout whose root is a plain RecyclerView, so bind does no id lookups and stores the
 * same list as both rootView and recyclerView. Both inflate overloads inflate the layout,
 * optionally add it to parent and finish in bind.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_custom_describe_tags.xml file. */
public final class FragmentCustomDescribeTagsBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    /**
     * The same object as rootView when built by bind.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @SuppressWarnings("unused")
    public FragmentCustomDescribeTagsBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomDescribeTagsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomDescribeTagsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here; the add, when asked, is done just below and needs a non-null
        // parent.
        View root = inflater.inflate(com.galnelio.createmusic.R.layout.fragment_custom_describe_tags, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The layout's root is the list itself. */
    @NonNull
    public static FragmentCustomDescribeTagsBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException labeled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView list = (RecyclerView) rootView;
        return new FragmentCustomDescribeTagsBinding(list, list);
    }
}
