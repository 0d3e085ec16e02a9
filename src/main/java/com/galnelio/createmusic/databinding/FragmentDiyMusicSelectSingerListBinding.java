/*
 * Binds a layout whose single root view is a RefreshRecyclerView, without searching for ids. The
 * three-argument inflate inflates, optionally adds the root to parent, then calls bind. bind casts
 * the root and uses that one object for rootView, recyclerView and refreshRecyclerView, so changes
 * through any field affect the same list.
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

/** A view binding, generated from the fragment_diy_music_select_singer_list.xml file. */
public final class FragmentDiyMusicSelectSingerListBinding implements ViewBinding {
    @NonNull
    public final RefreshRecyclerView rootView;

    /**
     * Same object as rootView in any binding bind returns.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    /** The list under the name the code uses (the root itself). */
    @NonNull
    public final RefreshRecyclerView refreshRecyclerView;

    @SuppressWarnings("unused")
    public FragmentDiyMusicSelectSingerListBinding(@NonNull RefreshRecyclerView rootView,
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
    public static FragmentDiyMusicSelectSingerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDiyMusicSelectSingerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the only add is the explicit one below, done when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_diy_music_select_singer_list, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDiyMusicSelectSingerListBinding bind(@NonNull View rootView) {
        // A null root throws a NullPointerException labeled rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException unless the root is a RefreshRecyclerView.
        RefreshRecyclerView recyclerView = (RefreshRecyclerView) rootView;
        return new FragmentDiyMusicSelectSingerListBinding(recyclerView, recyclerView);
    }
}
