/*
 * Binds the item_ai_mv_visual_style layout: a LinearLayout root containing a FrameLayout card, a
 * cover image and title and description texts. Both inflate paths end in bind, which looks up the
 * four children in order and builds the binding only when every one is found. An absent child
 * makes bind throw a NullPointerException naming it. Here the root is a LinearLayout and cardView
 * is a FrameLayout, the reverse of holder_publish_work.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_ai_mv_visual_style.
 */
public final class ItemAiMvVisualStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * cardView is a FrameLayout distinct from the root; getRoot returns the outer LinearLayout, not
   * this card.
   */
  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descText;

  public ItemAiMvVisualStyleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cardView, @NonNull AppCompatImageView imgCover, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgCover = imgCover;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMvVisualStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMvVisualStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind receives the layout root; any attach is performed
    // below.
    View root = inflater.inflate(R.layout.item_ai_mv_visual_style, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMvVisualStyleBinding bind(@NonNull View rootView) {
    int id;
    // Checks run card_view, img_cover, title_text, desc_text; the first absent one is left in id
    // and is the only one named.
    missingId: {
      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.desc_text;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws ClassCastException for any other root type.
      return new ItemAiMvVisualStyleBinding((LinearLayout) rootView, cardView, imgCover, titleText, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
