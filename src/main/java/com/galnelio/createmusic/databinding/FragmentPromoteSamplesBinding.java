/*
 * Binds a layout with a ConstraintLayout root and an AppCompatImageView child under
 * R.id.iv_content. bind finds that child and passes it once to the constructor, which stores it in
 * both imageView and ivContent. Inflation goes through the three-argument inflate, which may
 * attach the root to parent before binding.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** A view binding, generated from the fragment_promote_samples.xml file. */
public final class FragmentPromoteSamplesBinding implements ViewBinding {
    /**
     * Same instance as ivContent; the constructor assigns one argument to both.
     */
    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivContent;

    @SuppressWarnings("unused")
    public FragmentPromoteSamplesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageView) {
        // A single image is set under two names, so code using either field sees the same view.
        this.rootView = rootView;
        this.ivContent = imageView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoteSamplesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoteSamplesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes layout params only; adding is done below under attachToParent.
        View root = inflater.inflate(R.layout.fragment_promote_samples, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoteSamplesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The child is looked up by R.id.iv_content, not by a name matching imageView.
            id = R.id.iv_content;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // Throws ClassCastException unless the root is a ConstraintLayout.
            return new FragmentPromoteSamplesBinding((ConstraintLayout) rootView, imageView);
        }
        // Example: a layout without iv_content gives a message ending package:id/iv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
