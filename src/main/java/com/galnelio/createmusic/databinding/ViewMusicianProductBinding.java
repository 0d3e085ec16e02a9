/*
 * Binds view_musician_product, a LinearLayout root with a required LinearLayout child found under
 * layout_content. inflate creates the root and hands it to bind. bind looks up that child and
 * either builds the binding or throws NullPointerException naming the id.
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

public final class ViewMusicianProductBinding implements ViewBinding {
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull public final LinearLayout rootView;

    @NonNull public final LinearLayout productLayout;

    /**
     * layoutContent and productLayout both receive the single productLayout argument. They
     * therefore always refer to the same child view found under layout_content.
     */
    public ViewMusicianProductBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout productLayout) {
        this.layoutContent = productLayout;
        this.rootView = rootView;
        this.productLayout = productLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }


    @NonNull
    public static ViewMusicianProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMusicianProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies only layout parameters. addView attaches the view afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_musician_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMusicianProductBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one id is checked, so a failure message always names layout_content.
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            return new ViewMusicianProductBinding((LinearLayout) rootView, layoutContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
