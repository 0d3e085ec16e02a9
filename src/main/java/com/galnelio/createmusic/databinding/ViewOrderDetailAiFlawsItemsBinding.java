/*
 * Wraps an inflated layout whose LinearLayout root contains a second LinearLayout, flawsList.
 * Callers inflate through either overload or call bind on an existing view; bind finds the inner
 * list by id, throws if it is absent, and casts the root to LinearLayout.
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

public final class ViewOrderDetailAiFlawsItemsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout flawsList;

    public ViewOrderDetailAiFlawsItemsBinding(@NonNull LinearLayout root, @NonNull LinearLayout flawsList) {
        this.root = root;
        this.flawsList = flawsList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_order_detail_ai_flaws_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailAiFlawsItemsBinding bind(@NonNull View rootView) {
        int id;
        // Only one child is required, so the block holds a single lookup before the shared
        // missing-view error.
        missingId: {
            id = R.id.flaws_list;
            LinearLayout flawsList = ViewBindings.findChildViewById(rootView, id);
            if (flawsList == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new ViewOrderDetailAiFlawsItemsBinding((LinearLayout) rootView, flawsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
