/*
 * Gives typed access to the describe-editing screen's title bar, text field and action text.
 * inflate builds the layout and passes its root to bind, which looks up the three children in
 * order and throws a NullPointerException naming the first missing id instead of returning a
 * partly filled binding.
 */
package com.galnelio.createmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galnelio.createmusic.R;
import com.galnelio.createmusic.weight.TitleBarView;

/**
 * Binding for activity_edit_music_describe: edit a music description (template prompt) before using it.
 */
public final class ActivityEditMusicDescribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final AppCompatEditText editDescribe;

  @NonNull
  public final AppCompatTextView textUse;

  /**
   * Plain assignment with no validation; callers that skip bind must supply non-null views
   * themselves.
   */
  public ActivityEditMusicDescribeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView titleBar, @NonNull AppCompatEditText editDescribe, @NonNull AppCompatTextView textUse) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.editDescribe = editDescribe;
    this.textUse = textUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditMusicDescribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMusicDescribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is never passed to the inflater; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_music_describe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMusicDescribeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the break leaves it on the view that was missing; for
    // example, R.id.text_use if only that view is absent.
    missingId: {
      id = R.id.title_bar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.edit_describe;
      AppCompatEditText editDescribe = ViewBindings.findChildViewById(rootView, id);
      if (editDescribe == null) {
        break missingId;
      }

      id = R.id.text_use;
      AppCompatTextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root must be a LinearLayout for this cast.
      return new ActivityEditMusicDescribeBinding((LinearLayout) rootView, titleBar, editDescribe, textUse);
    }
    // The resource name, not the raw integer, goes into the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
