/*
 * Maps the item_earnings_detail layout onto typed fields: an ImageView and four TextViews under a
 * LinearLayout root. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order. It either constructs the binding with all five views or throws a NullPointerException
 * that names the first id it could not find.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for item_earnings_detail.
 */
public final class ItemEarningsDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textShareLabel;

  @NonNull
  public final TextView textPlayCount;

  @NonNull
  public final TextView textTotalEarnings;

  public ItemEarningsDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover, @NonNull TextView textTitle, @NonNull TextView textShareLabel, @NonNull TextView textPlayCount, @NonNull TextView textTotalEarnings) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.textTitle = textTitle;
    this.textShareLabel = textShareLabel;
    this.textPlayCount = textPlayCount;
    this.textTotalEarnings = textTotalEarnings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarningsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; a caller that needs it in a container must add it there itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEarningsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_earnings_detail, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; the inflate call above received the same parent only
      // for layout parameters, so the item is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEarningsDetailBinding bind(@NonNull View rootView) {
    int id;
    // The ids are tried as img_cover, text_title, text_share_label, text_play_count,
    // text_total_earnings; when a break happens, id always holds the one being tried.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_share_label;
      TextView textShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (textShareLabel == null) {
        break missingId;
      }

      id = R.id.text_play_count;
      TextView textPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (textPlayCount == null) {
        break missingId;
      }

      id = R.id.text_total_earnings;
      TextView textTotalEarnings = ViewBindings.findChildViewById(rootView, id);
      if (textTotalEarnings == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type surfaces as ClassCastException only
      // after every child was found.
      return new ItemEarningsDetailBinding((LinearLayout) rootView, imgCover, textTitle, textShareLabel, textPlayCount, textTotalEarnings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
