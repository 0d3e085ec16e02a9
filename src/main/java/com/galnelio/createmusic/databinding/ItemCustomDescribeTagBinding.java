package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a tag row whose root is a LinearLayout holding a title, an icon and a nested tag
 * layout with its text.
 */
public final class ItemCustomDescribeTagBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    public ItemCustomDescribeTagBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView2) {
        this.rootLayout = rootView;
        this.titleText = textView;
        this.iconImage = imageView;
        this.tagLayout = linearLayout;
        this.tagText = textView2;
    }

    @NonNull
    public static ItemCustomDescribeTagBinding bind(@NonNull View view) {
        // id of the child currently looked up, reported if it is missing
        int id = 2131362368;
        // Each child must exist; lookups stop at the first miss and fall through to the exception
        // below.
        TextView titleText = ViewBindings.findChildViewById(view, 2131362368);
        if (titleText != null) {
            id = 2131363270;
            ImageView iconImage = ViewBindings.findChildViewById(view, 2131363270);
            if (iconImage != null) {
                id = 2131363513;
                LinearLayout tagLayout = ViewBindings.findChildViewById(view, 2131363513);
                if (tagLayout != null) {
                    id = 2131363515;
                    TextView tagText = ViewBindings.findChildViewById(view, 2131363515);
                    if (tagText != null) {
                        // The cast assumes the root of the inflated layout is a LinearLayout; any
                        // other root type throws ClassCastException.
                        return new ItemCustomDescribeTagBinding((LinearLayout) view, titleText, iconImage, tagLayout, tagText);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding that child's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
