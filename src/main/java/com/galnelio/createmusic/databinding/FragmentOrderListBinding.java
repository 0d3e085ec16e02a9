/*
 * Binds a layout with a FrameLayout root and a RefreshRecyclerView child under R.id.recycler_view.
 * inflate inflates the layout and attaches it if asked before bind runs, so a failed lookup can
 * throw after the view was already added to parent. bind returns a binding only when the child
 * exists.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

/** A view binding, generated from the fragment_order_list.xml file. */
public final class FragmentOrderListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Located by R.id.recycler_view and never null in a returned binding.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;

    @SuppressWarnings("unused")
    public FragmentOrderListBinding(@NonNull FrameLayout rootView,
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
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflater from adding the view; the explicit add below follows the
        // caller's flag.
        View root = inflater.inflate(R.layout.fragment_order_list, parent, false);
        // Requires a non-null parent when true, else addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderListBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the block with id still naming the failed lookup, for the message below.
        missingId: {
            id = R.id.recycler_view;
            RefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Cast throws ClassCastException if the root is not a FrameLayout.
            return new FragmentOrderListBinding((FrameLayout) rootView, recyclerView);
        }
        // Reports the id as a name like package:id/recycler_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
