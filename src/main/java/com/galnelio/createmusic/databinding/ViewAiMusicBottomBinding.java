/*
 * Binds the view_ai_music_bottom layout: a LinearLayout root and one AppCompatTextView found under
 * text_create. The same text view is published through two fields. inflate and bind follow the
 * usual path of inflating detached, optionally attaching, then resolving the id or throwing.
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

public final class ViewAiMusicBottomBinding implements ViewBinding {
    /**
     * Same object as textView; both fields are set from the single constructor argument.
     */
    @NonNull
    public final AppCompatTextView textCreate;


    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView textView;

    public ViewAiMusicBottomBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView textView) {
        this.textCreate = textView;
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public @NonNull View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiMusicBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Adding to parent after inflation needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_ai_music_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiMusicBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only text_create is looked up, so a missing view makes the exception name
            // text_create.
            id = R.id.text_create;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ViewAiMusicBottomBinding((LinearLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
