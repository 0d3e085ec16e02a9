/*
 * View binding for the create AI music layout: a FrameLayout root with one required child of id
 * content_view, typed as a plain View. inflate creates the tree, and bind resolves the child and
 * throws when it is absent.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.NonNull;
import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityCreateAiMusicBinding implements ViewBinding {
    /**
     * The constructor assigns contentView and childView the same view, so the two fields always
     * alias one child.
     */
    @NonNull
    public final View contentView;


    public final FrameLayout rootView;

    public final View childView;

    public ActivityCreateAiMusicBinding(View view, FrameLayout frameLayout) {
        this.contentView = view;
        this.rootView = frameLayout;
        this.childView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityCreateAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is left detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreateAiMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the parent for layout params but not for attaching. addView handles attaching and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_create_ai_music, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreateAiMusicBinding bind(@NonNull View rootView) {
        int id;
        // If the content_view lookup returns null, control breaks out to the throw, which names
        // the missing resource.
        missingId: {
            id = R.id.content_view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout must use that root type.
            return new ActivityCreateAiMusicBinding(view, (FrameLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
