/*
 * Binds a layout whose root is itself a RefreshRecyclerView, so rootView, recyclerView and
 * refreshRecyclerView all reference one object. Inflation funnels into the two-argument inflate:
 * the one-argument form passes a null parent without attaching. The three-argument form inflates
 * first and then adds the root when asked. bind skips inflation and only casts an existing view.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_common_list.xml file. */
public final class FragmentCommonListBinding implements ViewBinding {
    /**
     * The same object as recyclerView in every binding the factories here create.
     */
    @NonNull
    public final RefreshRecyclerView rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    /**
     * The same list again, under the name the common list fragments use.
     */
    @NonNull
    public final RefreshRecyclerView refreshRecyclerView;

    @SuppressWarnings("unused")
    public FragmentCommonListBinding(@NonNull RefreshRecyclerView rootView,
            @NonNull RefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshRecyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The parent, if any, only shapes layout params; attach stays false so the three-argument
        // overload alone does the adding.
        View root = inflater.inflate(R.layout.fragment_common_list, parent, false);
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the recycler view itself.
        RefreshRecyclerView recyclerView1 = (RefreshRecyclerView) root;

        return new FragmentCommonListBinding(recyclerView1, recyclerView1);
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation comes first, so getRoot() is the freshly inflated list. A true flag with a
        // null parent makes addView throw NullPointerException.
        FragmentCommonListBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }

    @NonNull
    public static FragmentCommonListBinding bind(@NonNull View rootView) {
        // No child lookup is needed; a view that is not a RefreshRecyclerView throws
        // ClassCastException.
        RefreshRecyclerView recyclerView1 = (RefreshRecyclerView) rootView;
        return new FragmentCommonListBinding(recyclerView1, recyclerView1);
    }
}
