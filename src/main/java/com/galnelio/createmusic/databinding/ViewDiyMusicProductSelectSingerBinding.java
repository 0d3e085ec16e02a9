/*
 * Binds view_diy_music_product_select_singer, which holds an empty-state group and a singer group
 * with a head photo, title, description and delete icon. Both groups are resolved up front, so the
 * binding always has every view available whichever one is shown. Switching between the groups is
 * left to the caller. inflate creates the tree and calls bind, which checks each child in turn and
 * throws on the first one that is absent.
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
 * Binding for view_diy_music_product_select_singer: the empty "choose a singer" row, or the chosen singer with a remove button.
 */
public final class ViewDiyMusicProductSelectSingerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind requires both this group and layoutSinger to exist in the tree; neither is optional.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutSinger;

  @NonNull
  public final AppCompatImageView ivHeadPhoto;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatImageView ivDelete;

  public ViewDiyMusicProductSelectSingerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout layoutSinger, @NonNull AppCompatImageView ivHeadPhoto, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.layoutSinger = layoutSinger;
    this.ivHeadPhoto = ivHeadPhoto;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiyMusicProductSelectSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached binding; add getRoot() to a container before it is displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiyMusicProductSelectSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so parent, if given, only supplies layout
    // params. Attaching happens in the addView call below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_diy_music_product_select_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiyMusicProductSelectSingerBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups fixes which id is reported. If both iv_head_photo and iv_delete are
    // missing, the error names iv_head_photo because it is checked first.
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_singer;
      LinearLayout layoutSinger = ViewBindings.findChildViewById(rootView, id);
      if (layoutSinger == null) {
        break missingId;
      }

      id = R.id.iv_head_photo;
      AppCompatImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new ViewDiyMusicProductSelectSingerBinding((LinearLayout) rootView, layoutEmpty, layoutSinger, ivHeadPhoto, tvTitle, tvDescription, ivDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
