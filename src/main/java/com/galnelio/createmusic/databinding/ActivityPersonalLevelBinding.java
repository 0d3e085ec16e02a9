/*
 * Binds activity_personal_level, a FrameLayout root with these children: a background image, a
 * plain View at view_status_bar, a title bar, a head photo, a nickname text, a PersonalLevelView,
 * an owner row with its text and action image, and an item LinearLayout. inflate builds the tree
 * and bind looks up all ten children by id in field order. bind throws NullPointerException naming
 * the first one absent, so a returned binding has every field set. Filling the views with data is
 * left to its caller.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.personal.view.PersonalLevelView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_personal_level.
 */
public final class ActivityPersonalLevelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgBg;

  /**
   * Declared as plain View, so the lookup accepts any view class under view_status_bar; bind
   * checks only that it exists.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView imgHeadPhoto;

  @NonNull
  public final AppCompatTextView textNickName;

  @NonNull
  public final PersonalLevelView viewLevelInfo;

  /**
   * layoutOwner, textOwner and imgAction are each found from the root independently. bind does not
   * check that the text and image sit inside the owner row.
   */
  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final AppCompatTextView textOwner;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final LinearLayout layoutItem;

  /**
   * Several parameters share a type: three ImageViews (imgBg, imgHeadPhoto, imgAction), two
   * AppCompatTextViews and two LinearLayouts. The compiler cannot catch a swap among them, so the
   * argument order in bind must match this signature exactly.
   */
  public ActivityPersonalLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull ImageView imgHeadPhoto, @NonNull AppCompatTextView textNickName, @NonNull PersonalLevelView viewLevelInfo, @NonNull LinearLayout layoutOwner, @NonNull AppCompatTextView textOwner, @NonNull ImageView imgAction, @NonNull LinearLayout layoutItem) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.imgHeadPhoto = imgHeadPhoto;
    this.textNickName = textNickName;
    this.viewLevelInfo = viewLevelInfo;
    this.layoutOwner = layoutOwner;
    this.textOwner = textOwner;
    this.imgAction = imgAction;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attaching, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only contributes layout parameters. The
    // manual add below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_personal_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the search, so the exception after the block names the exact
    // view that was absent. For example, a layout without text_owner reports text_owner, and
    // img_action and layout_item are never searched.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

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

      id = R.id.img_head_photo;
      ImageView imgHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadPhoto == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      AppCompatTextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.view_level_info;
      // The declared type drives an unchecked cast inside findChildViewById. If the view at
      // view_level_info is not a PersonalLevelView, this assignment throws ClassCastException
      // rather than breaking out.
      PersonalLevelView viewLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLevelInfo == null) {
        break missingId;
      }

      id = R.id.layout_owner;
      LinearLayout layoutOwner = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwner == null) {
        break missingId;
      }

      id = R.id.text_owner;
      AppCompatTextView textOwner = ViewBindings.findChildViewById(rootView, id);
      if (textOwner == null) {
        break missingId;
      }

      id = R.id.img_action;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; if the layout root becomes another type, this throws
      // ClassCastException after all ten lookups succeeded.
      return new ActivityPersonalLevelBinding((FrameLayout) rootView, imgBg, viewStatusBar, titleBar, imgHeadPhoto, textNickName, viewLevelInfo, layoutOwner, textOwner, imgAction, layoutItem);
    }
    // getResourceName gives the readable package:type/entry form of the id kept from the failed
    // step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
