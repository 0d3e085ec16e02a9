/*
 * Wraps an inflated header layout whose ConstraintLayout root holds a LinearLayout named
 * headerContent. Both inflate overloads delegate to bind, which finds that child by id and throws
 * a NullPointerException naming header_content when it is absent. Otherwise it casts the root and
 * builds the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPublishHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout headerContent;

    public ViewPublishHeaderBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout headerContent) {
        this.root = root;
        this.headerContent = headerContent;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ViewPublishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params and leaves attachment
        // to addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.view_publish_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishHeaderBinding bind(@NonNull View rootView) {
        int id;
        // header_content is the only required child, so a break here always reports that id.
        missingId: {
            id = R.id.header_content;
            LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            return new ViewPublishHeaderBinding((ConstraintLayout) rootView, headerContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
