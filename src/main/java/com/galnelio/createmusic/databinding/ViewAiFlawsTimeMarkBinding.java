/*
 * Binds the view_ai_flaws_time_mark layout, a LinearLayout root holding two AppCompatTextViews,
 * time_view and text_view. inflate inflates the layout detached, optionally adds it to a parent,
 * and hands it to bind. bind resolves both ids in order and throws a NullPointerException naming
 * the first one missing.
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

public final class ViewAiFlawsTimeMarkBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final AppCompatTextView timeView;

    /**
     * Argument order is root, time view, then text view, matching the order bind finds them;
     * swapping the last two would quietly exchange the fields since both share a type.
     */
    public ViewAiFlawsTimeMarkBinding(@NonNull LinearLayout rootView,
                                      @NonNull AppCompatTextView timeView,@NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.textView = textView;
        this.timeView = timeView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiFlawsTimeMarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiFlawsTimeMarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_flaws_time_mark, parent, false);
        // With attachToParent true, a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiFlawsTimeMarkBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block exits on the first null lookup, leaving id on the missing view's id so
        // getResourceName can report it.
        missingId: {
            id = R.id.time_view;
            AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.text_view;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new ViewAiFlawsTimeMarkBinding((LinearLayout) rootView, timeView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
