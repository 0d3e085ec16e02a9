/*
 * Inflates and binds a LinearLayout screen with eight LinearLayout options, each exposed twice: as
 * option1 to option8, and under a second, descriptive field name that points to the same object.
 * inflate creates the tree and optionally attaches it, then bind finds each option by ID from
 * option1 to option8. Only when all eight exist does it build the binding; otherwise it throws,
 * naming the first missing ID.
 */
package com.galnelio.createmusic.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;

public final class ViewAiMusicPayBinding implements ViewBinding {
  /** The option1 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutCopyright;

  /** The option2 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutExport;

  /** The option3 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutCommercialLicense;

  /** The option4 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutGetAccompany;

  /** The option5 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutPublish;

  /** The option6 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutEditLyric;

  /** The option7 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutShare;

  /** The option8 view, under the name the code uses. */
  @NonNull
  public final LinearLayout layoutMv;

  /**
   * The layout root; bind casts the view it was given, so that view must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout option1;

  @NonNull
  public final LinearLayout option2;

  @NonNull
  public final LinearLayout option3;

  @NonNull
  public final LinearLayout option4;

  @NonNull
  public final LinearLayout option5;

  @NonNull
  public final LinearLayout option6;

  @NonNull
  public final LinearLayout option7;

  @NonNull
  public final LinearLayout option8;

  /**
   * Assigns each option to both its numbered field and its alias, so layoutCopyright and option1,
   * for instance, are the same view and either name reaches it.
   */
  public ViewAiMusicPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout option1,
      @NonNull LinearLayout option2, @NonNull LinearLayout option3, @NonNull LinearLayout option4,
      @NonNull LinearLayout option5, @NonNull LinearLayout option6, @NonNull LinearLayout option7,
      @NonNull LinearLayout option8) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.option6 = option6;
    this.option7 = option7;
    this.option8 = option8;
    // These aliases take their values from the option parameters, not from a separate lookup, so
    // being final they can never differ from the numbered fields.
    this.layoutCopyright = option1;
    this.layoutExport = option2;
    this.layoutCommercialLicense = option3;
    this.layoutGetAccompany = option4;
    this.layoutPublish = option5;
    this.layoutEditLyric = option6;
    this.layoutShare = option7;
    this.layoutMv = option8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }


  @NonNull
  public static ViewAiMusicPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiMusicPayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; attachToParent is
    // false here, and the add happens below, ahead of bind.
    View root = inflater.inflate(R.layout.view_ai_music_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiMusicPayBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; when a lookup breaks out, this is the ID that gets
    // turned into a resource name for the error.
    int id;
    missingId: {
      id = R.id.option1;
      LinearLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      LinearLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.option4;
      LinearLayout option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = R.id.option5;
      LinearLayout option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = R.id.option6;
      LinearLayout option6 = ViewBindings.findChildViewById(rootView, id);
      if (option6 == null) {
        break missingId;
      }

      id = R.id.option7;
      LinearLayout option7 = ViewBindings.findChildViewById(rootView, id);
      if (option7 == null) {
        break missingId;
      }

      id = R.id.option8;
      LinearLayout option8 = ViewBindings.findChildViewById(rootView, id);
      if (option8 == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. If option3 and option6 were both absent,
      // the lookups would have stopped at option3 and reported that one alone.
      return new ViewAiMusicPayBinding((LinearLayout) rootView, option1, option2, option3, option4,
          option5, option6, option7, option8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
