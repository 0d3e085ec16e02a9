/*
 * Binds a layout with a RelativeLayout root and a plain RecyclerView child under
 * R.id.recycler_view. Both inflate overloads end in bind, which looks up the child and throws a
 * NullPointerException naming the missing id when it is absent. Attaching to parent happens only
 * in the three-argument inflate, after inflation and before binding.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_lyric_ai_create_hint_rhyme.xml file. */
public final class FragmentLyricAiCreateHintRhymeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * A plain RecyclerView, not RefreshRecyclerView, found by R.id.recycler_view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @SuppressWarnings("unused")
    public FragmentLyricAiCreateHintRhymeBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentLyricAiCreateHintRhymeBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root inflated without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLyricAiCreateHintRhymeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater never adds the view; the add is done next only when
        // asked.
        View root = inflater.inflate(R.layout.fragment_lyric_ai_create_hint_rhyme, parent, false);
        // When true, parent must be non-null, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLyricAiCreateHintRhymeBinding bind(@NonNull View rootView) {
        int id;
        // Success returns from inside the block; a break is the only way to reach the throw after
        // it.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a RelativeLayout.
            return new FragmentLyricAiCreateHintRhymeBinding((RelativeLayout) rootView, recyclerView);
        }
        // Example: without recycler_view in the layout, the message ends with
        // package:id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
