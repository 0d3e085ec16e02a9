/*
 * Binds the holder_song_generating layout to typed fields: inflate creates the view tree and
 * passes it to bind, which looks up seven children by ID in a fixed order and, once all are found,
 * builds the binding around the ConstraintLayout root. The first ID not found is turned into its
 * resource name and reported in a NullPointerException.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.google.android.material.imageview.ShapeableImageView;

public final class HolderSongGeneratingBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView imgCover;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textTags;

    @NonNull
    public final AppCompatTextView textDuration;

    @NonNull
    public final CommonPlaySolidView viewPlay;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter names differ from the fields they fill: playIcon goes to ivArrow, subtitleText to
     * textTags, statusText to textDuration and ivPlay to viewPlay, so callers must pass views in
     * this positional order, as bind does.
     */
    public HolderSongGeneratingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView playIcon,
            @NonNull ProgressBar progressBar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView statusText,
            @NonNull CommonPlaySolidView ivPlay) {
        this.imgCover = coverImage;
        this.ivArrow = playIcon;
        this.progressBar = progressBar;
        this.textTitle = titleText;
        this.textTags = subtitleText;
        this.textDuration = statusText;
        this.viewPlay = ivPlay;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderSongGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderSongGeneratingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent, so
        // bind gets the right view; attaching, if asked, happens next.
        View root = inflater.inflate(R.layout.holder_song_generating, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderSongGeneratingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching and the first null breaks out to the throw, so
        // later children are not searched; for example, if text_tags is missing, cover, arrow,
        // progress bar and title are found and id is R.id.text_tags when the message is built.
        missingId: {
            id = R.id.img_cover;
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.text_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.text_tags;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.text_duration;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.view_play;
            CommonPlaySolidView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            // The cast means bind accepts only a ConstraintLayout root; any other root class fails
            // with ClassCastException.
            return new HolderSongGeneratingBinding((ConstraintLayout) rootView, coverImage, playIcon, progressBar, titleText, subtitleText, statusText, ivPlay);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
