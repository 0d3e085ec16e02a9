/*
 * Keeps typed handles to the six child views of the holder_create_center_hot_news layout, whose
 * root is a LinearLayout. Creation runs inflate, then bind, then the constructor. bind does all
 * the id lookups, and the constructor only stores what it is given. getRoot returns the same
 * LinearLayout so the caller can attach or reuse it.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for holder_create_center_hot_news.
 */
public final class HolderCreateCenterHotNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView hotText;

  @NonNull
  public final AppCompatTextView statsText;

  @NonNull
  public final AppCompatTextView actionView;

  /**
   * Performs no lookups or checks, so a direct caller must pass views from this layout itself.
   * bind is the path that guarantees this.
   */
  public HolderCreateCenterHotNewsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgCover, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView hotText, @NonNull AppCompatTextView statsText, @NonNull AppCompatTextView actionView) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.hotText = hotText;
    this.statsText = statsText;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCreateCenterHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCreateCenterHotNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand afterwards, and
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.holder_create_center_hot_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCreateCenterHotNewsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from img_cover to action_view, and this order decides which id is reported
    // when several views are absent.
    missingId: {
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

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.hot_text;
      AppCompatTextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.stats_text;
      AppCompatTextView statsText = ViewBindings.findChildViewById(rootView, id);
      if (statsText == null) {
        break missingId;
      }

      id = R.id.action_view;
      AppCompatTextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      return new HolderCreateCenterHotNewsBinding((LinearLayout) rootView, imgCover, titleText, descriptionText, hotText, statsText, actionView);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
