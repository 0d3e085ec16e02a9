/*
 * Binds activity_teenagers_detail. Both inflate overloads inflate the layout and pass its root to
 * bind. bind resolves content_layout and then layout_close, and throws for the first one it cannot
 * find.
 */
package com.galnelio.createmusic.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;

import com.galnelio.createmusic.R;

import android.view.LayoutInflater;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityTeenagersDetailBinding implements ViewBinding {

    public final FrameLayout rootView;

    /**
     * Resolved in bind from R.id.content_layout; a binding built through bind never holds null
     * here, since bind throws first.
     */
    public final LinearLayout contentLayout;

      @NonNull
  public final LinearLayout layoutClose;

/**
 * The constructor only stores its arguments and does not check them; bind is the path that
 * guarantees they are non-null.
 */
public ActivityTeenagersDetailBinding(FrameLayout frameLayout, LinearLayout linearLayout, @NonNull LinearLayout layoutClose) {
        this.rootView = frameLayout;
        this.contentLayout = linearLayout;
    this.layoutClose = layoutClose;
  }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActivityTeenagersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teenagers_detail, parent, false);
    // attachToParent true needs a non-null parent, because the view is added with addView after
    // inflation rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // id is overwritten before the second lookup, so a missing layout_close is reported under
      // its own name rather than content_layout's.
      id = R.id.layout_close;
      LinearLayout layoutClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutClose == null) {
        break missingId;
      }

      return new ActivityTeenagersDetailBinding((FrameLayout) rootView, contentLayout, layoutClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
