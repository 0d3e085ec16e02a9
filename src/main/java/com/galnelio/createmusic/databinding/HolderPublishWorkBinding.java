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
import com.galnelio.createmusic.common.view.AvatarView;

/**
 * Immutable holder of thirteen view references; there are no setters, and a different row tree
 * needs a new instance through bind.
 */
public final class HolderPublishWorkBinding implements ViewBinding {
  /**
   * The root is a FrameLayout while cardView inside it is a LinearLayout; getRoot returns this
   * outer FrameLayout, and that is the view to add to a container.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final FrameLayout coverBackground;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCopyrightId;

  /**
   * platformContainer and markContainer are exposed as bare LinearLayouts, so any child views
   * placed in them are not tracked by this binding.
   */
  @NonNull
  public final LinearLayout platformContainer;

  /**
   * Assigned from a lookup typed as AvatarView, so if the layout declared a different class for
   * view_avatar the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarView viewAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final LinearLayout markContainer;

  @NonNull
  public final TextView tvMark;

  public HolderPublishWorkBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardView, @NonNull FrameLayout coverBackground, @NonNull ImageView ivCover, @NonNull TextView tvTitle, @NonNull TextView tvCompany, @NonNull TextView tvCopyrightId, @NonNull LinearLayout platformContainer, @NonNull AvatarView viewAvatar, @NonNull TextView tvUserName, @NonNull TextView tvDescription, @NonNull LinearLayout markContainer, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.coverBackground = coverBackground;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvCompany = tvCompany;
    this.tvCopyrightId = tvCopyrightId;
    this.platformContainer = platformContainer;
    this.viewAvatar = viewAvatar;
    this.tvUserName = tvUserName;
    this.tvDescription = tvDescription;
    this.markContainer = markContainer;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderPublishWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container; suitable only when the caller
    // sets params itself or measures the root standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderPublishWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added below, which
    // keeps the value given to bind the layout root and not parent.
    View root = inflater.inflate(R.layout.holder_publish_work, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null on this branch; a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderPublishWorkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run card_view first and tv_mark last; whichever id is absent first stays in id when
    // the block is left and is the only one reported.
    missingId: {
      id = R.id.card_view;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_background;
      FrameLayout coverBackground = ViewBindings.findChildViewById(rootView, id);
      if (coverBackground == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_copyright_id;
      TextView tvCopyrightId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyrightId == null) {
        break missingId;
      }

      id = R.id.platform_container;
      LinearLayout platformContainer = ViewBindings.findChildViewById(rootView, id);
      if (platformContainer == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      AvatarView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.mark_container;
      LinearLayout markContainer = ViewBindings.findChildViewById(rootView, id);
      if (markContainer == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new HolderPublishWorkBinding((FrameLayout) rootView, cardView, coverBackground, ivCover, tvTitle, tvCompany, tvCopyrightId, platformContainer, viewAvatar, tvUserName, tvDescription, markContainer, tvMark);
    }
    // Reached only after a break, so id always holds an id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
