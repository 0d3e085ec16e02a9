/*
 * Binds the view_ai_flaws_added layout, holding its LinearLayout root, a RecyclerView and an
 * AppCompatTextView. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up both children by id and fails with a NullPointerException naming the first id it cannot
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiFlawsAddedBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView parameter is named root but is stored in recyclerView; the LinearLayout
     * argument becomes the root field.
     */
    public ViewAiFlawsAddedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView root,
            @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
        this.recyclerView = root;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiFlawsAddedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiFlawsAddedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that parent can still supply layout params, then adds the
        // view itself only when attachToParent is true; a true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.view_ai_flaws_added, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiFlawsAddedBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the most recent lookup, so when recycler_view is found but
        // text_view is missing, the message names text_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.text_view;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ViewAiFlawsAddedBinding((LinearLayout) rootView, recyclerView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
