/*
 * Holds direct references to the views of the lyric-writing screen, so callers never look them up
 * again. inflate builds the tree from activity_lyric_add and passes it to bind; a caller that
 * already has the tree can call bind directly. bind resolves each required child by id in a fixed
 * order and either returns an instance with every field set or throws, so no field is ever null on
 * a constructed instance.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_lyric_add: write a lyric (status spacer, title bar, title and lyric inputs kept above the keyboard).
 */
public final class ActivityLyricAddBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts the given root to ConstraintLayout, so a layout with another root
   * type fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout layoutLyricContent;

  @NonNull
  public final AppCompatEditText secondEditText;

  @NonNull
  public final AppCompatEditText firstEditText;

  public ActivityLyricAddBinding(@NonNull ConstraintLayout rootView, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull LinearLayout layoutLyricContent, @NonNull AppCompatEditText secondEditText, @NonNull AppCompatEditText firstEditText) {
    this.rootView = rootView;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.layoutLyricContent = layoutLyricContent;
    this.secondEditText = secondEditText;
    this.firstEditText = firstEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout parameters; attaching is always false
    // here and is done by hand below when asked.
    View root = inflater.inflate(R.layout.activity_lyric_add, parent, false);
    // A true flag with a null parent fails here, because addView is called on the parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricAddBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so after a break it still names the first view that was
    // not found.
    int id;
    // A break skips the return and falls through to the error path; the label may share its name
    // with the String below because Java keeps labels in their own namespace.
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

      id = R.id.layout_lyric_content;
      LinearLayout layoutLyricContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricContent == null) {
        break missingId;
      }

      id = R.id.second_edit_text;
      AppCompatEditText secondEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondEditText == null) {
        break missingId;
      }

      id = R.id.first_edit_text;
      AppCompatEditText firstEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstEditText == null) {
        break missingId;
      }

      return new ActivityLyricAddBinding((ConstraintLayout) rootView, viewStatusBar, titleBar, layoutLyricContent, secondEditText, firstEditText);
    }
    // getResourceName yields a package:type/entry name, so a missing title bar is reported as
    // ending in id/title_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
