/*
 * Binds view_order_detail_custom_suno_msg, which shows a create-method label and two alternative
 * sections. The lyric section holds a title, a changeable flag, a lyric preview and tags; the
 * theme section holds a prompt. Both sections are required to exist in the layout, even though a
 * given order likely fills only one. Choosing which one to show is left to callers. bind resolves
 * all eight children in order and throws on the first one missing.
 */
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

/**
 * Binding for view_order_detail_custom_suno_msg.
 */
public final class ViewOrderDetailCustomSunoMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textCreateMethod;

  /**
   * Required like every other child, so a layout that drops either the lyric section or the theme
   * section cannot be bound even if the other is complete.
   */
  @NonNull
  public final LinearLayout layoutLyricCreate;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textChangeable;

  @NonNull
  public final TextView textLyricPreview;

  @NonNull
  public final TextView textShowTags;

  /**
   * Looked up after the whole lyric section, so a missing theme section is reported only once
   * every lyric child was found.
   */
  @NonNull
  public final LinearLayout layoutThemeCreate;

  @NonNull
  public final TextView textPrompt;

  public ViewOrderDetailCustomSunoMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView textCreateMethod, @NonNull LinearLayout layoutLyricCreate, @NonNull TextView textTitle, @NonNull TextView textChangeable, @NonNull TextView textLyricPreview, @NonNull TextView textShowTags, @NonNull LinearLayout layoutThemeCreate, @NonNull TextView textPrompt) {
    this.rootView = rootView;
    this.textCreateMethod = textCreateMethod;
    this.layoutLyricCreate = layoutLyricCreate;
    this.textTitle = textTitle;
    this.textChangeable = textChangeable;
    this.textLyricPreview = textLyricPreview;
    this.textShowTags = textShowTags;
    this.layoutThemeCreate = layoutThemeCreate;
    this.textPrompt = textPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailCustomSunoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderDetailCustomSunoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached, and the parent only supplies layout parameters. The root
    // is attached only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_order_detail_custom_suno_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderDetailCustomSunoMsgBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup out of the labelled block, so the error message names
    // the first absent child.
    int id;
    missingId: {
      id = R.id.text_create_method;
      TextView textCreateMethod = ViewBindings.findChildViewById(rootView, id);
      if (textCreateMethod == null) {
        break missingId;
      }

      id = R.id.layout_lyric_create;
      LinearLayout layoutLyricCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLyricCreate == null) {
        break missingId;
      }

      // Ids resolve relative to this root, so a text_title id used in other layouts does not clash
      // here as long as it appears once under this root.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_changeable;
      TextView textChangeable = ViewBindings.findChildViewById(rootView, id);
      if (textChangeable == null) {
        break missingId;
      }

      id = R.id.text_lyric_preview;
      TextView textLyricPreview = ViewBindings.findChildViewById(rootView, id);
      if (textLyricPreview == null) {
        break missingId;
      }

      id = R.id.text_show_tags;
      TextView textShowTags = ViewBindings.findChildViewById(rootView, id);
      if (textShowTags == null) {
        break missingId;
      }

      id = R.id.layout_theme_create;
      LinearLayout layoutThemeCreate = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemeCreate == null) {
        break missingId;
      }

      id = R.id.text_prompt;
      TextView textPrompt = ViewBindings.findChildViewById(rootView, id);
      if (textPrompt == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails with ClassCastException otherwise.
      return new ViewOrderDetailCustomSunoMsgBinding((LinearLayout) rootView, textCreateMethod, layoutLyricCreate, textTitle, textChangeable, textLyricPreview, textShowTags, layoutThemeCreate, textPrompt);
    }
    // getResourceName maps the failing id to its resource name, so the NullPointerException
    // message shows which of the eight views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
