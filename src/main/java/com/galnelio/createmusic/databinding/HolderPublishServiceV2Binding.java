/*
 * Wraps the holder_publish_service_v2 layout: a LinearLayout root holding a highlight view, a
 * check icon, an icon image and a content LinearLayout whose title frame, title text, marquee view
 * and description are all exposed directly. Callers either inflate the layout or pass an existing
 * tree to bind, and every path ends in the constructor with all nine references filled. Lookups
 * run in a fixed order and stop at the first absent id, which is then reported by full resource
 * name in a NullPointerException. No state other than these final view references is kept.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/** Binding for holder_publish_service_v2. */
public final class HolderPublishServiceV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers must cast before using any widget-specific method; the same
   * holds for marquee.
   */
  @NonNull
  public final View highlightView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView iconImage;

  /**
   * contentView and the views inside it, such as layoutTitle and textTitle, are separate
   * references to separate nodes of the same tree, so hiding contentView also hides the ones
   * nested under it in the layout.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View marquee;

  @NonNull
  public final TextView textDesc;

  public HolderPublishServiceV2Binding(@NonNull LinearLayout rootView, @NonNull View highlightView, @NonNull ImageView checkIcon, @NonNull ImageView iconImage, @NonNull LinearLayout contentView, @NonNull FrameLayout layoutTitle, @NonNull TextView textTitle, @NonNull View marquee, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.highlightView = highlightView;
    this.checkIcon = checkIcon;
    this.iconImage = iconImage;
    this.contentView = contentView;
    this.layoutTitle = layoutTitle;
    this.textTitle = textTitle;
    this.marquee = marquee;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPublishServiceV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPublishServiceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; inflating unattached keeps the returned view
    // the layout root instead of parent.
    View root = inflater.inflate(R.layout.holder_publish_service_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPublishServiceV2Binding bind(@NonNull View rootView) {
    int id;
    // If both check_icon and marquee were absent, id would still hold R.id.check_icon when the
    // block is left, so only check_icon would be named in the message.
    missingId: {
      id = R.id.highlight_view;
      View highlightView = ViewBindings.findChildViewById(rootView, id);
      if (highlightView == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.marquee;
      View marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a different root type
      // fails here with ClassCastException rather than with the missing-view message.
      return new HolderPublishServiceV2Binding((LinearLayout) rootView, highlightView, checkIcon, iconImage, contentView, layoutTitle, textTitle, marquee, textDesc);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable; this line runs only after some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
