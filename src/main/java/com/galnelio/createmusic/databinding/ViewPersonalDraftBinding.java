/*
 * Wraps an inflated layout with a ConstraintLayout root and one text view found by the id
 * draft_text. The inflate overloads delegate to bind, which throws a NullPointerException naming
 * draft_text when that view is missing, and otherwise builds the binding from the root and the
 * text view.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPersonalDraftBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * draftText and uiText are both assigned the one view passed to the constructor, so either
     * field reaches the same text view.
     */
    @NonNull
    public final AppCompatTextView draftText;
    public final AppCompatTextView uiText;

    public ViewPersonalDraftBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView uiText) {
        this.root = root;
        this.draftText = uiText;
        this.uiText = uiText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static ViewPersonalDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPersonalDraftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_personal_draft, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPersonalDraftBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the error path can report the draft_text resource name
        // after a break.
        missingId: {
            id = R.id.draft_text;
            AppCompatTextView uiText = ViewBindings.findChildViewById(rootView, id);
            if (uiText == null) {
                break missingId;
            }
            return new ViewPersonalDraftBinding((ConstraintLayout) rootView, uiText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
