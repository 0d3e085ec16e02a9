package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.PresentsTitleBarView;
import com.galnelio.createmusic.createcenter.view.PresentsWorkFilterView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for activity_presents_detail: a presents topic (a: background, c: app bar, b: header image, f: spacer, i: filter, e: top bar with g: status spacer and h: title bar, d: create button).
 */
public final class ActivityPresentsDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View a;

  @NonNull
  public final AppBarLayout c;

  @NonNull
  public final AppCompatImageView b;

  @NonNull
  public final View f;

  @NonNull
  public final PresentsWorkFilterView i;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final View g;

  @NonNull
  public final PresentsTitleBarView h;

  @NonNull
  public final AppCompatTextView d;

  public ActivityPresentsDetailBinding(@NonNull FrameLayout rootView, @NonNull View a, @NonNull AppBarLayout c, @NonNull AppCompatImageView b, @NonNull View f, @NonNull PresentsWorkFilterView i, @NonNull LinearLayout e, @NonNull View g, @NonNull PresentsTitleBarView h, @NonNull AppCompatTextView d) {
    this.rootView = rootView;
    this.a = a;
    this.c = c;
    this.b = b;
    this.f = f;
    this.i = i;
    this.e = e;
    this.g = g;
    this.h = h;
    this.d = d;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresentsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresentsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_presents_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresentsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a;
      View a = ViewBindings.findChildViewById(rootView, id);
      if (a == null) {
        break missingId;
      }

      id = R.id.c;
      AppBarLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.i;
      PresentsWorkFilterView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.e;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      PresentsTitleBarView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.d;
      AppCompatTextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      return new ActivityPresentsDetailBinding((FrameLayout) rootView, a, c, b, f, i, e, g, h, d);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
