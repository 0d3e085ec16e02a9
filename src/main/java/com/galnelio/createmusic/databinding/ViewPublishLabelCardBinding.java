/*
 * Wraps an inflated label-card layout with a ConstraintLayout root and one text view, tvInfo. Both
 * inflate overloads end in bind, which looks up tv_info. It throws a NullPointerException naming
 * that id when the view is absent, and otherwise casts the root and builds the binding.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPublishLabelCardBinding implements ViewBinding {
    @NonNull
    public final TextView tvInfo;

    public final ConstraintLayout root;

    /**
     * The text-view parameter is stored in tvInfo; bind passes the view found under tv_info.
     */
    public ViewPublishLabelCardBinding(@NonNull ConstraintLayout root, @NonNull TextView lable) {
        this.tvInfo = lable;
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }


    @NonNull
    public static ViewPublishLabelCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishLabelCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; addView below needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.view_publish_label_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishLabelCardBinding bind(@NonNull View rootView) {
        int id;
        // tv_info is the single required child, so a break always reports that id.
        missingId: {
            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }
            return new ViewPublishLabelCardBinding((ConstraintLayout) rootView, tvInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
