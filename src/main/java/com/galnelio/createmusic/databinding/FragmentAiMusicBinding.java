/*
 * Binds the fragment_ai_music layout: a TabLayout, a question icon with a red-point view, a
 * ViewPager2, a CreateAiMusicBottomView and an AiMusicLoadingView. The root is kept as a plain
 * View, so bind accepts any root type and never casts it. bind searches the six children in order
 * and throws a NullPointerException naming the first missing one. aiTicketView is not looked up
 * but is set to the same object as viewBottom.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiMusicLoadingView;
import com.galnelio.createmusic.createcenter.view.CreateAiMusicBottomView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for fragment_ai_music.
 */
public final class FragmentAiMusicBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageView ivQuestion;

  /**
   * A plain View with no widget type, found under view_question_red_point. The binding only holds
   * it; showing or hiding it is up to the caller.
   */
  @NonNull
  public final View viewQuestionRedPoint;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CreateAiMusicBottomView viewBottom;

  /** The bottom bar, which also shows the AI ticket count. */
  @NonNull
  public final CreateAiMusicBottomView aiTicketView;

  @NonNull
  public final AiMusicLoadingView loadingView;

  public FragmentAiMusicBinding(@NonNull View rootView, @NonNull TabLayout tabLayout, @NonNull AppCompatImageView ivQuestion, @NonNull View viewQuestionRedPoint, @NonNull ViewPager2 viewPager, @NonNull CreateAiMusicBottomView viewBottom, @NonNull AiMusicLoadingView loadingView) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.ivQuestion = ivQuestion;
    this.viewQuestionRedPoint = viewQuestionRedPoint;
    this.viewPager = viewPager;
    this.viewBottom = viewBottom;
    // aiTicketView receives the viewBottom argument, so the two fields are always the same
    // instance and code may use either name.
    this.aiTicketView = viewBottom;
    this.loadingView = loadingView;
  }

  /**
   * Returns a plain View because the root is never cast in bind.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiMusicBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run tab_layout, iv_question, view_question_red_point, view_pager, view_bottom,
    // then loading_view. When the block is left by break, id holds the one that failed.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.view_question_red_point;
      View viewQuestionRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestionRedPoint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      CreateAiMusicBottomView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AiMusicLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // rootView is passed unchanged without a cast, so any root type that contains the six IDs is
      // accepted.
      return new FragmentAiMusicBinding(rootView, tabLayout, ivQuestion, viewQuestionRedPoint, viewPager, viewBottom, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
