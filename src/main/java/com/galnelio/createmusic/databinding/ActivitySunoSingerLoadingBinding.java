/*
 * Binds activity_suno_singer_loading, a FrameLayout root with a single CTMSunoSingerLoadingView
 * child. inflate creates the tree and hands it to bind. bind succeeds only when loading_view is
 * found under the root and otherwise throws, naming that id.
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
import com.galnelio.createmusic.createcenter.view.CTMSunoSingerLoadingView;

/**
 * Binding for activity_suno_singer_loading: the full-screen loading of the AI singer voice upload / verify / video extraction.
 */
public final class ActivitySunoSingerLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CTMSunoSingerLoadingView loadingView;

  /**
   * Takes the root and its only bound child; bind is the caller that ensures the child was found.
   */
  public ActivitySunoSingerLoadingBinding(@NonNull FrameLayout rootView, @NonNull CTMSunoSingerLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySunoSingerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySunoSingerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suno_singer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySunoSingerLoadingBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the labeled block has two outcomes: break when loading_view is absent,
    // return otherwise.
    missingId: {
      id = R.id.loading_view;
      CTMSunoSingerLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout, matching getRoot's return
      // type.
      return new ActivitySunoSingerLoadingBinding((FrameLayout) rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
