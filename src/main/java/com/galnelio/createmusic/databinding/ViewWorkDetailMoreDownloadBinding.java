/*
 * Gives typed access to the three FrameLayout children of view_work_detail_more_download. Both
 * inflate overloads end in bind, which resolves every child once and throws if any is absent, so a
 * returned binding always holds all three views.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_work_detail_more_download.
 */
public final class ViewWorkDetailMoreDownloadBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; callers attach this view, not the
   * individual children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flDownMp3;

  @NonNull
  public final FrameLayout flDownWav;

  @NonNull
  public final FrameLayout flDownVideo;

  public ViewWorkDetailMoreDownloadBinding(@NonNull View rootView, @NonNull FrameLayout flDownMp3, @NonNull FrameLayout flDownWav, @NonNull FrameLayout flDownVideo) {
    this.rootView = rootView;
    this.flDownMp3 = flDownMp3;
    this.flDownWav = flDownWav;
    this.flDownVideo = flDownVideo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkDetailMoreDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not built for any container until a
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWorkDetailMoreDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_work_detail_more_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWorkDetailMoreDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves the id of the first absent view for
    // the error below.
    missingId: {
      id = R.id.fl_down_mp3;
      FrameLayout flDownMp3 = ViewBindings.findChildViewById(rootView, id);
      if (flDownMp3 == null) {
        break missingId;
      }

      id = R.id.fl_down_wav;
      FrameLayout flDownWav = ViewBindings.findChildViewById(rootView, id);
      if (flDownWav == null) {
        break missingId;
      }

      id = R.id.fl_down_video;
      FrameLayout flDownVideo = ViewBindings.findChildViewById(rootView, id);
      if (flDownVideo == null) {
        break missingId;
      }

      return new ViewWorkDetailMoreDownloadBinding(rootView, flDownMp3, flDownWav, flDownVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
