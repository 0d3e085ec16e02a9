/*
 * Gives typed access to the cover image and to the title, lyricist, composer, singer, product
 * title, product subtitle and price texts of the header layout. A binding is created either
 * through inflate, which delegates to bind, or directly through bind for a view inflated
 * elsewhere. bind requires all eight children and throws before building the binding if any is
 * missing, so every field is non-null once construction returns.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_copyright_header.
 */
public final class ViewCopyrightHeaderBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imgCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvLyricist;

  @NonNull
  public final AppCompatTextView tvComposer;

  @NonNull
  public final AppCompatTextView tvSinger;

  @NonNull
  public final AppCompatTextView tvProductTitle;

  @NonNull
  public final AppCompatTextView tvProductSubTitle;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Takes the views already found by bind. The argument order must match the order bind passes
   * them in, because seven parameters share the AppCompatTextView type and the compiler would not
   * catch a swap.
   */
  public ViewCopyrightHeaderBinding(@NonNull View rootView, @NonNull AppCompatImageView imgCover, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvLyricist, @NonNull AppCompatTextView tvComposer, @NonNull AppCompatTextView tvSinger, @NonNull AppCompatTextView tvProductTitle, @NonNull AppCompatTextView tvProductSubTitle, @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.tvTitle = tvTitle;
    this.tvLyricist = tvLyricist;
    this.tvComposer = tvComposer;
    this.tvSinger = tvSinger;
    this.tvProductTitle = tvProductTitle;
    this.tvProductSubTitle = tvProductSubTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCopyrightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCopyrightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own, so attachToParent alone decides whether the root is
    // added. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.view_copyright_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCopyrightHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup exit to one shared error path, with id still
    // holding the value set just before the failing lookup.
    missingId: {
      id = R.id.img_cover;
      AppCompatImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_lyricist;
      AppCompatTextView tvLyricist = ViewBindings.findChildViewById(rootView, id);
      if (tvLyricist == null) {
        break missingId;
      }

      id = R.id.tv_composer;
      AppCompatTextView tvComposer = ViewBindings.findChildViewById(rootView, id);
      if (tvComposer == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      AppCompatTextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      AppCompatTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_sub_title;
      AppCompatTextView tvProductSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Unlike the bindings with a typed root, rootView is passed without a cast because the field
      // is a plain View.
      return new ViewCopyrightHeaderBinding(rootView, imgCover, tvTitle, tvLyricist, tvComposer, tvSinger, tvProductTitle, tvProductSubTitle, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, so callers catching ClassCastException or
    // IllegalStateException will not intercept a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
