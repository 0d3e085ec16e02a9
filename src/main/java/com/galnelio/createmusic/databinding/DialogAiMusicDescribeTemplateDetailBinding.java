/*
 * Wraps the views of the dialog_ai_music_describe_template_detail layout, a ConstraintLayout
 * holding a title bar, a scroll container with a text view, and a button. inflate creates the
 * tree, and bind looks up the four children in order, failing on the first absent ID. The
 * resulting binding exposes them as final fields plus getRoot.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for dialog_ai_music_describe_template_detail.
 */
public final class DialogAiMusicDescribeTemplateDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final NestedScrollView descriptionScroll;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView btnUseTemplate;

  /**
   * No checks are made here; constructing directly skips the existence checks that bind performs.
   */
  public DialogAiMusicDescribeTemplateDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView titleBar, @NonNull NestedScrollView descriptionScroll, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView btnUseTemplate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.descriptionScroll = descriptionScroll;
    this.descriptionText = descriptionText;
    this.btnUseTemplate = btnUseTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiMusicDescribeTemplateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiMusicDescribeTemplateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is always the layout root that
    // bind casts to ConstraintLayout. parent only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_ai_music_describe_template_detail, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiMusicDescribeTemplateDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block carries the current id to the exception below. For example, a
    // missing description_text means title_bar and description_scroll were found, and the message
    // names description_text.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.description_scroll;
      // Each lookup's result type comes from the variable it is assigned to. A view found under
      // this ID that is not a NestedScrollView throws ClassCastException here.
      NestedScrollView descriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (descriptionScroll == null) {
        break missingId;
      }

      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.btn_use_template;
      AppCompatTextView btnUseTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnUseTemplate == null) {
        break missingId;
      }

      // Runs only after all four lookups returned non-null; the root must be a ConstraintLayout
      // for the cast to succeed.
      return new DialogAiMusicDescribeTemplateDetailBinding((ConstraintLayout) rootView, titleBar, descriptionScroll, descriptionText, btnUseTemplate);
    }
    // Resolves the ID recorded at the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
