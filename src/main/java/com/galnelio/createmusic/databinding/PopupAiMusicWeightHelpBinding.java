/*
 * Binds the popup_ai_music_weight_help layout, a FrameLayout root holding an arrow image and a
 * content text. inflate builds the tree and passes it to bind, which finds iv_popup_arrow and then
 * tv_popup_content. If either is absent, bind throws a NullPointerException naming that id.
 * Otherwise the binding holds both children, and getRoot returns the FrameLayout.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class PopupAiMusicWeightHelpBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivPopupArrow;

    @NonNull
    public final AppCompatTextView tvPopupContent;

    @NonNull
    public final FrameLayout rootView;

    /**
     * imageView becomes ivPopupArrow and textView becomes tvPopupContent.
     */
    public PopupAiMusicWeightHelpBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView textView) {
        this.ivPopupArrow = imageView;
        this.tvPopupContent = textView;
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PopupAiMusicWeightHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupAiMusicWeightHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. A true attachToParent with a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.popup_ai_music_weight_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupAiMusicWeightHelpBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps to the throw with id on the view being searched. For example, a missing
        // content text with a found arrow leaves id at R.id.tv_popup_content.
        missingId: {
            id = R.id.iv_popup_arrow;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.tv_popup_content;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here.
            return new PopupAiMusicWeightHelpBinding((FrameLayout) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
