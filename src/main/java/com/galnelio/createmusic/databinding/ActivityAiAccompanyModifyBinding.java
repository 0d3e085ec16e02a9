/*
 * Binds the activity_ai_accompany_modify layout to typed fields: inflate builds the view tree,
 * then bind looks up an edit text, a text view, a creating view and a title bar by id and passes
 * them to the constructor. A missing view fails the whole bind with a NullPointerException naming
 * that id, so a caller gets either every field set or no binding at all.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnelio.createmusic.R;
import com.galnelio.createmusic.createcenter.view.AiCreatingAccompanyView;
import com.galnelio.createmusic.weight.TitleBarView;

public final class ActivityAiAccompanyModifyBinding implements ViewBinding {
  /** The creatingView view, under the name the code uses. */
  @NonNull
  public final AiCreatingAccompanyView viewAccompany;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final AiCreatingAccompanyView creatingView;

  @NonNull
  public final TitleBarView titleBar;

  public ActivityAiAccompanyModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView,
      @NonNull AiCreatingAccompanyView creatingView, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.editText = editText;
    this.textView = textView;
    this.creatingView = creatingView;
    this.titleBar = titleBar;
    // viewAccompany is a second reference to the same creatingView object, not a separate view, so
    // changes made through either name affect one widget.
    this.viewAccompany = creatingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAccompanyModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAccompanyModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create matching LayoutParams while
    // attaching is left to the explicit addView below; attachToParent true therefore requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_accompany_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAccompanyModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so on break id still holds the id that failed and the
    // later views are never looked up.
    missingId: {
      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.creating_view;
      AiCreatingAccompanyView creatingView = ViewBindings.findChildViewById(rootView, id);
      if (creatingView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive the root of this layout or the
      // cast throws ClassCastException.
      return new ActivityAiAccompanyModifyBinding((ConstraintLayout) rootView, editText, textView,
          creatingView, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title bar
    // yields a message ending in the package-qualified id/title_bar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
