/*
 * Wraps an inflated layout with a LinearLayout root and a GridLayout child, attachmentGrid. The
 * inflate overloads delegate to bind, which finds the grid by id and throws a NullPointerException
 * naming attachment_grid when it is missing, so any returned binding holds both views.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewOrderDetailAttachmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final GridLayout attachmentGrid;

    public ViewOrderDetailAttachmentBinding(@NonNull LinearLayout root, @NonNull GridLayout attachmentGrid) {
        this.root = root;
        this.attachmentGrid = attachmentGrid;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root matching layout params while
        // leaving attachment to the addView call below.
        View root = inflater.inflate(R.layout.view_order_detail_attachment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailAttachmentBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the error path can name it after a break.
        missingId: {
            id = R.id.attachment_grid;
            GridLayout attachmentGrid = ViewBindings.findChildViewById(rootView, id);
            if (attachmentGrid == null) {
                break missingId;
            }
            // The root must be a LinearLayout and the child a GridLayout, or the casts fail at
            // runtime.
            return new ViewOrderDetailAttachmentBinding((LinearLayout) rootView, attachmentGrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
