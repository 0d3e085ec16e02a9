/*
 * Exposes the accompaniment screen's title bar, scroll view, header, description text and bottom
 * view through final fields. inflate passes the new root to bind, which searches for the five
 * children in order and throws a NullPointerException naming the first missing one. Unlike most
 * bindings, the root is kept as a plain View, so bind accepts any root type.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView;
import com.galnelio.createmusic.weight.TitleBarView;
import com.galnelio.createmusic.work.view.GetAccompanyHeaderView;

/**
 * Binding for activity_get_accompany.
 */
public final class ActivityGetAccompanyBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns a View and bind never casts the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GetAccompanyHeaderView headerView;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final GetAccompanyLicenseBottomView bottomView;

  /**
   * Assigns only; bind is what ensures every argument is non-null.
   */
  public ActivityGetAccompanyBinding(@NonNull View rootView, @NonNull TitleBarView titleBar, @NonNull NestedScrollView scrollView, @NonNull GetAccompanyHeaderView headerView, @NonNull AppCompatTextView descriptionText, @NonNull GetAccompanyLicenseBottomView bottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.scrollView = scrollView;
    this.headerView = headerView;
    this.descriptionText = descriptionText;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflate call; a true flag is honoured by addView instead,
    // which fails if parent is null.
    View root = inflater.inflate(R.layout.activity_get_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetAccompanyBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks here with id set to that view; for example, a layout lacking
    // description_text reports <package>:id/description_text.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.header_view;
      GetAccompanyHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      GetAccompanyLicenseBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // rootView is passed uncast, so only a missing child can make bind fail; no
      // ClassCastException is possible here.
      return new ActivityGetAccompanyBinding(rootView, titleBar, scrollView, headerView, descriptionText, bottomView);
    }
    // Converts the numeric id into its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
