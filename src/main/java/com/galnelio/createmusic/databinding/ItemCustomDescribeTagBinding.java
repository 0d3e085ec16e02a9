/*
 * Binds a LinearLayout root holding four required children: a title text, an icon image, a nested
 * tag LinearLayout and a tag text. Only bind is offered, so the caller must already have the view
 * tree. bind checks the children in a fixed order and either returns a full binding or throws,
 * naming the first one absent. getRoot returns the root LinearLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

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

    /**
     * Arguments are stored as root, title, icon, tag layout and tag text, matching the order in
     * which bind passes them.
     */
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
        int id = R.id.describe_tag_title_text;
        // Each lookup runs only if the previous one found its view, and id is advanced before
        // each. For example, a found title and a missing icon leave id at describe_tag_icon_image
        // for the error.
        TextView titleText = ViewBindings.findChildViewById(view, R.id.describe_tag_title_text);
        if (titleText != null) {
            id = R.id.describe_tag_icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(view, R.id.describe_tag_icon_image);
            if (iconImage != null) {
                id = R.id.tag_layout;
                LinearLayout tagLayout = ViewBindings.findChildViewById(view, R.id.tag_layout);
                if (tagLayout != null) {
                    id = R.id.tag_text;
                    TextView tagText = ViewBindings.findChildViewById(view, R.id.tag_text);
                    if (tagText != null) {
                        // The root is cast to LinearLayout, so any other root type throws
                        // ClassCastException.
                        return new ItemCustomDescribeTagBinding((LinearLayout) view, titleText, iconImage, tagLayout, tagText);
                    }
                }
            }
        }
        // Reached when any lookup returned null; the message names the resource of the id being
        // searched at that point.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
