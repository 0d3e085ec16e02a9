/*
 * Wraps an inflated layout with a LinearLayout root and one text view, uiText. Callers reach bind
 * either through an inflate overload or directly; bind finds the text view by id, throws naming
 * ui_text when it is absent, and casts the root to LinearLayout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewOrderDetailDigitalMvBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView uiText;

    public ViewOrderDetailDigitalMvBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView uiText) {
        this.root = root;
        this.uiText = uiText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewOrderDetailDigitalMvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOrderDetailDigitalMvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; attaching is left to
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_order_detail_digital_mv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOrderDetailDigitalMvBinding bind(@NonNull View rootView) {
        int id;
        // id holds the looked-up id so the shared error path can report its resource name after a
        // break.
        missingId: {
            id = R.id.ui_text;
            AppCompatTextView uiText = ViewBindings.findChildViewById(rootView, id);
            if (uiText == null) {
                break missingId;
            }
            return new ViewOrderDetailDigitalMvBinding((LinearLayout) rootView, uiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
