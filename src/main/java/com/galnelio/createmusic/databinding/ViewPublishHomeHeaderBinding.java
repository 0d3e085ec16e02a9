package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.market.view.PublishGrowthOverviewView;
import com.galnelio.createmusic.market.view.PublishHeaderView;

/** Binding for view_publish_home_header. */
public final class ViewPublishHomeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PublishHeaderView d;

  @NonNull
  public final PublishGrowthOverviewView c;

  @NonNull
  public final TextView b;

  public ViewPublishHomeHeaderBinding(@NonNull LinearLayout rootView, @NonNull PublishHeaderView d, @NonNull PublishGrowthOverviewView c, @NonNull TextView b) {
    this.rootView = rootView;
    this.d = d;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_publish_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublishHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.d;
      PublishHeaderView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.c;
      PublishGrowthOverviewView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      return new ViewPublishHomeHeaderBinding((LinearLayout) rootView, d, c, b);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
