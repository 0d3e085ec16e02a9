/*
 * Holds typed references to the views of one inflated activity_ai_custom_music layout, so callers
 * skip repeated id lookups. inflate builds the layout and passes it to bind, which looks up each
 * required child by id and creates the instance only when all seven are found. If one is absent it
 * throws, naming that view. getRoot returns the layout's top LinearLayout.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_ai_custom_music: the AI custom music entry (showcase pager, info, rule, history and custom buttons).
 */
public final class ActivityAiCustomMusicBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts the root to LinearLayout, so a layout with another root type
   * fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView middleInfoText;

  @NonNull
  public final AppCompatTextView ruleText;

  @NonNull
  public final AppCompatTextView historyText;

  @NonNull
  public final AppCompatTextView customText;

  /**
   * Stores the views as given with no check; bind is the path that verifies they exist.
   */
  public ActivityAiCustomMusicBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AppCompatTextView descText, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView middleInfoText, @NonNull AppCompatTextView ruleText, @NonNull AppCompatTextView historyText, @NonNull AppCompatTextView customText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.descText = descText;
    this.viewPager = viewPager;
    this.middleInfoText = middleInfoText;
    this.ruleText = ruleText;
    this.historyText = historyText;
    this.customText = customText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCustomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to create LayoutParams from, so the root's
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCustomMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attaching is done separately below; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ai_custom_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCustomMusicBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view not found.
    int id;
    missingId: {
      id = R.id.title_bar;
      // Searches the views below rootView, not rootView itself; any null result leaves the labeled
      // block at once.
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.desc_text;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.middle_info_text;
      AppCompatTextView middleInfoText = ViewBindings.findChildViewById(rootView, id);
      if (middleInfoText == null) {
        break missingId;
      }

      id = R.id.rule_text;
      AppCompatTextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      id = R.id.history_text;
      AppCompatTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.custom_text;
      AppCompatTextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ActivityAiCustomMusicBinding((LinearLayout) rootView, titleBar, descText, viewPager, middleInfoText, ruleText, historyText, customText);
    }
    // getResourceName gives the full name, such as com.galnelio.createmusic:id/desc_text, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
