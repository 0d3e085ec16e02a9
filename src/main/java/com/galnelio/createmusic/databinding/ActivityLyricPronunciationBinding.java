/*
 * Wraps the pronunciation-marking screen's views (title bar, a mask switch, the mark view and a
 * done label) in a single holder. inflate builds the tree from activity_lyric_pronunciation and
 * sends it to bind, which finds the four children by id under a LinearLayout root. The first child
 * that is absent ends the search with a NullPointerException that names its resource.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.LyricPronunciationMarkView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_lyric_pronunciation: pick the pronunciation of the lyric characters.
 */
public final class ActivityLyricPronunciationBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout whose root has a different class fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final SwitchCompat switchMask;

  @NonNull
  public final LyricPronunciationMarkView markView;

  @NonNull
  public final AppCompatTextView tvDone;

  public ActivityLyricPronunciationBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull SwitchCompat switchMask, @NonNull LyricPronunciationMarkView markView, @NonNull AppCompatTextView tvDone) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.switchMask = switchMask;
    this.markView = markView;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLyricPronunciationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLyricPronunciationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still applies the parent's layout parameters to the
    // inflated root.
    View root = inflater.inflate(R.layout.activity_lyric_pronunciation, parent, false);
    // When this is true the parent must not be null, since it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLyricPronunciationBinding bind(@NonNull View rootView) {
    // Records the id being resolved; the error path reads it after a break to say which view
    // failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.switch_mask;
      SwitchCompat switchMask = ViewBindings.findChildViewById(rootView, id);
      if (switchMask == null) {
        break missingId;
      }

      id = R.id.mark_view;
      LyricPronunciationMarkView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      id = R.id.tv_done;
      AppCompatTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every argument is non-null.
      return new ActivityLyricPronunciationBinding((LinearLayout) rootView, titleBar, switchMask, markView, tvDone);
    }
    // For a missing done label, for example, the message ends with id/tv_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
