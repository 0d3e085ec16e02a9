/*
 * Holds typed references to the views of one product row layout and builds them from a root view
 * that is already inflated. bind searches the root's descendants for five required children by
 * resource id, reuses the root itself as the content layout, and passes everything to the
 * constructor. getRoot later hands back that same root. A failed lookup stops the search and
 * raises an exception naming that id.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * {@link androidx.viewbinding.ViewBinding} implementation for {@code view_online_distribution_product_item}.
 */
public final class ViewOnlineDistributionProductItemBinding implements ViewBinding {
    /**
     * Same object as contentLayout after bind, since both come from the one root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Assigns each argument as given; bind is the path that makes sure every one was found under
     * the root.
     */
    public ViewOnlineDistributionProductItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout infoLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnlineDistributionProductItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A break leaves id at the lookup that failed; a full pass returns inside the block, so
        // the code after it runs only for a missing view.
        missingId: {
            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            // The content layout is the root itself rather than a looked-up child, so this cast
            // throws ClassCastException when the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.distribution_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.distribution_price_text;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // statusText is filled from the title_text id, while titleText above uses
            // distribution_title_text.
            id = R.id.title_text;
            AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new ViewOnlineDistributionProductItemBinding((ConstraintLayout) rootView, infoLayout,
                    contentLayout, titleText, subtitleText, priceText, statusText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
