/*
 * Binds a ConstraintLayout root holding an icon image, its FrameLayout and a content text. Only
 * bind is offered, so the view tree must be inflated elsewhere. bind looks up the three children
 * in order and either returns a full binding or throws a NullPointerException naming the first
 * missing id. getRoot returns the ConstraintLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ItemLyricRewriteTemplateBinding implements ViewBinding {
    @NonNull
    public final TextView contentText;

    @NonNull
    public final FrameLayout iconFrame;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The children follow the root in the order bind finds them: image, frame, text.
     */
    public ItemLyricRewriteTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconImage = imageView;
        this.iconFrame = frameLayout;
        this.contentText = textView;
    }

    @NonNull
    public static ItemLyricRewriteTemplateBinding bind(@NonNull View view) {
        // id of the child currently looked up, reported if it is missing
        int id = R.id.rewrite_icon_image;
        // Each nested lookup runs only after the one before succeeds, with id updated first. For
        // example, a missing frame leaves id at rewrite_icon_frame.
        ImageView iconImage = ViewBindings.findChildViewById(view, R.id.rewrite_icon_image);
        if (iconImage != null) {
            id = R.id.rewrite_icon_frame;
            FrameLayout iconFrame = ViewBindings.findChildViewById(view, R.id.rewrite_icon_frame);
            if (iconFrame != null) {
                id = R.id.content_text;
                TextView contentText = ViewBindings.findChildViewById(view, R.id.content_text);
                if (contentText != null) {
                    return new ItemLyricRewriteTemplateBinding((ConstraintLayout) view, iconImage, iconFrame, contentText);
                }
            }
        }
        // Reached on any null lookup; the resource name of id goes into the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
