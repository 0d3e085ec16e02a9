/*
 * Wraps the views of the fragment_record_melody layout so callers reach them as typed fields
 * instead of repeated lookups. inflate builds the view tree from that layout and hands its root to
 * bind, which finds each of nine required child views by ID and passes them to the constructor.
 * getRoot then returns the top-level ConstraintLayout. The object holds only these final
 * references, and imgBg and coverImage hold the same view, so changes made through either name
 * affect one image.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.common.view.CommonBarView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentRecordMelodyBinding implements ViewBinding {
  /** The coverImage view, under the name the code uses. */
  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final CommonBarView commonBar;

  @NonNull
  public final LottieAnimationView recordAnimation;

  @NonNull
  public final LottieAnimationView countdownAnimation;

  /**
   * Stores each view exactly as given, with no null checks, so a caller other than bind must
   * supply all nine views itself.
   */
  public FragmentRecordMelodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView actionIcon,
      @NonNull LinearLayout controlsLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView durationText,
      @NonNull CommonBarView commonBar, @NonNull LottieAnimationView recordAnimation,
      @NonNull LottieAnimationView countdownAnimation) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.actionIcon = actionIcon;
    this.controlsLayout = controlsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.commonBar = commonBar;
    this.recordAnimation = recordAnimation;
    this.countdownAnimation = countdownAnimation;
    // imgBg is not a separate view but a second reference to coverImage, so setting an image or
    // shape through imgBg changes the cover image too.
    this.imgBg = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRecordMelodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordMelodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, and the parent only supplies
    // matching layout params. Attachment, if asked for, happens in the next lines, and then parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_record_melody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the nine children in a fixed order. id always holds the ID of the latest lookup, so
   * when one lookup returns null, leaving the labeled block leaves that ID available to name the
   * missing view.
   */
  @NonNull
  public static FragmentRecordMelodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coverImage;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.commonBar;
      CommonBarView commonBar = ViewBindings.findChildViewById(rootView, id);
      if (commonBar == null) {
        break missingId;
      }

      id = R.id.recordAnimation;
      LottieAnimationView recordAnimation = ViewBindings.findChildViewById(rootView, id);
      if (recordAnimation == null) {
        break missingId;
      }

      id = R.id.countdownAnimation;
      LottieAnimationView countdownAnimation = ViewBindings.findChildViewById(rootView, id);
      if (countdownAnimation == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type makes bind
      // throw ClassCastException after all lookups succeed.
      return new FragmentRecordMelodyBinding((ConstraintLayout) rootView, coverImage, actionIcon,
          controlsLayout, titleText, subtitleText, durationText, commonBar, recordAnimation,
          countdownAnimation);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. If the actionIcon
    // lookup fails, the message ends with something like package:id/actionIcon rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result honest, so a layout missing a view fails at bind
    // time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
