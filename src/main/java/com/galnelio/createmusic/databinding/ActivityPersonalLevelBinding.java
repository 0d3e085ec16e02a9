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

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final ImageView c;

  @NonNull
  public final AppCompatTextView h;

  @NonNull
  public final PersonalLevelView k;

  @NonNull
  public final LinearLayout layoutOwner;

  @NonNull
  public final AppCompatTextView textOwner;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final LinearLayout e;

  public ActivityPersonalLevelBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBg, @NonNull View viewStatusBar, @NonNull TitleBarView titleBar, @NonNull ImageView c, @NonNull AppCompatTextView h, @NonNull PersonalLevelView k, @NonNull LinearLayout layoutOwner, @NonNull AppCompatTextView textOwner, @NonNull ImageView imgAction, @NonNull LinearLayout e) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.viewStatusBar = viewStatusBar;
    this.titleBar = titleBar;
    this.c = c;
    this.h = h;
    this.k = k;
    this.layoutOwner = layoutOwner;
    this.textOwner = textOwner;
    this.imgAction = imgAction;
    this.e = e;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalLevelBinding bind(@NonNull View rootView) {
    int id;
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
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      AppCompatTextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.view_level_info;
      PersonalLevelView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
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
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ActivityPersonalLevelBinding((FrameLayout) rootView, imgBg, viewStatusBar, titleBar, c, h, k, layoutOwner, textOwner, imgAction, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
