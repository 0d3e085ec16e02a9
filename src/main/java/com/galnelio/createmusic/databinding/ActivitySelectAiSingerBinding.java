/*
 * Holds typed references to the views of the activity_select_ai_singer layout. An instance comes
 * either from inflating the layout or from binding an already inflated root. Both inflate
 * overloads end in bind, which looks up the title bar, the refresh list and the bottom bar in that
 * order. If any of them is absent, bind throws, naming the first missing id's resource. The
 * instance keeps no other state, and every field is final and set once by the constructor.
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
import com.galnelio.createmusic.createcenter.view.AiMusicBottomView;
import com.galnelio.createmusic.weight.RefreshRecyclerView;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_select_ai_singer: pick an AI singer (list and the create bar).
 */
public final class ActivitySelectAiSingerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final RefreshRecyclerView refreshRecyclerView;

  @NonNull
  public final AiMusicBottomView aiMusicBottomView;

  /**
   * Stores the views as given, without checks; bind is the path that verifies each one was found
   * before calling this.
   */
  public ActivitySelectAiSingerBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull RefreshRecyclerView refreshRecyclerView, @NonNull AiMusicBottomView aiMusicBottomView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.refreshRecyclerView = refreshRecyclerView;
    this.aiMusicBottomView = aiMusicBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAiSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAiSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the layout's own root rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_ai_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAiSingerBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ai_music_bottom_view;
      AiMusicBottomView aiMusicBottomView = ViewBindings.findChildViewById(rootView, id);
      if (aiMusicBottomView == null) {
        break missingId;
      }

      return new ActivitySelectAiSingerBinding((LinearLayout) rootView, titleBar, refreshRecyclerView, aiMusicBottomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
