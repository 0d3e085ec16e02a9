/*
 * Binds a work list item to its cover image, play control, title, lyricist, composer and arranger
 * texts, and a progress view. inflate creates the hierarchy and passes the root to bind without
 * attaching it unless asked. bind resolves all seven children in a fixed order and returns a
 * binding only when each is found, otherwise it throws with the name of the first missing id. The
 * root itself is kept as a plain View, so this binding accepts any root class.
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
import com.galnelio.createmusic.common.view.CommonPlaySolidView;
import com.galnelio.createmusic.common.view.CommonWorkProgressView;

/**
 * Binding for holder_common_work.
 */
public final class HolderCommonWorkBinding implements ViewBinding {
  /**
   * Holds the root without a cast, so a change to the layout's root class needs no change here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final CommonPlaySolidView playView;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView textLyricist;

  @NonNull
  public final AppCompatTextView textComposer;

  @NonNull
  public final AppCompatTextView textArranger;

  @NonNull
  public final CommonWorkProgressView progressView;

  /**
   * textLyricist, textComposer and textArranger share one type, so the compiler cannot catch a
   * wrong order among them; bind must pass them as declared here.
   */
  public HolderCommonWorkBinding(@NonNull View rootView, @NonNull AppCompatImageView coverImage, @NonNull CommonPlaySolidView playView, @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView textLyricist, @NonNull AppCompatTextView textComposer, @NonNull AppCompatTextView textArranger, @NonNull CommonWorkProgressView progressView) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.playView = playView;
    this.textTitle = textTitle;
    this.textLyricist = textLyricist;
    this.textComposer = textComposer;
    this.textArranger = textArranger;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderCommonWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout params from a container until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderCommonWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item's root and not parent; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.holder_common_work, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderCommonWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id first, and a failed search breaks out here, so the thrown message
    // names only the first view not found.
    missingId: {
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.play_view;
      CommonPlaySolidView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.text_title;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_lyricist;
      AppCompatTextView textLyricist = ViewBindings.findChildViewById(rootView, id);
      if (textLyricist == null) {
        break missingId;
      }

      id = R.id.text_composer;
      AppCompatTextView textComposer = ViewBindings.findChildViewById(rootView, id);
      if (textComposer == null) {
        break missingId;
      }

      id = R.id.text_arranger;
      AppCompatTextView textArranger = ViewBindings.findChildViewById(rootView, id);
      if (textArranger == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The view under progress_view must be a CommonWorkProgressView; one of another class fails
      // this assignment with ClassCastException rather than taking the missing-view path.
      CommonWorkProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all seven lookups return non-null views, so every field of the result is
      // set.
      return new HolderCommonWorkBinding(rootView, coverImage, playView, textTitle, textLyricist, textComposer, textArranger, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
