/*
 * Binds the description item shown with comments, rooted at a LinearLayout, to its avatar,
 * nickname, author label, description view and time. inflate creates the hierarchy and passes its
 * root to bind. bind finds the five children by id and either returns the binding or throws naming
 * the first missing one.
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
import com.galnelio.createmusic.common.view.CommonHeadPhotoView;
import com.galnelio.createmusic.work.view.WorkDetailDescriptionView;

/** Binding for holder_comment_description. */
public final class HolderCommentDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The id view_head_photo also appears in HolderCommentBinding; that is allowed because each
   * lookup is confined to the views under this root.
   */
  @NonNull
  public final CommonHeadPhotoView viewHeadPhoto;

  @NonNull
  public final TextView descriptionNickname;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final WorkDetailDescriptionView workDetailDescription;

  @NonNull
  public final TextView textTime;

  /**
   * descriptionNickname, textAuthor and textTime share one type, so the compiler would not notice
   * if bind passed them out of order.
   */
  public HolderCommentDescriptionBinding(@NonNull LinearLayout rootView, @NonNull CommonHeadPhotoView viewHeadPhoto, @NonNull TextView descriptionNickname, @NonNull TextView textAuthor, @NonNull WorkDetailDescriptionView workDetailDescription, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.viewHeadPhoto = viewHeadPhoto;
    this.descriptionNickname = descriptionNickname;
    this.textAuthor = textAuthor;
    this.workDetailDescription = workDetailDescription;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCommentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommentDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_comment_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommentDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Every step stores its id before searching, so a miss exits with id set to the view that
    // failed and leaves later ids unchecked.
    missingId: {
      id = R.id.view_head_photo;
      CommonHeadPhotoView viewHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewHeadPhoto == null) {
        break missingId;
      }

      id = R.id.description_nickname;
      TextView descriptionNickname = ViewBindings.findChildViewById(rootView, id);
      if (descriptionNickname == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.work_detail_description;
      // The view under work_detail_description must be a WorkDetailDescriptionView; a view of
      // another class fails this assignment with ClassCastException.
      WorkDetailDescriptionView workDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (workDetailDescription == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // For example, if the description view were present but text_time were not, id would hold
      // R.id.text_time and the method would throw instead of reaching this line.
      return new HolderCommentDescriptionBinding((LinearLayout) rootView, viewHeadPhoto, descriptionNickname, textAuthor, workDetailDescription, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
