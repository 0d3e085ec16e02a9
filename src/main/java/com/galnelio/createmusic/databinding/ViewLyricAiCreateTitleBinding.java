/*
 * Binds view_lyric_ai_create_title to its back image, editable title field, accompaniment-select
 * image and done image. inflate builds the tree and passes its top view to bind, which resolves
 * the four ids in that order and builds the holder only when all are found. The root is held as a
 * plain View, so the layout's top element may be of any type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_lyric_ai_create_title.
 */
public final class ViewLyricAiCreateTitleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatEditText editTextTitle;

  @NonNull
  public final AppCompatImageView imgSelectAccompany;

  @NonNull
  public final AppCompatImageView imgDone;

  public ViewLyricAiCreateTitleBinding(@NonNull View rootView, @NonNull AppCompatImageView imgBack, @NonNull AppCompatEditText editTextTitle, @NonNull AppCompatImageView imgSelectAccompany, @NonNull AppCompatImageView imgDone) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.editTextTitle = editTextTitle;
    this.imgSelectAccompany = imgSelectAccompany;
    this.imgDone = imgDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLyricAiCreateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the flag form with no parent and no attaching, for callers that add
    // the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLyricAiCreateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lyric_ai_create_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLyricAiCreateTitleBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id in id, so the code after the labelled block can report
    // exactly which one failed. With img_back present and edit_text_title absent, the message
    // names edit_text_title, and the last two ids are never looked up.
    int id;
    missingId: {
      id = R.id.img_back;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.edit_text_title;
      AppCompatEditText editTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextTitle == null) {
        break missingId;
      }

      id = R.id.img_select_accompany;
      AppCompatImageView imgSelectAccompany = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAccompany == null) {
        break missingId;
      }

      id = R.id.img_done;
      AppCompatImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      return new ViewLyricAiCreateTitleBinding(rootView, imgBack, editTextTitle, imgSelectAccompany, imgDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
