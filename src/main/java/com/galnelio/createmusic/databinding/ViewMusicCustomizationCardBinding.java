/*
 * Binds view_music_customization_card, a LinearLayout card, to six text views: a title, a
 * description, an advanced label, and a price split into prefix, amount and suffix. inflate
 * creates the card, optionally attaches it to a parent, and calls bind. bind walks the six ids in
 * declaration order and stops at the first absent one. Because the price spans three views, a
 * caller can change the amount without touching the prefix or suffix text.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_music_customization_card.
 */
public final class ViewMusicCustomizationCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvAdvanced;

  @NonNull
  public final TextView tvPricePrefix;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSuffix;

  /**
   * The constructor stores the views without checks; an instance built directly rather than
   * through bind carries whatever the caller passes.
   */
  public ViewMusicCustomizationCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull TextView tvAdvanced, @NonNull TextView tvPricePrefix, @NonNull TextView tvPrice, @NonNull TextView tvPriceSuffix) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.tvAdvanced = tvAdvanced;
    this.tvPricePrefix = tvPricePrefix;
    this.tvPrice = tvPrice;
    this.tvPriceSuffix = tvPriceSuffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicCustomizationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicCustomizationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_music_customization_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicCustomizationCardBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the first five views exist and tv_price_suffix does
    // not, the sequence reaches the last check and breaks with id set to tv_price_suffix, so the
    // message names that id.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_advanced;
      TextView tvAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanced == null) {
        break missingId;
      }

      id = R.id.tv_price_prefix;
      TextView tvPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrefix == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_suffix;
      TextView tvPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSuffix == null) {
        break missingId;
      }

      // The constructor is reached only after all six lookups succeed, and the cast requires the
      // bound view to be a LinearLayout.
      return new ViewMusicCustomizationCardBinding((LinearLayout) rootView, tvTitle, tvDescription, tvAdvanced, tvPricePrefix, tvPrice, tvPriceSuffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
