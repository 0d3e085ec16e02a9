/*
 * View binding for the create MV layout that keeps only its LinearLayout root. No children are
 * resolved, so only a wrong root type can make bind fail.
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

public final class ActivityCreateMvBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ActivityCreateMvBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateMvBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless overload yields a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used to compute layout params only. Attaching happens below through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_create_mv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateMvBinding bind(@NonNull View rootView) {
        // The only check is this cast: a root that is not a LinearLayout throws
        // ClassCastException.
        return new ActivityCreateMvBinding((LinearLayout) rootView);
    }
}
