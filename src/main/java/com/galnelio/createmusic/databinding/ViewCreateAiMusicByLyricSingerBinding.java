/*
 * Binds the view_create_ai_music_by_lyric_singer layout, a LinearLayout root with a RecyclerView
 * whose id is recycler_view. Either inflate overload inflates the layout without attaching, adds
 * it to the parent on request, and calls bind. bind finds the list or throws a
 * NullPointerException naming recycler_view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewCreateAiMusicByLyricSingerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;


    @NonNull
    public final LinearLayout root;

    /**
     * Stores the list and root as given; only bind checks that they come from the layout.
     */
    public ViewCreateAiMusicByLyricSingerBinding(@NonNull LinearLayout rootView,
                                                 @NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewCreateAiMusicByLyricSingerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCreateAiMusicByLyricSingerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_create_ai_music_by_lyric_singer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCreateAiMusicByLyricSingerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so that a null result can be reported by resource
            // name after the block.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root other than a LinearLayout throws ClassCastException.
            return new ViewCreateAiMusicByLyricSingerBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
