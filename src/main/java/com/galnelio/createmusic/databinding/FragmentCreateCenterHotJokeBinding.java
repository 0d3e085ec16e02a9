/*
 * Binds a layout whose root is a RefreshRecyclerView, with no child lookups. inflate parses the
 * layout, optionally adds it to parent and passes it to bind. bind casts that root and uses it for
 * rootView, recyclerView and refreshRecyclerView alike. A caller may scroll or fill any of the
 * three names and affect the same list.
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

/** A view binding, generated from the fragment_create_center_hot_joke.xml file. */
public final class FragmentCreateCenterHotJokeBinding implements ViewBinding {
    @NonNull
    public final RefreshRecyclerView rootView;

    /**
     * Always the same instance as rootView when bind builds the binding.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    /** The list under the name the code uses (the root itself). */
    @NonNull
    public final RefreshRecyclerView refreshRecyclerView;

    @SuppressWarnings("unused")
    public FragmentCreateCenterHotJokeBinding(@NonNull RefreshRecyclerView rootView,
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
    public static FragmentCreateCenterHotJokeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateCenterHotJokeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that adding happens once, in the check below, only when
        // attachToParent is true; that path requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_create_center_hot_joke, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateCenterHotJokeBinding bind(@NonNull View rootView) {
        // Gives a NullPointerException labeled rootView rather than letting a null reach the
        // binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast is the only check on the layout; a root that is not a RefreshRecyclerView
        // throws ClassCastException.
        RefreshRecyclerView recyclerView = (RefreshRecyclerView) rootView;
        return new FragmentCreateCenterHotJokeBinding(recyclerView, recyclerView);
    }
}
