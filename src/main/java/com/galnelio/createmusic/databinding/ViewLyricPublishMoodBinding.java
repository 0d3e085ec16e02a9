/*
 * Binds view_lyric_publish_mood, whose root is a RelativeLayout holding a required
 * AppCompatTextView under the content id. inflate creates the root, optionally attaches it to the
 * parent, and delegates to bind. bind finds the child and either builds the binding or throws.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewLyricPublishMoodBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;

    @NonNull public final AppCompatTextView content;

    public ViewLyricPublishMoodBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLyricPublishMoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLyricPublishMoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater only borrows the parent's layout parameters. addView attaches
        // the view afterwards, so attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.view_lyric_publish_mood, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLyricPublishMoodBinding bind(@NonNull View rootView) {
        int id;
        // If the content lookup returns null, the break skips the constructor. The code below then
        // reports the resource name of id in a NullPointerException.
        missingId: {
            id = R.id.content;
            AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            return new ViewLyricPublishMoodBinding((RelativeLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
