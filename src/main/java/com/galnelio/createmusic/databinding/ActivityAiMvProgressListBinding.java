/*
 * View binding for the MV progress list layout, made of a LinearLayout root and one required
 * RefreshRecyclerView. inflate creates the views and calls bind, which resolves the list by id and
 * throws when it is absent.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.weight.RefreshRecyclerView;

public final class ActivityAiMvProgressListBinding implements ViewBinding {
    /**
     * recyclerView and refreshRecyclerView both receive the same constructor argument, so they
     * always refer to one view.
     */
    @NonNull
    public final RefreshRecyclerView recyclerView;


    public final LinearLayout rootView;

    public final RefreshRecyclerView refreshRecyclerView;

    public ActivityAiMvProgressListBinding(LinearLayout linearLayout, RefreshRecyclerView refreshRecyclerView) {
        this.recyclerView = refreshRecyclerView;
        this.rootView = linearLayout;
        this.refreshRecyclerView = refreshRecyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityAiMvProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor sized by a container's layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiMvProgressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. If attachToParent is true, addView
        // attaches the root, and a null parent then throws.
        View root = inflater.inflate(R.layout.activity_ai_mv_progress_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiMvProgressListBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the block so that one throw statement reports the missing
        // id's resource name.
        missingId: {
            id = R.id.refresh_recycler_view;
            RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (refreshRecyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout root is a LinearLayout.
            return new ActivityAiMvProgressListBinding((LinearLayout) rootView, refreshRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
