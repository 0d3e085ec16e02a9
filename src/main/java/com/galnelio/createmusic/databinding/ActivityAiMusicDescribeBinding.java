/*
 * Binds the activity_ai_music_describe layout: bind finds a recycler view, a describe show view, a
 * divider and a title bar under the root and stores them, with the root, in final fields. inflate
 * creates the tree and passes it to bind, while bind alone serves a tree that already exists. The
 * first of the four ids that is not found is named in a NullPointerException, so no binding is
 * returned with a view missing.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicDescribeShowView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityAiMusicDescribeBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final AiMusicDescribeShowView describeShowView;

   /**
    * Typed as a plain View, so a view of any class under text_title_divider binds here; the detail
    * binding looks up the same id for its viewThird.
    */
   @NonNull
   public final View divider;

   @NonNull
   public final TitleBarView titleBar;

   public ActivityAiMusicDescribeBinding(@NonNull ConstraintLayout rootView,
       @NonNull RecyclerView recyclerView, @NonNull AiMusicDescribeShowView describeShowView,
       @NonNull View divider, @NonNull TitleBarView titleBar) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.describeShowView = describeShowView;
      this.divider = divider;
      this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityAiMusicDescribeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityAiMusicDescribeBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that the inflater returns the layout root, which bind needs;
      // parent only supplies layout params, and the attach is done by hand below.
      View root = inflater.inflate(R.layout.activity_ai_music_describe, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

  @NonNull
  public static ActivityAiMusicDescribeBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The four lookups run in order, and a null from any of them breaks to the lines after the
    // block, skipping the constructor call.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.describe_show_view;
      AiMusicDescribeShowView describeShowView = ViewBindings.findChildViewById(rootView, id);
      if (describeShowView == null) {
        break missingId;
      }

      id = R.id.text_title_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Uses the same clip_title_bar id as the clip binding; each lookup searches only below its
      // own rootView, so each layout's tree is searched for it separately.
      id = R.id.clip_title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityAiMusicDescribeBinding((ConstraintLayout) rootView, recyclerView,
          describeShowView, divider, titleBar);
    }
    // id still holds the lookup that failed, for example text_title_divider when only the divider
    // is absent, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
