/*
 * Binds the view_create_center_lyric layout to final fields: a ConstraintLayout holding a back
 * icon, a lyric container, a nested scroll view, title and content texts and a tips container.
 * inflate creates the tree and passes it to bind, which resolves six children by id in order and
 * throws with the missing id's name when one is absent. Three alias fields reuse the content text,
 * the tips container and the scroll view under second names.
 */
package com.galnelio.createmusic.databinding;

import com.galnelio.createmusic.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCreateCenterLyricBinding implements ViewBinding {
  /** The lyricContentText view, under the name the code uses. */
  @NonNull
  public final AppCompatTextView lyricText;

  /** The lyricTipsContainer view, under the name the code uses. */
  @NonNull
  public final LinearLayout footerLayout;

  /** The scrollView view, under the name the code uses. */
  @NonNull
  public final NestedScrollView lyricScroll;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout lyricContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView lyricContentText;

  @NonNull
  public final AppCompatTextView lyricTitleText;

  @NonNull
  public final LinearLayout lyricTipsContainer;

  /**
   * Assigns each view as given; the last three lines make lyricText, footerLayout and lyricScroll
   * refer to the same objects as lyricContentText, lyricTipsContainer and scrollView.
   */
  public ViewCreateCenterLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull LinearLayout lyricContainer,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView lyricContentText,
      @NonNull AppCompatTextView lyricTitleText, @NonNull LinearLayout lyricTipsContainer) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.lyricContainer = lyricContainer;
    this.scrollView = scrollView;
    this.lyricContentText = lyricContentText;
    this.lyricTitleText = lyricTitleText;
    this.lyricTipsContainer = lyricTipsContainer;
    this.lyricText = lyricContentText;
    this.footerLayout = lyricTipsContainer;
    this.lyricScroll = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }


  /**
   * Same as the three-argument form, with no parent and no attaching.
   */
  @NonNull
  public static ViewCreateCenterLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateCenterLyricBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent because addView is called on it directly; the
    // parent still supplies layout parameters even when the root is not attached.
    View root = inflater.inflate(R.layout.view_create_center_lyric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id, so a break out of the labeled block leaves the id of the
   * first missing child. For example, a missing scroll_view ends the search before
   * lyric_content_text is checked.
   */
  @NonNull
  public static ViewCreateCenterLyricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_icon;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.lyric_container;
      LinearLayout lyricContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.lyric_content_text;
      AppCompatTextView lyricContentText = ViewBindings.findChildViewById(rootView, id);
      if (lyricContentText == null) {
        break missingId;
      }

      id = R.id.lyric_title_text;
      AppCompatTextView lyricTitleText = ViewBindings.findChildViewById(rootView, id);
      if (lyricTitleText == null) {
        break missingId;
      }

      id = R.id.lyric_tips_container;
      LinearLayout lyricTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyricTipsContainer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when given a
      // root that is not a ConstraintLayout.
      return new ViewCreateCenterLyricBinding((ConstraintLayout) rootView, backIcon, lyricContainer,
          scrollView, lyricContentText, lyricTitleText, lyricTipsContainer);
    }
    // Runs only after a break and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
