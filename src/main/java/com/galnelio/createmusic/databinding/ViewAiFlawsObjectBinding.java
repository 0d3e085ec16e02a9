/*
 * Binds the view_ai_flaws_object layout, exposing only its LinearLayout root; inflate inflates the
 * layout and bind wraps the root without any child lookups.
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

public final class ViewAiFlawsObjectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;


    public ViewAiFlawsObjectBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiFlawsObjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiFlawsObjectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds to parent only when attachToParent is true, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.view_ai_flaws_object, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiFlawsObjectBinding bind(@NonNull View rootView) {
        // No ids are checked, so binding never fails on missing children, but a root that is not a
        // LinearLayout throws ClassCastException.
        return new ViewAiFlawsObjectBinding((LinearLayout) rootView);
    }
}
