/*
 * Binds a layout made of a LinearLayout root and a RefreshRecyclerView child under
 * R.id.recycler_view. Inflation always goes through the three-argument inflate, which inflates
 * without attaching, optionally adds the root to parent, then hands it to bind. bind performs the
 * one required lookup and fails fast if the child is absent.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_ai_music_history.xml file. */
public final class FragmentAiMusicHistoryBinding implements ViewBinding {
    /**
     * Non-null in every binding bind returns, because a failed lookup throws before construction.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @SuppressWarnings("unused")
    public FragmentAiMusicHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiMusicHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false flag: inflates a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiMusicHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to build the root's layout params; attaching is left to the
        // next step so it happens once, under the caller's flag.
        View root = inflater.inflate(R.layout.fragment_ai_music_history, parent, false);
        // Passing true with a null parent makes the addView call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiMusicHistoryBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block is the only way to reach the throw below; success returns
        // from inside it.
        missingId: {
            id = R.id.recycler_view;
            RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even though the
            // child was found.
            return new FragmentAiMusicHistoryBinding((LinearLayout) rootView, recyclerView);
        }
        // Example: a layout without recycler_view leaves id at R.id.recycler_view, and the message
        // ends with the name package:id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
