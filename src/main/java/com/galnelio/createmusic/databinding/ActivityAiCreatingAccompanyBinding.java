/*
 * Binds the activity_ai_creating_accompany layout: inflate builds the tree, bind looks up eleven
 * child views by id in a fixed order, and the constructor stores them together with the root. Four
 * of them, the creating, genres, length and mood views, are also exposed under a second field name
 * that points at the same object. The first id that finds no view stops the lookup and turns into
 * a NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyBottomView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyGenresView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyLengthView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyLoadingView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyMoodView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanySpeedView;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityAiCreatingAccompanyBinding implements ViewBinding {
  /** The creatingView view, under the name the code uses. */
  @NonNull
  public final AiCreatingAccompanyView viewAccompany;

  /** The genresView view, under the name the code uses. */
  @NonNull
  public final AiCreatingAccompanyGenresView viewGenres;

  /** The lengthView view, under the name the code uses. */
  @NonNull
  public final AiCreatingAccompanyLengthView viewLengths;

  /** The moodView view, under the name the code uses. */
  @NonNull
  public final AiCreatingAccompanyMoodView viewMoods;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiCreatingAccompanyView creatingView;

  /**
   * Declared as a plain View, so any view type with id header_view is accepted without a cast.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final AiCreatingAccompanyBottomView bottomView;

  @NonNull
  public final AiCreatingAccompanyGenresView genresView;

  @NonNull
  public final AiCreatingAccompanyLengthView lengthView;

  @NonNull
  public final AiCreatingAccompanyLoadingView loadingView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AiCreatingAccompanyMoodView moodView;

  @NonNull
  public final AiCreatingAccompanySpeedView speedView;

  /**
   * Filled from the view with id status_bar, not from an id named after a divider.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TitleBarView titleBar;

  public ActivityAiCreatingAccompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AiCreatingAccompanyView creatingView, @NonNull View headerView,
      @NonNull AiCreatingAccompanyBottomView bottomView,
      @NonNull AiCreatingAccompanyGenresView genresView,
      @NonNull AiCreatingAccompanyLengthView lengthView,
      @NonNull AiCreatingAccompanyLoadingView loadingView,
      @NonNull LottieAnimationView lottieView, @NonNull AiCreatingAccompanyMoodView moodView,
      @NonNull AiCreatingAccompanySpeedView speedView, @NonNull View dividerView,
      @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.creatingView = creatingView;
    this.headerView = headerView;
    this.bottomView = bottomView;
    this.genresView = genresView;
    this.lengthView = lengthView;
    this.loadingView = loadingView;
    this.lottieView = lottieView;
    this.moodView = moodView;
    this.speedView = speedView;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
    // These four assignments only copy references; viewAccompany and creatingView, for example,
    // are the same view, and no separate view stands behind any alias name.
    this.viewAccompany = creatingView;
    this.viewGenres = genresView;
    this.viewLengths = lengthView;
    this.viewMoods = moodView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreatingAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no LayoutParams from its layout_ attributes until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreatingAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_creating_accompany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreatingAccompanyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the listed order and each sets id first; if both header_view and mood_view
    // are missing, the exception names header_view because the break happens at the first failure.
    missingId: {
      id = R.id.creating_view;
      AiCreatingAccompanyView creatingView = ViewBindings.findChildViewById(rootView, id);
      if (creatingView == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      AiCreatingAccompanyBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.genres_view;
      AiCreatingAccompanyGenresView genresView = ViewBindings.findChildViewById(rootView, id);
      if (genresView == null) {
        break missingId;
      }

      id = R.id.length_view;
      AiCreatingAccompanyLengthView lengthView = ViewBindings.findChildViewById(rootView, id);
      if (lengthView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiCreatingAccompanyLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.mood_view;
      AiCreatingAccompanyMoodView moodView = ViewBindings.findChildViewById(rootView, id);
      if (moodView == null) {
        break missingId;
      }

      id = R.id.speed_view;
      AiCreatingAccompanySpeedView speedView = ViewBindings.findChildViewById(rootView, id);
      if (speedView == null) {
        break missingId;
      }

      // The view with id status_bar is the one stored as dividerView.
      id = R.id.status_bar;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so bind expects the root of this layout; a
      // different root type throws ClassCastException.
      return new ActivityAiCreatingAccompanyBinding((ConstraintLayout) rootView, creatingView,
          headerView, bottomView, genresView, lengthView, loadingView, lottieView, moodView,
          speedView, dividerView, titleBar);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
