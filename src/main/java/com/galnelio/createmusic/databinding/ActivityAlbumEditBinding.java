/*
 * Holds typed references to the six views of the activity_album_edit layout beneath a LinearLayout
 * root. The inflate overloads inflate the layout without attaching, optionally add it to a parent,
 * and pass the root to bind. bind finds every required child by ID in a fixed order and builds the
 * binding only when none is missing. Otherwise it reports the first missing ID through an
 * exception.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_album_edit.
 */
public final class ActivityAlbumEditBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind fills it by casting to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView ivCoverBg;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etDesc;

  /**
   * Stores the views exactly as given. bind's null checks mean that a binding built by bind has
   * all fields non-null.
   */
  public ActivityAlbumEditBinding(@NonNull LinearLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull ImageView ivCoverBg, @NonNull ImageView ivCover, @NonNull EditText etTitle, @NonNull EditText etDesc) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.ivCoverBg = ivCoverBg;
    this.ivCover = ivCover;
    this.etTitle = etTitle;
    this.etDesc = etDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, which leaves the tree detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The optional addView below does the attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumEditBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      ImageView ivCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAlbumEditBinding((LinearLayout) rootView, viewStatusBar, titleBar, ivCoverBg, ivCover, etTitle, etDesc);
    }
    // Example: if et_desc alone is missing, the five earlier lookups pass and id is R.id.et_desc,
    // whose full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
