/*
 * Binds the view_ai_music_detail_lyric_line layout: a LinearLayout root with an AppCompatImageView
 * iv_lyric_icon and an AppCompatTextView text_lyric. Both inflate overloads funnel into bind,
 * which resolves the icon first and the text second. bind throws a NullPointerException naming
 * whichever id it reaches without a match.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ViewAiMusicDetailLyricLineBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivLyricIcon;

    @NonNull
    public final AppCompatTextView textLyric;


    @NonNull
    public final LinearLayout root;

    /**
     * Stores the icon in ivLyricIcon and the text view in textLyric; no lookups happen here.
     */
    public ViewAiMusicDetailLyricLineBinding(@NonNull LinearLayout rootView,
                                             @NonNull AppCompatImageView imageView,
                                             @NonNull AppCompatTextView textView) {
        this.ivLyricIcon = imageView;
        this.textLyric = textView;
        this.root = rootView;
    }

    @Override
    public @NonNull
    View getRoot() {
        return root;
    }

    @NonNull
    public static ViewAiMusicDetailLyricLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiMusicDetailLyricLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_ai_music_detail_lyric_line, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiMusicDetailLyricLineBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides the error: if both views are missing, only iv_lyric_icon is
        // reported, because the block exits at the first null.
        missingId: {
            id = R.id.iv_lyric_icon;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_lyric;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Casting requires the layout root to be a LinearLayout.
            return new ViewAiMusicDetailLyricLineBinding((LinearLayout) rootView, imageView, textView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
