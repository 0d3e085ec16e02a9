/*
 * Binds activity_tune_fix_list, keeping only its root LinearLayout; inflate hands the inflated
 * root to bind.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTuneFixListBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityTuneFixListBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTuneFixListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTuneFixListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is called on it
        // after the inflater returns the unattached root.
        View root = inflater.inflate(R.layout.activity_tune_fix_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTuneFixListBinding bind(@NonNull View rootView) {
        // bind does no child lookups, so it never throws a missing-view error. It fails only if
        // the root is not a LinearLayout.
        return new ActivityTuneFixListBinding((LinearLayout) rootView);
    }
}
