/*
 * Binds the view_ai_music_detail_distribution layout, whose ConstraintLayout root holds an
 * AppCompatTextView with id tv_submit, exposed as tvSubmit. Callers use either inflate overload or
 * bind an existing view; both paths end in bind. bind resolves tv_submit and throws a
 * NullPointerException with its resource name if it is absent.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewAiMusicDetailDistributionBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView tvSubmit;


    @NonNull
    public final ConstraintLayout root;


    /**
     * The constructor stores what it is given without checks, so only bind guarantees that
     * tvSubmit came from tv_submit.
     */
    public ViewAiMusicDetailDistributionBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull AppCompatTextView textView) {
        this.tvSubmit = textView;
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiMusicDetailDistributionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiMusicDetailDistributionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params; adding happens
        // afterwards only if attachToParent is true.
        View root = inflater.inflate(R.layout.view_ai_music_detail_distribution, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiMusicDetailDistributionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_submit;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException.
            return new ViewAiMusicDetailDistributionBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
