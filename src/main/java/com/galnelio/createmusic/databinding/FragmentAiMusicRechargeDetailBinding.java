/*
 * Binds a layout whose LinearLayout root contains a RefreshRecyclerView with id recycler_view. The
 * short inflate delegates to the three-argument form, which inflates, attaches when asked and
 * calls bind. bind either returns a binding with both views set or throws a NullPointerException
 * naming the missing id.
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

/** A view binding, generated from the fragment_ai_music_recharge_detail.xml file. */
public final class FragmentAiMusicRechargeDetailBinding implements ViewBinding {
    /**
     * Looked up by R.id.recycler_view in the root's view tree. It is the only child this binding
     * keeps.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @SuppressWarnings("unused")
    public FragmentAiMusicRechargeDetailBinding(@NonNull LinearLayout rootView,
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
    public static FragmentAiMusicRechargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): a detached root with no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiMusicRechargeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so the view is added at most once, by the check below rather
        // than by the inflater.
        View root = inflater.inflate(R.layout.fragment_ai_music_recharge_detail, parent, false);
        // Needs a non-null parent when true, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiMusicRechargeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so that the error path reports the id that was being
            // searched when the block was left.
            id = R.id.recycler_view;
            RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's root is
            // of another type.
            return new FragmentAiMusicRechargeDetailBinding((LinearLayout) rootView, recyclerView);
        }
        // getResourceName converts the int id into package:id/recycler_view form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
