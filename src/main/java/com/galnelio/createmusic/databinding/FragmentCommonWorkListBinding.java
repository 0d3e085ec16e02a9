/*
 * Binds a layout with a ConstraintLayout root and a RefreshRecyclerView child under
 * R.id.recyclerView. The single factory inflates with no parent and never attaches, so callers add
 * getRoot() themselves. No method binds an existing view.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_common_work_list.xml file. */
public final class FragmentCommonWorkListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RefreshRecyclerView recyclerView;

    @SuppressWarnings("unused")
    public FragmentCommonWorkListBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentCommonWorkListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container to build the root's layout params from; the
        // view stays detached until a caller adds it.
        View root = inflater.inflate(R.layout.fragment_common_work_list, null, false);
        int id;
        missingId: {
            // This layout's id is R.id.recyclerView in camel case; a rename in the XML must be
            // matched here or every inflate throws.
            id = R.id.recyclerView;
            RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException.
            return new FragmentCommonWorkListBinding((ConstraintLayout) root, recyclerView);
        }
        // Reports the id as a resource name such as package:id/recyclerView.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
