/*
 * Gives typed, final references to the title bar and refreshable list of the
 * activity_refer_audio_list layout. The inflate overloads load the layout and pass its root to
 * bind, and callers with an inflated tree call bind directly. bind resolves both views by id in
 * order and builds the binding only when both exist, otherwise it throws, naming the missing id.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_refer_audio_list: the earlier uploaded reference songs.
 */
public final class ActivityReferAudioListBinding implements ViewBinding {
  /**
   * The root that bind receives, cast to LinearLayout; getRoot returns exactly this view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Second lookup, so it is only searched for once titleBar was found.
   */
  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  /**
   * Simple assignment of the three views; it performs no lookups or checks.
   */
  public ActivityReferAudioListBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RefreshRecyclerView refreshRecyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshRecyclerView = refreshRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, so bind receives the
    // layout root; addView attaches it only when requested.
    View root = inflater.inflate(R.layout.activity_refer_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAudioListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and leaves id on the lookup that
    // failed.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.refresh_recycler_view;
      RefreshRecyclerView refreshRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshRecyclerView == null) {
        break missingId;
      }

      return new ActivityReferAudioListBinding((LinearLayout) rootView, titleBar, refreshRecyclerView);
    }
    // The integer id is turned into its resource name so the error identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
