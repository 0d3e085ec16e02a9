/*
 * Binds view_musician_title, a LinearLayout root, to a background image, a head image, a title, an
 * English title and an authorisation text. The inflate overloads build the tree and delegate to
 * bind. bind looks up the five ids in order and casts the root. It either returns a holder whose
 * references are all non-null or throws naming the first id it could not find.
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

/** Binding for view_musician_title. */
public final class ViewMusicianTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView groundPhoto;

  @NonNull
  public final ImageView headPhoto;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView englishTitle;

  @NonNull
  public final TextView tvHasAuth;

  public ViewMusicianTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView groundPhoto, @NonNull ImageView headPhoto, @NonNull TextView title, @NonNull TextView englishTitle, @NonNull TextView tvHasAuth) {
    this.rootView = rootView;
    this.groundPhoto = groundPhoto;
    this.headPhoto = headPhoto;
    this.title = title;
    this.englishTitle = englishTitle;
    this.tvHasAuth = tvHasAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicianTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicianTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the returned binding's root has no parent yet and must be added
    // by the caller. The layout params taken from parent still apply.
    View root = inflater.inflate(R.layout.view_musician_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicianTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ground_photo;
      ImageView groundPhoto = ViewBindings.findChildViewById(rootView, id);
      if (groundPhoto == null) {
        break missingId;
      }

      id = R.id.head_photo;
      ImageView headPhoto = ViewBindings.findChildViewById(rootView, id);
      if (headPhoto == null) {
        break missingId;
      }

      // The title id is searched only below rootView, so a view elsewhere in the window with the
      // same id is never picked up; only descendants of this layout count.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.english_title;
      TextView englishTitle = ViewBindings.findChildViewById(rootView, id);
      if (englishTitle == null) {
        break missingId;
      }

      id = R.id.tv_has_auth;
      TextView tvHasAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvHasAuth == null) {
        break missingId;
      }

      return new ViewMusicianTitleBinding((LinearLayout) rootView, groundPhoto, headPhoto, title, englishTitle, tvHasAuth);
    }
    // For example, with ground_photo and head_photo present but title absent, id is R.id.title
    // here and the exception text ends with the name title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
