/*
 * Wraps a LinearLayout root with an icon and a price text in final fields, which bind fills from
 * an already built view. bind throws naming the first of its two ids that is not found.
 */
package com.galnelio.createmusic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

public final class ViewMusicServiceProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView priceText;

  public ViewMusicServiceProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView priceText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The icon is found under platform_icon_two and the price text under title_text, so a layout
   * bound here must carry those ids. The icon id is checked first, and the message names it when
   * both are absent.
   */
  @NonNull
  public static ViewMusicServiceProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.platform_icon_two;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws ClassCastException.
      return new ViewMusicServiceProductItemBinding((LinearLayout) rootView, iconView, priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
