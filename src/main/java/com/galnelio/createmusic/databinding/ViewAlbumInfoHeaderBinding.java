/*
 * Binds the album header layout, giving typed access to its cover images, text, owner views and
 * edit actions. Both inflate overloads end in bind. bind resolves all ten children in declaration
 * order, then wraps them with the root, throwing on the first missing ID. Every lookup starts from
 * the root, so the binding records no nesting between the views, for example between layoutEdit
 * and the two text actions.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.common.view.CommonPrivacyTagView;
import com.galnelio.createmusic.common.view.CommonUserNameView;

/**
 * Binding for view_album_info_header: the album cover, title, description, owner and edit actions.
 */
public final class ViewAlbumInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoverBlur;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The three owner views use project types from the common view package, so each element must be
   * that exact class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final CommonUserNameView viewUserName;

  @NonNull
  public final CommonPrivacyTagView viewPrivacyTag;

  /**
   * layoutEdit is resolved independently of tvAddSong and tvEditAlbum, so all three must exist
   * under the root even though they are separate fields.
   */
  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final AppCompatTextView tvAddSong;

  @NonNull
  public final AppCompatTextView tvEditAlbum;

  public ViewAlbumInfoHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoverBlur, @NonNull AppCompatImageView ivCover, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvDesc, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull CommonUserNameView viewUserName, @NonNull CommonPrivacyTagView viewPrivacyTag, @NonNull LinearLayout layoutEdit, @NonNull AppCompatTextView tvAddSong, @NonNull AppCompatTextView tvEditAlbum) {
    this.rootView = rootView;
    this.ivCoverBlur = ivCoverBlur;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
    this.viewHeadPhoto = viewHeadPhoto;
    this.viewUserName = viewUserName;
    this.viewPrivacyTag = viewPrivacyTag;
    this.layoutEdit = layoutEdit;
    this.tvAddSong = tvAddSong;
    this.tvEditAlbum = tvEditAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have nothing to resolve against and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation. The parent only contributes layout parameters, and
    // adding is done explicitly below.
    View root = inflater.inflate(R.layout.view_album_info_header, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumInfoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so any break leaves it holding the ID of the view that
    // was not found.
    missingId: {
      id = R.id.iv_cover_blur;
      AppCompatImageView ivCoverBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlur == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.view_user_name;
      CommonUserNameView viewUserName = ViewBindings.findChildViewById(rootView, id);
      if (viewUserName == null) {
        break missingId;
      }

      id = R.id.view_privacy_tag;
      CommonPrivacyTagView viewPrivacyTag = ViewBindings.findChildViewById(rootView, id);
      if (viewPrivacyTag == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.tv_add_song;
      AppCompatTextView tvAddSong = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSong == null) {
        break missingId;
      }

      id = R.id.tv_edit_album;
      AppCompatTextView tvEditAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAlbum == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded. The root must be a ConstraintLayout for this
      // cast.
      return new ViewAlbumInfoHeaderBinding((ConstraintLayout) rootView, ivCoverBlur, ivCover, tvTitle, tvDesc, viewHeadPhoto, viewUserName, viewPrivacyTag, layoutEdit, tvAddSong, tvEditAlbum);
    }
    // Example: a layout missing only tv_edit_album passes nine lookups and then throws with
    // tv_edit_album's full package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
