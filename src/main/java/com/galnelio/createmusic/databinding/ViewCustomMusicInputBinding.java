/*
 * Binds the view_custom_music_input layout to a LinearLayout root and twelve children grouped as
 * four rows of three. Each of lyric, demo, score and requirements has a LinearLayout row, an
 * AppCompatTextView content and an AppCompatImageView action. bind looks up all twelve by id, row
 * by row, and only then casts the root and constructs the binding; inflate creates the layout and
 * delegates to bind. A missing child ends the lookup at once and throws with that id's name, so
 * the returned binding never holds null.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;

/**
 * Binding for view_custom_music_input: the lyric, demo, score and requirements rows of a custom music order.
 */
public final class ViewCustomMusicInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each row is a separate LinearLayout found by id. bind looks up the row's content and action
   * views from the root, not through this field.
   */
  @NonNull
  public final LinearLayout inputLyricRow;

  @NonNull
  public final AppCompatTextView inputLyricContent;

  @NonNull
  public final AppCompatImageView inputLyricAction;

  @NonNull
  public final LinearLayout inputDemoRow;

  @NonNull
  public final AppCompatTextView inputDemoContent;

  @NonNull
  public final AppCompatImageView inputDemoAction;

  @NonNull
  public final LinearLayout inputScoreRow;

  @NonNull
  public final AppCompatTextView inputScoreContent;

  @NonNull
  public final AppCompatImageView inputScoreAction;

  @NonNull
  public final LinearLayout inputRequirementsRow;

  @NonNull
  public final AppCompatTextView inputRequirementsContent;

  @NonNull
  public final AppCompatImageView inputRequirementsAction;

  /**
   * Argument order is row, content, action for lyric, then demo, score and requirements.
   * Parameters of the same type can be swapped without a compiler error, so bind and this
   * signature must stay in step.
   */
  public ViewCustomMusicInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout inputLyricRow, @NonNull AppCompatTextView inputLyricContent, @NonNull AppCompatImageView inputLyricAction, @NonNull LinearLayout inputDemoRow, @NonNull AppCompatTextView inputDemoContent, @NonNull AppCompatImageView inputDemoAction, @NonNull LinearLayout inputScoreRow, @NonNull AppCompatTextView inputScoreContent, @NonNull AppCompatImageView inputScoreAction, @NonNull LinearLayout inputRequirementsRow, @NonNull AppCompatTextView inputRequirementsContent, @NonNull AppCompatImageView inputRequirementsAction) {
    this.rootView = rootView;
    this.inputLyricRow = inputLyricRow;
    this.inputLyricContent = inputLyricContent;
    this.inputLyricAction = inputLyricAction;
    this.inputDemoRow = inputDemoRow;
    this.inputDemoContent = inputDemoContent;
    this.inputDemoAction = inputDemoAction;
    this.inputScoreRow = inputScoreRow;
    this.inputScoreContent = inputScoreContent;
    this.inputScoreAction = inputScoreAction;
    this.inputRequirementsRow = inputRequirementsRow;
    this.inputRequirementsContent = inputRequirementsContent;
    this.inputRequirementsAction = inputRequirementsAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomMusicInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomMusicInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. When attachToParent is true, the addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_custom_music_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomMusicInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the row grouping. For example, with the whole score row missing, the first
    // reported id is input_score_row, after the six lyric and demo views were found.
    missingId: {
      id = R.id.input_lyric_row;
      LinearLayout inputLyricRow = ViewBindings.findChildViewById(rootView, id);
      if (inputLyricRow == null) {
        break missingId;
      }

      id = R.id.input_lyric_content;
      AppCompatTextView inputLyricContent = ViewBindings.findChildViewById(rootView, id);
      if (inputLyricContent == null) {
        break missingId;
      }

      id = R.id.input_lyric_action;
      AppCompatImageView inputLyricAction = ViewBindings.findChildViewById(rootView, id);
      if (inputLyricAction == null) {
        break missingId;
      }

      id = R.id.input_demo_row;
      LinearLayout inputDemoRow = ViewBindings.findChildViewById(rootView, id);
      if (inputDemoRow == null) {
        break missingId;
      }

      id = R.id.input_demo_content;
      AppCompatTextView inputDemoContent = ViewBindings.findChildViewById(rootView, id);
      if (inputDemoContent == null) {
        break missingId;
      }

      id = R.id.input_demo_action;
      AppCompatImageView inputDemoAction = ViewBindings.findChildViewById(rootView, id);
      if (inputDemoAction == null) {
        break missingId;
      }

      // The score row starts here. Everything before it has already been found, so a failure from
      // this point on reports a score or requirements id.
      id = R.id.input_score_row;
      LinearLayout inputScoreRow = ViewBindings.findChildViewById(rootView, id);
      if (inputScoreRow == null) {
        break missingId;
      }

      id = R.id.input_score_content;
      AppCompatTextView inputScoreContent = ViewBindings.findChildViewById(rootView, id);
      if (inputScoreContent == null) {
        break missingId;
      }

      id = R.id.input_score_action;
      AppCompatImageView inputScoreAction = ViewBindings.findChildViewById(rootView, id);
      if (inputScoreAction == null) {
        break missingId;
      }

      id = R.id.input_requirements_row;
      LinearLayout inputRequirementsRow = ViewBindings.findChildViewById(rootView, id);
      if (inputRequirementsRow == null) {
        break missingId;
      }

      id = R.id.input_requirements_content;
      AppCompatTextView inputRequirementsContent = ViewBindings.findChildViewById(rootView, id);
      if (inputRequirementsContent == null) {
        break missingId;
      }

      id = R.id.input_requirements_action;
      AppCompatImageView inputRequirementsAction = ViewBindings.findChildViewById(rootView, id);
      if (inputRequirementsAction == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The LinearLayout cast then fails with a
      // ClassCastException if the root is another view type.
      return new ViewCustomMusicInputBinding((LinearLayout) rootView, inputLyricRow, inputLyricContent, inputLyricAction, inputDemoRow, inputDemoContent, inputDemoAction, inputScoreRow, inputScoreContent, inputScoreAction, inputRequirementsRow, inputRequirementsContent, inputRequirementsAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name. For example, a missing input_demo_action is reported
    // by its full resource name rather than its integer value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
